/*
 * Sends a signed form POST to the configured server's "/sdk/api" path and reports the outcome
 * through a callback. Each request carries the app key, a nonce, the time in seconds and a SHA-1
 * checksum of those three joined in that order. The body holds the jkid raw value and jkparam as
 * JSON. The callback gets true only when the HTTP status is successful, the body parses as JSON
 * and root.code equals 200. _JalnoDexCore.option must be set before calling, or building the
 * request throws.
 */
package com.jalnodex.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalnodex.config.JalnoDexConfig
import com.jalnodex.config.JalnoDexJkid
import com.jalnodex.core._JalnoDexCore
import java.io.IOException
import java.util.Date
import java.util.Random
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class HttpUtils {
    companion object {

        fun post(
            jkid: JalnoDexJkid,
            jkparam: Map<String, Any>,
            callback: (success: Boolean, result: List<Map<*, *>>?) -> Unit
        ) {
            // Milliseconds divided by 1000 gives whole seconds, e.g. 5250 ms becomes 5.
            val curTime = Date().time / 1000
            // The nonce joins the seconds and a random non-negative int, e.g. "5_42".
            val nonce: String = "${curTime}_${Random().nextInt(Int.MAX_VALUE)}"

            val client = OkHttpClient()
            val request: Request = Request.Builder()
                .url(JalnoDexConfig.server + "/sdk/api")
                .addHeader("sign-appkey", _JalnoDexCore.option!!.appKey)
                .addHeader("sign-nonce", nonce)
                .addHeader("sign-curTime", curTime.toString())
                .addHeader(
                    "sign-checkSum",
                    EncryptUtils.sha1("${_JalnoDexCore.option!!.appKey}${nonce}${curTime}")
                )
                .post(
                    FormBody.Builder()
                        .add("jkid", jkid.rawValue)
                        .add("jkparam", Gson().toJson(jkparam))
                        .build()
                )
                .build()
            // enqueue returns at once; both callbacks below run on an OkHttp background thread,
            // not the caller's thread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback(false, null)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body can only be read once
                    val bodyString = if (response.isSuccessful) response.body?.string() else null
                    // A non-2xx status or a missing body counts as failure, and the response is
                    // closed here because its body was not consumed.
                    if (bodyString == null) {
                        response.close()
                        callback(false, null)
                        return
                    }

                    // Malformed JSON gives null here instead of throwing, so it takes the same
                    // failure path as a missing root.
                    val jsonMap = try {
                        Gson().fromJson(
                            bodyString,
                            MutableMap::class.java
                        )
                    } catch (e: JsonSyntaxException) {
                        null
                    }
                    val root = jsonMap?.get("root") as? Map<*, *>
                    // Gson parses JSON numbers into Double
                    if (root == null || (root["code"] as? Number)?.toInt() != 200) {
                        callback(false, null)
                        return
                    }

                    // A missing "result" still counts as success and delivers null.
                    @Suppress("UNCHECKED_CAST")
                    callback(true, root["result"] as List<Map<*, *>>?)
                }
            })
        }
    }
}
