package unnamed

import com.alvarix.base.MyApp
import okhttp3.Interceptor
import okhttp3.Response

// Saves the tokens a response carries (login, sign-up, OTP verify, password reset).
class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val xToken = response.header("x-token")
        if (xToken != null) {
            MyApp.ourInstance.myPreferences.saveHeaderTokens(xToken, response.header("x-refresh-token"))
        }
        return response
    }
}
