/*
 * Wraps a call's outcome as a status plus optional data, message and code. Factories build
 * SUCCESS, ERROR and LOADING results, and setLoading puts a LOADING result into LiveData or
 * StateFlow.
 */
package com.alvarix.data

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class ApiResult(val status: Status, val data: Any?, val message: String?, val code: Int? = null) {

    enum class Status { SUCCESS, LOADING, ERROR }

    companion object {
        fun success(data: Any?) = ApiResult(Status.SUCCESS, data, null)

        fun error(message: String?, data: Any? = null, code: Int? = null) =
            ApiResult(Status.ERROR, data, message, code)

        fun loading(data: Any? = null) = ApiResult(Status.LOADING, data, null)

        fun setLoading(target: MutableLiveData<in ApiResult>) {
            // MutableLiveData.setValue must be called on the main thread.
            target.value = loading()
        }

        fun setLoading(target: MutableStateFlow<in ApiResult?>) {
            target.value = loading()
        }
    }
}
