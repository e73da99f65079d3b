/*
 * Online or offline event; with no serialized names, Gson writes the constant names.
 */
package com.jalnodex._YIM.model

enum class YIMEnum_EventOnline {
    Online,
    Offline
}
