/*
 * App-set global state read when push messages arrive: context, options and the online-message
 * listener.
 */
package com.jalnodex.core

import android.content.Context
import com.jalnodex.model.JalnoDexOption

/**
 * What the app sets
 */
object _JalnoDexCore {
    var context: Context? = null
    var option: JalnoDexOption? = null
    var onOnlineMessageReceiveListener: ((MutableMap<String, String?>) -> Unit)? = null
}
