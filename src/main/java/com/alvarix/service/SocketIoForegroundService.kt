/*
 * Runs a foreground service that keeps one Socket.IO connection open and turns server events into
 * local broadcasts for the app's screens. It also sends screen requests back to the server.
 * onCreate posts the notification, builds the socket and its listeners, and registers a receiver
 * on "socket_broadcast_topic". onStartCommand then connects on the IO coroutine scope. The socket
 * field is shared state that every path checks for null and connection before use. Teardown goes
 * through stopServiceAndSocket, reached from onDestroy, onTaskRemoved or the callback stored in
 * SocketEventHandler.
 */
package com.alvarix.service

import android.app.Dialog
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.base.SocketEventHandler
import com.alvarix.model.Counts
import com.alvarix.model.NewOnlineOrderNotification
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class SocketIoForegroundService : Service() {
    private var socket: Socket? = null
    /**
     * Parent of every coroutine launched through scope, so cancelling it in stopServiceAndSocket
     * also ends pending connects and emit delays.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private var dialogConnectionError: Dialog? = null
    /**
     * Starts false and is set true by the first count with zero pending and zero delayed orders.
     * Nothing shown resets it, so it stays true for the life of the service.
     */
    private var lastBroadcastSent = false
    private var orderCompleteAuto = false

    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The foreground notification is posted before the socket is set up, so the service is
        // already in the foreground while setup runs.
        startForegroundService()
        val app = MyApp.ourInstance
        initializeSocket(app)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(socketDataReceiver, IntentFilter("socket_broadcast_topic"))
        val setting = app.findSetting("order_complete_mode")
        if (setting != null) {
            val value = setting.value
            if (value != null) {
                val mode = value.lowercase(Locale.ROOT)
                // The value is lowercased first, so "AUTO" or "Yes" enable the mode, while "true"
                // or "2" leave it false.
                if (listOf("auto", "1", "yes").contains(mode)) {
                    orderCompleteAuto = true
                }
            }
        }
        // Lets other code stop this service without holding a reference to it; cleared again in
        // onDestroy.
        SocketEventHandler.stopServiceAndSocket = { stopServiceAndSocket() }
    }

    override fun onDestroy() {
        stopServiceAndSocket()
        SocketEventHandler.stopServiceAndSocket = null
        // Both branches remove the notification. The integer flag form is used on Android 14 and
        // above, the boolean form below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        log("Foreground Service Stopped")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch {
            connectSocket()
        }
        // The system recreates the service after killing it and calls this again, which triggers a
        // new connect attempt.
        return START_STICKY
    }

    private fun startForegroundService() {
        val notification = NotificationCompat.Builder(
            this,
            MyApp.ourInstance.CHANNEL_ID
        ).setContentTitle("Order Service")
            .setContentText("Listening for real-time orders")
            .setSmallIcon(R.mipmap.ic_launcher)
            .build()
        // Start the service as a foreground service
        startForeground(
            1,
            notification
        ) // The service starts as a foreground service with a notification.
    }

    /**
     * onCreate passes false and leaves the first connect to onStartCommand. Only the restart check
     * passes true to connect at once.
     */
    private fun initializeSocket(app: MyApp, isOnStartCommand: Boolean = false) {
        try {
            // Retries are effectively unlimited, with a delay starting at 2000 ms and capped at
            // 10000 ms. Only the websocket transport is allowed, with no polling fallback.
            val options = IO.Options().apply {
                reconnectionAttempts = Int.MAX_VALUE
                reconnectionDelay = 2000
                reconnectionDelayMax = 10000
                reconnection = true
                transports = arrayOf("websocket")
            }

            // The sync error snack bar is shown on every initialization, before any connection
            // exists.
            showSnackBar(app)
            val socketUrlFromApp = app.myPreferences.getSocketUrl()
            // An empty URL skips creation and leaves socket unchanged, so the null checks
            // elsewhere treat the connection as unavailable.
            socketUrlFromApp.takeIf { it.isNotEmpty() }?.let { socketUrl ->
                socket = IO.socket(socketUrl, options).apply {
                    on("reconnect") { args ->
                        log("Reconnected")
                    }
                    on("connect") { args ->
                        handleConnect()
                    }
                    on("disconnect") { args ->
                        handleDisconnect(app)
                    }
                    on("connect_error") { args ->
                        logError("Connection error", args)
                    }
                    // The first argument is cast to JSONObject, so a payload that is not an object
                    // throws inside the listener.
                    on("alrovik_order_show") { args ->
                        args.firstOrNull()?.let { viewOrderHandleEvent(it as JSONObject) }
                    }
                    on("alrovik_order_change_status") { args ->
                        args.firstOrNull()?.let { viewOrderHandleEvent(it as JSONObject, true) }
                    }
                    on("onlineOrderCreate") { args ->
                        args.firstOrNull()?.let { onlineOrderHandleEvent(it as JSONObject) }
                    }
                    on("pending_count") { args ->
                        args.firstOrNull()?.let { onlineOrderCountEvent(it as JSONObject, app) }
                    }
                }
                if (isOnStartCommand) {
                    scope.launch {
                        connectSocket()
                    }
                }
            }
        } catch (e: URISyntaxException) {
            logError("Socket Initialization Error", arrayOf(e))
        }
    }

    private fun connectSocket() = scope.launch {
        // connect() is only called while the socket is not connected, so repeated start commands
        // don't repeat it.
        if (socket != null && !socket!!.connected()) {
            socket!!.connect()
        }
    }

    private fun reconnectSocket() {
        if (socket != null && !socket!!.connected()) {
            socket!!.connect()
        }
    }

    private val socketDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or unknown topic falls through to the else branch.
            when (intent.getStringExtra("socket_topic")) {
                "is_socket_connected" -> {
                    // Replies on "socket_connection_update"; a null socket reports false.
                    LocalBroadcastManager.getInstance(MyApp.ourInstance).sendBroadcast(Intent("socket_connection_update").apply {
                        putExtra("is_socket_connected1", socket?.connected() == true)
                    })
                }

                "alrovik_order_show", "alrovik_order_change_status" -> {
                    if (socket != null && socket!!.connected()) {
                        // Requires a "socket_data" extra; if it is absent, the !! throws. The
                        // topic name is reused as the emitted event name.
                        emitOnlineOrderData(
                            intent.getStringExtra("socket_data")!!,
                            intent.getStringExtra("socket_topic").toString()
                        )
                    } else {
                        Toast.makeText(
                            context,
                            "A server connectivity issue is preventing access at the moment",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                "is_socket_error_dialog" -> {
                    if (socket != null) {
                        // Passing false has no effect, because showDisconnectDialog ignores both
                        // of its arguments.
                        showDisconnectDialog(MyApp.ourInstance, false)
                    }
                }

                "check_disconnect_snack_bar" -> {
                    if (socket == null || !socket!!.connected()) {
                        showSnackBar(MyApp.ourInstance)
                    }
                }

                "socket_connection_check_on_restart" -> {
                    if (socket == null || !socket!!.connected()) {
                        // Disconnects the old socket before a new one is built from the current
                        // preference URL, with an immediate connect.
                        disconnectSocket()
                        initializeSocket(MyApp.ourInstance, true)
                    }
                }

                else -> {
                    // Forwards "position" as "socket_order_update", using -1 when the extra is
                    // absent.
                    LocalBroadcastManager.getInstance(MyApp.ourInstance).sendBroadcast(Intent("socket_order_update").apply {
                        putExtra("position", intent.getIntExtra("position", -1))
                    })
                }
            }
        }
    }

    private fun emitOnlineOrderData(data: String, socketTopic: String) = scope.launch {
        if (socket != null && socket!!.connected()) {
            // The list holds only this one payload, so the loop emits once and then waits one
            // second before the coroutine ends.
            val orderDataList = mutableListOf(data)
            // Emits the queued payloads one per second
            while (orderDataList.isNotEmpty()) {
                socket?.emit(socketTopic, orderDataList.removeAt(0))
                delay(1000)
            }
        }
    }

    private fun handleConnect() {
        log("Connected to server")
        // Called on every connect, including after automatic reconnection; a null dialog is
        // skipped.
        dialogConnectionError?.dismiss()
    }

    private fun handleDisconnect(app: MyApp) {
        log("Disconnected from server")
        // Each disconnect both shows the snack bar and signals the dialog flow, even while
        // automatic reconnection is still retrying.
        showSnackBar(app)
        showDisconnectDialog(app)
    }

    private fun viewOrderHandleEvent(data: JSONObject, isFromStatusChange: Boolean = false) {
        // The action reuses the event name, and the flag tells receivers whether the payload came
        // from a status change.
        val intent = Intent("alrovik_order_show").apply {
            putExtra("ORDER_OBJECT", data.toString())
            putExtra("is_from_status_change", isFromStatusChange)
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun onlineOrderCountEvent(data: JSONObject, app: MyApp) {
        val counts = Gson().fromJson(data.toString(), Counts::class.java)
        val intent = Intent("notification").apply {
            putExtra("refresh", true)
            putExtra("counts", Gson().toJson(counts))
        }

        // For example, the first count with zero pending and zero delayed orders still sets
        // "orders" and then latches the flag. A second zero count omits "orders", and a later
        // count with two pending sets it again.
        if (counts.pending_orders > 0 || counts.delay_orders > 0 || !lastBroadcastSent) {
            intent.putExtra("orders", true)
        }

        if (counts.pending_orders == 0 && counts.delay_orders == 0) {
            lastBroadcastSent = true
        }

        if (counts.pending_bookings > 0) {
            intent.putExtra("reservations", true)
        }

        if (counts.new_reviews > 0) {
            intent.putExtra("reviews", true)
        }

        if (counts.unread_chat > 0) {
            intent.putExtra("chat", true)
        }

        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun onlineOrderHandleEvent(data: JSONObject) {
        val parsedData = Gson().fromJson(data.toString(), NewOnlineOrderNotification::class.java)
        // Bookings get the reservation text with booking_id, while orders get the order number
        // prefixed with "#".
        parsedData.title = if (parsedData.booking_create) "Newtable" else "NewOrder"
        parsedData.message = if (parsedData.booking_create) "You have a new reservation request - ${parsedData.booking_id}" else "You have a new order - #${parsedData.order_number}"

        val intent = Intent("pushNotification").apply {
            putExtra("push", true)
            putExtra("order_type", parsedData.order_type)

            val amount = if (parsedData.booking_create) {
                parsedData.booking_amount
            } else null
            // The amount is read only for bookings, and a non-numeric string makes toFloat throw.
            // For example, a booking amount of "12.50" gives "Paid", and an order whose
            // payment_status is "NP" gives "Not paid".
            val isAmount = !amount.isNullOrEmpty() && amount.toFloat() > 0
            putExtra(
                "payment_status",
                if (isAmount) "Paid" else if (parsedData.payment_status == "NP") "Not paid" else "Paid"
            )

            if (parsedData.booking_create) {
                // Bookings send their id as an Int under booking_id; orders send the id unchanged
                // under order_id.
                putExtra("booking_id", parsedData.id?.toInt())
            } else {
                putExtra("order_id", parsedData.id)
            }
            putExtra("title", parsedData.title)
            putExtra("message", parsedData.message)
            putExtra("auto_accept", parsedData.auto_accept)
            putExtra("preparation_time", parsedData.preparation_time)
            putExtra("order_description", parsedData.order_description)
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    private fun disconnectSocket() {
        if (socket != null) {
            socket!!.disconnect()
        }
    }

    private fun showSnackBar(app: MyApp) {
        // Shows the same sync error string whichever app is passed.
        SnackbarManager.showMessageSync(getString(R.string.sync_error_msg))
    }

    private fun logError(message: String, data: Array<out Any>? = null): Int {
        // Only the first element of data is logged, and "null" is logged when data is absent or
        // empty.
        return Log.e("SocketService", "$message: ${data?.firstOrNull()}")
    }

    private fun log(message: String): Int {
        return Log.d("SocketService", message)
    }

    private fun showDisconnectDialog(app: MyApp, autoAccept: Boolean = true) {
        // Runs in its own main-thread scope, so job.cancel() does not cancel this emission.
        CoroutineScope(Dispatchers.Main).launch {
            SocketEventHandler.showDialogFlow.emit(true)
        }
    }

    /**
     * Disconnects before the socket is nulled, so the live connection is closed. Cancelling job
     * stops queued work before the receiver is unregistered and the service stops itself.
     */
    fun stopServiceAndSocket() {
        disconnectSocket()
        job.cancel()
        socket = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketDataReceiver)
        stopSelf()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Removing the app's task from recents stops the socket and the service.
        stopServiceAndSocket()
        super.onTaskRemoved(rootIntent)
    }
}
