package net

/* Stand-ins for an HTTP client's call wrappers that androidx.room.CallbackRunnable names; nothing runs them. */

class CallHolder(@JvmField val call: Any)

class HttpCall(@JvmField val delegate: okhttp3.Call)

class HttpResponse

interface CallCallback {
    fun onFailure(call: HttpCall, error: Throwable)

    fun onResponse(call: HttpCall, response: HttpResponse)
}
