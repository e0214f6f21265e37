/*
 * OkHttp interceptor that puts each saved header token onto the outgoing request before passing it
 * on.
 */
package unnamed

import com.alvarix.utils.MyPreferences
import okhttp3.Interceptor
import okhttp3.Response

// Sends the saved x-token / x-refresh-token back on every request.
class AuthInterceptor : Interceptor {
    /**
     * While this is null, requests go out unchanged.
     */
    var myPreferences: MyPreferences? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        myPreferences?.getHeaderTokens()?.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
