package util

import android.content.Context
import org.koin.core.context.GlobalContext

object DistributionChannel {
    /** The distribution channel: the Koin property `channel`. */
    @JvmStatic
    fun name(context: Context): String = GlobalContext.get().getProperty("channel", "")
}
