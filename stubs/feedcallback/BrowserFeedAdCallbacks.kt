package feedcallback

import feedad.FeedAd

/** Stand-in for the ad SDK's feed-ad load callback (no-ad path): no ad ever loads. */
object BrowserFeedAdCallbacks {
    val onLoaded: (FeedAd) -> Unit = {}
}
