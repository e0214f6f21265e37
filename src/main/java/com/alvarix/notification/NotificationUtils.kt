/*
 * Posts high-importance notifications that open a given Intent, plays the default notification
 * sound, and checks whether this package runs in the foreground. showNotificationMessage drops
 * empty messages and creates the MyApp channel on Android O and later. It then posts a
 * notification that cancels itself when tapped.
 */
package com.alvarix.notification

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.alvarix.R
import com.alvarix.base.MyApp

class NotificationUtils(private val context: Context) {

    fun showNotificationMessage(title: String, message: String, timeStamp: String, intent: Intent, imageUrl: String) {
        if (message.isEmpty()) return
        val channelId = MyApp.ourInstance.CHANNEL_ID
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists keeps its first importance but can rename it
            // to the latest title.
            manager.createNotificationChannel(NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_HIGH))
        }
        // The millisecond count is truncated to Int and reused as the PendingIntent request code.
        // Two calls in the same millisecond share an id, so the later notification replaces the
        // earlier one.
        val id = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    fun playNotificationSound() {
        RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
    }

    companion object {
        fun isAppIsInBackground(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The result is true when no foreground process lists this package, and also when the
            // process list is null or empty.
            return am.runningAppProcesses.orEmpty().none { process ->
                process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    process.pkgList.orEmpty().contains(context.packageName)
            }
        }
    }
}
