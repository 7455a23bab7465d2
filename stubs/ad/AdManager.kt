package ad

import adview.AdData
import adview.AdItem

/**
 * Stand-in for the ad SDK's render callback (not rebuilt): androidx.room.CallbackRunnable reports
 * rendered sizes to it.
 */
interface AdManager {
    fun onRendered(ad: AdData, width: Int, height: Int)

    fun onRendered(ad: AdItem, width: Int, height: Int)
}
