package scheduling

import android.os.Handler

/** A handler that a waiting coroutine posted its resumption to. */
class ViewHolderRef(@JvmField val handler: Handler)
