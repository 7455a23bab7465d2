package feedad

import ads.AdShowCallback
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

/** Stand-ins for the ad SDK's feed ad, its request and its renderer (no-ad path: none is rendered). */
class FeedAd

class FeedAdRequest

class FeedAdRenderer(container: ViewGroup, activity: FragmentActivity) {
    fun render(ad: FeedAd, callback: AdShowCallback) {}
}
