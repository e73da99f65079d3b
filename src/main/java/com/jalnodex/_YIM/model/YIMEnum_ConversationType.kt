/*
 * Conversation kinds with codes "0" to "2". rawValue and the Gson name agree, and UnKnown is the
 * empty string.
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.SerializedName

enum class YIMEnum_ConversationType(val rawValue: String) {
    @SerializedName("")
    UnKnown(""),
    @SerializedName("0")
    P2P("0"),
    @SerializedName("1")
    Team("1"),
    @SerializedName("2")
    ChatRoom("2")
}
