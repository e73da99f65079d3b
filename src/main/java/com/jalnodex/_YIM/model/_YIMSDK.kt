/*
 * Global SDK state: Android context, the running single service and current user id, plus logging
 * and JSON helpers.
 */
package com.jalnodex._YIM.model

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.jalnodex._YIM.utils.YIMSingleService

object _YIMSDK {
    var context: Context? = null
    var service: YIMSingleService? = null
    var currentUser: String? = null

    val utils = Utils()

    class Utils {
        fun e(msg: String) {
            Log.e("YIM", msg)
        }

        fun toJson(obj: Any): String {
            // Passing the runtime class makes Gson write subclass fields, not only those of the
            // declared type.
            return Gson().toJson(obj, obj.javaClass)
        }
    }
}
