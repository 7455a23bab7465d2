package ad

import result.ResultUnit

/** Stand-in for the ad SDK's host object (not rebuilt): androidx.room.e reads its unit value. */
object AdHost {
    @JvmField
    val resultUnit = ResultUnit()
}
