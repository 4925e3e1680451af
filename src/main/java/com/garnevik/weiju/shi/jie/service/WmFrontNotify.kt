/*
 * Posts one ongoing, low-priority notification titled with the app name that opens the app when
 * tapped. showNotification returns early if the app's notifications are turned off. Otherwise it
 * creates the channel on Android O and later, then posts under a fixed id, so repeat calls replace
 * the same entry instead of stacking.
 */
package com.garnevik.weiju.shi.jie.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garnevik.weiju.shi.jie.R

/**
 * The app's resident notification: an ongoing entry that opens the app.
 */
object WmFrontNotify {
    private const val CHANNEL_ID = "wm_front_notify"
    private const val NOTIFY_ID = 1001

    fun showNotification(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val appName = context.getString(R.string.app_name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel that already exists does not add a second one, so this can run on
            // every call.
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_LOW))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Newer Android versions require a mutability flag on PendingIntents. FLAG_IMMUTABLE only
        // exists from API 23, hence the version check.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
        // An icon id of 0 means the app declares no icon, so the platform's default app icon is
        // used instead.
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(appName)
            .setContentText("点击打开$appName")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        // Without a launch intent the notification is still posted, but tapping it does nothing.
        if (launch != null) builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags))
        manager.notify(NOTIFY_ID, builder.build())
    }
}
