/*
 * Shows a local notification for a push that arrives while the app is running. It returns early
 * when the body is null, the showNotificationWhenOnline option is not true, or the user has turned
 * notifications off. On Android O and later it first makes sure the channel exists. Every
 * notification uses id 0, so a new message replaces the one before it. Tapping it opens the app's
 * ACTION_MAIN activity with the raw JALNODEX_BODY as an extra. Any exception is swallowed.
 */
package com.jalnodex.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.heytap.msp.push.notification.PushNotification
import com.jalnodex.core._JalnoDexCore

internal class NotificationUtils {
    companion object {
        fun show(
            body: HashMap<*, *>?,
            data: MutableMap<String, String?>
        ) {
            try {
                if (body == null) return
                // Comparing with true treats a null option the same as a disabled flag.
                if (_JalnoDexCore.option?.showNotificationWhenOnline != true) return

                val nm = _JalnoDexCore.context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (!nm.areNotificationsEnabled()) return

                val channelId = "JALNODEX_Notification"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    nm.createNotificationChannel(
                        NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extra
                // always holds the latest body; a missing title or content shows as the text
                // "null".
                nm.notify(
                    0,
                    PushNotification.Builder(_JalnoDexCore.context!!)
                        .setSmallIcon(_JalnoDexCore.context!!.packageManager.getApplicationInfo(_JalnoDexCore.context!!.packageName, 0).icon)
                        .setContentTitle(body["title"].toString())
                        .setContentText(body["content"].toString())
                        .setContentIntent(
                            PendingIntent.getActivity(
                                _JalnoDexCore.context,
                                0,
                                Intent()
                                    .putExtra("JALNODEX_BODY", data["JALNODEX_BODY"])
                                    .setPackage(_JalnoDexCore.context!!.packageName)
                                    .setAction(Intent.ACTION_MAIN),
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        )
                        .setAutoCancel(true)
                        .build()
                )
            } catch (ex: Exception) {
                // Showing the notification is best-effort
            }
        }
    }
}
