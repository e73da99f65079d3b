/*
 * Attachment kinds. Each rawValue equals its @SerializedName, so Gson JSON and the database
 * converters use the same code, with "" for UnKnown.
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.SerializedName

enum class YIMEnum_AttachmentType(val rawValue: String) {
    @SerializedName("")
    UnKnown(""),
    @SerializedName("1")
    Audio("1"),
    @SerializedName("2")
    Image("2"),
    @SerializedName("3")
    Video("3"),
    @SerializedName("4")
    File("4")
}
