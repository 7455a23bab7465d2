package scheduling

import android.os.Handler

/** A handler that a waiting coroutine posted its resumption to. */
class HandlerRef(@JvmField val handler: Handler)
