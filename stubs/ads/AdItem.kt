package ads

/** Stand-in for the ad SDK's ad object; the SDK is not initialised here, so none is made. */
class AdItem
