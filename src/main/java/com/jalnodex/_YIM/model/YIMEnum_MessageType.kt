/*
 * Message kinds. Audio through File use the same codes, "1" to "4", as YIMEnum_AttachmentType,
 * with Text at "0" and Custom at "5".
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.SerializedName

enum class YIMEnum_MessageType(val rawValue: String) {
    @SerializedName("")
    UnKnown(""),
    @SerializedName("0")
    Text("0"),
    @SerializedName("1")
    Audio("1"),
    @SerializedName("2")
    Image("2"),
    @SerializedName("3")
    Video("3"),
    @SerializedName("4")
    File("4"),
    @SerializedName("5")
    Custom("5")
}
