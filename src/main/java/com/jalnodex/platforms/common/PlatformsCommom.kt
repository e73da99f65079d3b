/*
 * Handles an incoming push data map: only maps with a JALNODEX_BODY entry are parsed as JSON,
 * shown as a notification, then passed to the optional listener.
 */
package com.jalnodex.platforms.common

import com.google.gson.Gson
import com.jalnodex.core._JalnoDexCore
import com.jalnodex.utils.NotificationUtils

internal fun doMessageReceived(data: MutableMap<String, String?>) {
    if (!data.containsKey("JALNODEX_BODY")) {
        return
    }
    val jsonMap = Gson().fromJson(data["JALNODEX_BODY"], HashMap::class.java)
    NotificationUtils.show(jsonMap, data)
    _JalnoDexCore.onOnlineMessageReceiveListener?.invoke(data)
}
