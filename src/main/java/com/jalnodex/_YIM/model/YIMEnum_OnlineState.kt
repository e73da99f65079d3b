/*
 * Connection state changes, including being kicked; no raw codes are attached.
 */
package com.jalnodex._YIM.model

enum class YIMEnum_OnlineState {
    Reconnecting,
    Reconnected,
    Kick
}
