package network

import okhttp3.Interceptor
import okhttp3.Response

/** The application interceptor of the report client; it passes each request on unchanged. */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
