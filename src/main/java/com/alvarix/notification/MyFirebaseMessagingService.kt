/*
 * Receives push messages, turns their data map into a JSON object and reads title, message, type,
 * status and ids into instance fields. handleDataMessage then builds a MainActivity intent whose
 * "destination" extra is chosen from the type and order status. showNotificationMessage posts that
 * intent as a notification only when a user is logged in. Every received message, whether or not
 * it parses, ends with a local "pushNotification" broadcast asking listeners to refresh all
 * sections. New tokens are saved in preferences.
 */
package com.alvarix.notification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Replaced with a new NotificationUtils each time showNotificationMessage runs.
     */
    private var notificationUtils: NotificationUtils? = null
    /**
     * These fields hold the last parsed message. A key missing from a later message leaves the
     * earlier value in place, so an order_id from a previous push can reach the next intent.
     */
    var message = ""
    var title = ""
    var timestamp = ""
    var type = ""
    var order_status = ""
    var order_id: String? = null
    var booking_id: String? = null
    var restaurant_id: String? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("Notification", " received here!!")
        Log.e("FCM: ", remoteMessage.from.toString())
        remoteMessage.notification?.let { notification ->
            Log.e("FCM: ", notification.title.toString())
        }
        // Only the data map is parsed here. A message with only a notification part skips straight
        // to the final broadcast.
        if (remoteMessage.data.isNotEmpty()) {
            try {
                // RemoteMessage.data is a map of string values, read directly into a JSONObject.
                val json =
                    JSONObject(remoteMessage.data as Map<*, *>)
                Log.e("json reponce::", Gson().toJson(json))
                // The first attempt treats the payload as the nested form (isData true).
                handleDataMessage(json, true)
                // handleNotification runs only when the message also carries a notification part,
                // and only after the data has been handled.
                remoteMessage.notification?.let {
                    handleNotification(
                        remoteMessage.notification!!.body.toString()
                    )
                }
            } catch (je: JSONException) {
                try {
                    je.printStackTrace()
                    Log.e("json error::", je.localizedMessage)
                    // Reached only when the first parse fails; the map is used as-is
                    // and handled as a flat payload (isData false).
                    val json = JSONObject(remoteMessage.data as Map<*, *>)
                    Log.e("json reponce::", Gson().toJson(json))
                    handleDataMessage(json, false)
                    remoteMessage.notification?.let {
                        handleNotification(
                            remoteMessage.notification!!.body.toString()
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    Log.e("json error::", e.localizedMessage)
                }
            }
        }
        // Sent after every message, even when the data map is empty or both parses fail, so any
        // listener registered for this action refreshes on each push.
        val messageIntent = Intent("pushNotification")
        messageIntent.putExtra("refresh", true)
        messageIntent.putExtra("orders", true)
        messageIntent.putExtra("reservations", true)
        messageIntent.putExtra("chat", true)
        messageIntent.putExtra("reviews", true)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(messageIntent)
    }

    override fun onNewToken(s: String) {
        Log.e(TAG, "TOKEN onNewToken")
        MyApp.ourInstance.myPreferences.setUserFCMToken(fcmToken = s)
    }


    /**
     * Handles the notification when the app is in foreground.
     */
    private fun handleNotification(message: String) {
        // In the background this does nothing, so a tray entry can come only from
        // handleDataMessage.
        if (!NotificationUtils.isAppIsInBackground(applicationContext)) {
            // app is in foreground, notify the UI
            val pushNotification = Intent("pushNotification")
            pushNotification.putExtra("refresh", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
            // play notification sound
            val notificationUtils = NotificationUtils(applicationContext)
            notificationUtils.playNotificationSound()
        }
    }

    /**
     * Handles only the data message.
     */
    @SuppressLint("LongLogTag")
    private fun handleDataMessage(json: JSONObject, isData: Boolean) {
        Log.e("Notification ", Gson().toJson(json))
        // A missing required key throws and lands in the final catch, which only logs it, so no
        // notification is shown for that message.
        try {
            var image = ""
            // In the flat form, "payload" is a string whose contents pick the type, and "title",
            // "message" and "timestamp" are required.
            if (!isData) {
                val id = json.getString("payload")
                if (json.has("image")) {
                    image = json.getString("image")
                }
                // The checks run in this order and the first match wins, so a payload such as
                // "order_booking" gives "order". If nothing matches, type keeps its previous
                // value.
                if (id.contains("order")) {
                    type = "order"
                } else if (id.contains("booking")) {
                    type = "booking"
                } else if (id.contains("restaurantchat")) {
                    type = "restaurantchat"
                } else if (id.contains("tiffintomchat")) {
                    type = "tiffintomchat"
                }
                title = json.getString("title")
                message = json.getString("message")
                if (json.has("order_status")) {
                    order_status = json.getString("order_status")
                }
                if (json.has("order_id")) {
                    order_id = json.getString("order_id")
                }
                if (json.has("restaurant_id")) {
                    restaurant_id = json.getString("restaurant_id")
                }
                timestamp = json.getString("timestamp")
            } else {
                Log.e("hashtitle", "ytsjhshshs " + json.has("title"))
                // Expects "data" to be a nested object, or a JSON string of one, whose "payload"
                // object carries "type"; without "data" only the flat keys present are copied.
                if (json.has("data")) {
                    // optJSONObject returns null when "data" holds a string, and that string is
                    // then parsed. For example, data = "{\"title\":\"Hi\",...}" becomes an object.
                    val json_data = json.optJSONObject("data") ?: JSONObject(json.getString("data"))
                    if (json_data.has("image")) {
                        image = json_data.getString("image")
                    }
                    // "payload" must be an object with a "type" key. Unlike the flat form, that
                    // value is used as the type exactly as it is, with no substring matching.
                    val id = json_data.getJSONObject("payload").getString("type")
                    type = id
                    title = json_data.getString("title")
                    message = json_data.getString("message")
                    if (json_data.has("order_status")) {
                        order_status = json_data.getString("order_status")
                    }
                    if (json_data.has("order_id")) {
                        order_id = json_data.getString("order_id")
                    }
                    timestamp = json_data.getString("timestamp")
                } else {
                    // Every key is optional here, and any key that is absent keeps the value left
                    // by an earlier message.
                    if (json.has("title")) {
                        title = json.getString("title")
                    }
                    if (json.has("timestamp")) {
                        timestamp = json.getString("timestamp")
                    }
                    if (json.has("type")) {
                        type = json.getString("type")
                    }
                    if (json.has("message")) {
                        message = json.getString("message")
                    }
                    if (json.has("order_status")) order_status = json.getString("order_status")
                    if (json.has("order_id")) order_id = json.getString("order_id")
                }
            }
            // In the foreground the code sends a refresh broadcast, plays a sound and also posts a
            // notification.
            if (!NotificationUtils.isAppIsInBackground(applicationContext)) {
                // app is in foreground, broadcast the push message
                val pushNotification = Intent("pushNotification")
                pushNotification.putExtra("refresh", true)
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
                // play notification sound
                val notificationUtils = NotificationUtils(applicationContext)
                notificationUtils.playNotificationSound()

                val resultIntent = Intent(applicationContext, MainActivity::class.java)
                // Only this foreground branch maps "dinein", sending it to orderView with
                // is_dinein set. The background routing has no dinein case.
                if (type.equals("dinein", ignoreCase = true)) {
                    resultIntent.putExtra("destination", "orderView").putExtra(
                        "order_id",
                        order_id
                    ).putExtra("is_dinein",true)
                } else if (type.equals("order", ignoreCase = true)) {
                    // A finished order opens its detail view, and any other status, including an
                    // empty one, opens tracking. For example, "delivered" goes to orderView and
                    // "preparing" goes to trackOrder.
                    if (order_status.equals("failed", ignoreCase = true) || order_status.equals("delivered", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "orderView").putExtra(
                            "order_id",
                            order_id
                        )
                    } else {
                        resultIntent.putExtra("destination", "trackOrder").putExtra(
                            "order_id",
                            order_id
                        )
                    }
                } else if (type.equals("booking", ignoreCase = true)) {
                    resultIntent.putExtra("destination", "reservation_history")
                } else if (type.equals("restaurantchat", ignoreCase = true)) {
                    resultIntent.putExtra("destination", "restaurant_chat")
                        .putExtra("order_id", order_id).putExtra("restaurant_id", restaurant_id)
                } else if (type.equals("tiffintomchat", ignoreCase = true)) {
                    resultIntent.putExtra("destination", "alrovik_chat_window")
                        .putExtra("order_id", order_id)
                }
                // When the type matches none of the cases, the intent carries no destination extra
                // and simply opens MainActivity.
                showNotificationMessage(
                    applicationContext, type, title, message,
                    timestamp, resultIntent, image
                )
            } else {
                // app is in background, show the notification in notification tray
                if (NotificationUtils.isAppIsInBackground(applicationContext)) {
                    // Uses the same routing as the foreground branch, except that it has no dinein
                    // case.
                    val resultIntent = Intent(applicationContext, MainActivity::class.java)
                    if (type.equals("order", ignoreCase = true)) {
                        if (order_status.equals("failed", ignoreCase = true) || order_status.equals("delivered", ignoreCase = true)) {
                            resultIntent.putExtra("destination", "orderView").putExtra(
                                "order_id",
                                order_id
                            )
                        } else {
                            resultIntent.putExtra("destination", "trackOrder").putExtra(
                                "order_id",
                                order_id
                            )
                        }
                    } else if (type.equals("booking", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "reservation_history")
                    } else if (type.equals("restaurantchat", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "restaurant_chat").putExtra(
                            "order_id",
                            order_id
                        ).putExtra("restaurant_id", restaurant_id)
                    } else if (type.equals("tiffintomchat", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "alrovik_chat_window")
                            .putExtra("order_id", order_id)
                    }
                    showNotificationMessage(
                        applicationContext, type, title, message,
                        timestamp, resultIntent, image
                    )
                } else {
                    val resultIntent = Intent(applicationContext, MainActivity::class.java)
                    if (type.equals("order", ignoreCase = true)) {
                        if (order_status.equals("failed", ignoreCase = true) || order_status.equals("delivered", ignoreCase = true)) {
                            resultIntent.putExtra("destination", "orderView").putExtra(
                                "order_id",
                                order_id
                            )
                        } else {
                            resultIntent.putExtra("destination", "trackOrder").putExtra(
                                "order_id",
                                order_id
                            )
                        }
                    } else if (type.equals("booking", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "reservation_history")
                    } else if (type.equals("restaurantchat", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "restaurant_chat").putExtra(
                            "order_id",
                            order_id
                        ).putExtra("restaurant_id", restaurant_id)
                    } else if (type.equals("tiffintomchat", ignoreCase = true)) {
                        resultIntent.putExtra("destination", "alrovik_chat_window")
                            .putExtra("order_id", order_id)
                    }
                    showNotificationMessage(
                        applicationContext, type, title, message,
                        timestamp, resultIntent, image
                    )
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    /**
     * Shows the notification when a user is logged in
     */
    private fun showNotificationMessage(
        context: Context,
        type: String,
        title: String,
        message: String,
        timeStamp: String,
        intent: Intent,
        imageUrl: String
    ) {
        notificationUtils = NotificationUtils(context)
        // NEW_TASK lets an activity start from this service's context. CLEAR_TASK drops the
        // existing task, so a tap opens a fresh MainActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Without a logged-in user the notification is dropped, although in the foreground the
        // broadcast and sound have already happened.
        if (MyApp.ourInstance.myPreferences?.getLoggedInUser() != null) {
            notificationUtils!!.showNotificationMessage(title, message, timeStamp, intent, imageUrl)
        }
    }

    // Turns a "{key=value, ...}" map dump into a JSON object string
    fun fixMalformedJson(json: String): String {
        // Keeps what lies between the first "{" and the last "}". If either brace is missing, the
        // Kotlin substring helpers return the whole string, so the input is used unchanged.
        val content = json.trim().toString().substringAfter("{").substringBeforeLast("}")
        // Splits only on commas followed by an even number of double quotes, which means commas
        // inside quoted text stay in their pair.
        return content.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*\$)".toRegex()).joinToString(
            prefix = "{",
            postfix = "}",
            separator = ","
        ) {
            // Each pair splits at its first "=" only, so a value may contain "=". For example,
            // "{id=12, name=Box, ok=true}" gives {"id":12,"name":"Box","ok":true}.
            val parts = it.split("=", limit = 2).map { it.trim() }
            val key = parts[0]
            val value = parts.getOrNull(1)
            val formattedKey = "\"$key\""
            val formattedValue = value?.let { v ->
                v.takeIf {
                    // Only plain digit strings and true/false stay bare, so "-5" and "1.5" become
                    // quoted strings with any inner quotes escaped. A pair with no "=" gets "" as
                    // its value.
                    it.matches("\\d+".toRegex()) || it == "true" || it == "false"
                } ?: "\"${v.replace("\"", "\\\"")}\""
            } ?: "\"\""

            "$formattedKey:$formattedValue"
        }
    }

    companion object {
        /**
         * Used as the log tag for the token and exception messages.
         */
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }
}
