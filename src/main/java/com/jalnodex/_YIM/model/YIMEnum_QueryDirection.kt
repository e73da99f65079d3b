/*
 * Query direction toward older ("1") or newer ("2") entries, with the empty string for UnKnown.
 */
package com.jalnodex._YIM.model

import com.google.gson.annotations.SerializedName

enum class YIMEnum_QueryDirection(val rawValue: String) {
    @SerializedName("")
    UnKnown(""),
    @SerializedName("1")
    Old("1"),
    @SerializedName("2")
    New("2")
}
