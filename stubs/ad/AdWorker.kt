package ad

/** Stand-in for the ad SDK's background worker: it has no work while the SDK is not initialised. */
class AdWorker
