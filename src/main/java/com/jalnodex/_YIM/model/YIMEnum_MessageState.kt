/*
 * Message delivery states. Codes "1" to "4" serve as both rawValue and Gson name, and a successful
 * send is split into unread and read.
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.SerializedName

enum class YIMEnum_MessageState(val rawValue: String) {
    @SerializedName("")
    UnKnown(""),
    @SerializedName("1")
    Sending("1"),
    @SerializedName("2")
    Success_UnRead("2"), // 发送成功未读
    @SerializedName("3")
    Success_Read("3"), // 发送成功已读
    @SerializedName("4")
    Fail("4")
}
