package result

/** Stand-in for the ad SDK's unit result value (not rebuilt); only androidx.room.e reads it. */
class ResultUnit
