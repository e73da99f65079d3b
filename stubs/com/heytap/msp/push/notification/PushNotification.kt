// Stand-in for the vendor push SDK's PushNotification, which no registry serves: its Builder is Android's Notification.Builder.
package com.heytap.msp.push.notification

import android.app.Notification
import android.content.Context

class PushNotification {
    @Suppress("DEPRECATION")
    class Builder(context: Context) : Notification.Builder(context)
}
