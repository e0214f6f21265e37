package com.alvarix.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

object SnackbarManager{
    //create events flow that emits messages
    private val _messages = MutableSharedFlow<String>()
    //expose the flows as a shared flow
    val messages: SharedFlow<String> = _messages.asSharedFlow()
    /**
     * With no replay or buffer, a message emitted while nothing collects is dropped, and emit
     * waits for every active collector.
     */
    suspend fun showMessage(message:String){
        //emit the message
        _messages.emit(message)
    }
    //synchronous version
    fun showMessageSync(message:String){
        // Each call makes a new scope tied to no lifecycle, and returns before delivery.
        CoroutineScope(Dispatchers.Default).launch {
            showMessage(message)
        }
    }
}
