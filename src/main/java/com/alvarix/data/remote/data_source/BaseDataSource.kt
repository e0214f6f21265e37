package com.alvarix.data.remote.data_source

import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import org.json.JSONObject
import retrofit2.Response

abstract class BaseDataSource {
//     Generic function to return Result type after handling all the error related stuff
    suspend fun <T> getResult(call: suspend () -> Response<T>): ApiResult {
        try {

            // Calling the api
            val response = call()

            //  Checking response based on condition
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return ApiResult.success(body)
            }

            // A successful response with a null body falls through to here and is parsed as an
            // error. A missing error body or non-JSON text throws and ends in the catch below.
            val errorJson = response.errorBody()!!.charStream().readText()
            val jsonObject = JSONObject(errorJson)

            // Broadcast a session-out event when the server answers with code 401
            if (MyApp.context != null && jsonObject.getInt("code") == 401) {
                val intent = Intent("session_out")
                LocalBroadcastManager.getInstance(MyApp.context).sendBroadcast(intent)
            }

            val errorMessage = jsonObject.getString("message") ?: ""
            return ApiResult.error(errorMessage, null, jsonObject.getInt("code"))
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a missing "code" or "message" key, becomes an error result
            // without a code.
            return ApiResult.error(e.message ?: e.toString())
        }
    }

    private fun <T> error(message: String): ApiResult {
        Log.e("remoteDataSource", message)
        return ApiResult.error("Network call has failed for a following reason: $message")
    }
}
