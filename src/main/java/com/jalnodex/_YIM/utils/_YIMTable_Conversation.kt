/*
 * Read-only stored conversation row pairing its last message with an unread count and top and
 * disturb flags.
 */
package com.jalnodex._YIM.utils

/**
 * 存储的会话
 */
class _YIMTable_Conversation(
	private val lastMessage: _YIMTable_Message,
	private val unRead: Int,
	private val isTop: Boolean,
	private val isDisturb: Boolean
) {
	fun lastMessage() = lastMessage
	fun unRead() = unRead
	fun isTop() = isTop
	fun isDisturb() = isDisturb
}
