/*
 * Runs a suspending Retrofit call and maps the outcome to an ApiResult. It returns success when
 * the response succeeded with a non-null body, and otherwise an error built from the JSON error
 * body's "message" and "code".
 */
package com.alvarix.base

import androidx.lifecycle.ViewModel
import com.alvarix.data.ApiResult
import org.json.JSONObject
import retrofit2.Response

open class GetApiResult : ViewModel() {

    suspend fun <T> getResult(call: suspend () -> Response<T>): ApiResult {
        return try {
            val response = call()
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return ApiResult.success(body)
                }
            }
            // A successful response with a null body also reaches here, and any failure while
            // reading or parsing the error body falls into the catch below, where the exception's
            // message becomes the error.
            val errorBody = response.errorBody()!!
            val responseBodyString = errorBody.charStream().readText()
            val responseBodyJson = JSONObject(responseBodyString)
            val message = responseBodyJson.getString("message") ?: ""
            val code = responseBodyJson.getInt("code")
            ApiResult.error(message, code = code)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = e.message
            ApiResult.error(message ?: e.toString())
        }
    }
}
