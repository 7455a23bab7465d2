package adview

import android.view.View

/* Stand-ins for the ad SDK's ad models and views (not rebuilt); only androidx.room.CallbackRunnable names them. */

class AdData

class AdItem

class AdRenderer(@JvmField val view: View)

class AdViewHolder(@JvmField val view: View)
