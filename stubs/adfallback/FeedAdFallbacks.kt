package adfallback

/** Stand-in for the ad SDK's feed-ad fallback (no-ad path): the slot simply stays empty. */
object FeedAdFallbacks {
    val onFailed: () -> Unit = {}
}
