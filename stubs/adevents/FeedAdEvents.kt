package adevents

/** Stand-in for the ad SDK's feed-ad events (no-ad path): nothing is shown, so nothing is done. */
object FeedAdEvents {
    val onShown: () -> Unit = {}
}
