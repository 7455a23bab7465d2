package functions

import android.app.Activity
import android.view.ViewGroup

/** Shows a feed ad in a container; Java calls it as invoke(activity, container). */
interface FeedAdShower : (Activity, ViewGroup) -> Unit
