package util

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

object FlowUtils {
    /** The Koin instance that the Application started. */
    @JvmStatic
    fun defaultKoin(): Koin = GlobalContext.get()
}
