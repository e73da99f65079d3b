/*
 * Wraps a stored conversation row for callers. The constructor copies the last message, unread
 * count, and top and do-not-disturb flags from _YIMTable_Conversation. The conversation ID, isMine
 * and conversationInfo are not stored; each read goes through lastMessage, so they always follow
 * whatever message is held there.
 */
package com.jalnodex._YIM.model

import com.jalnodex._YIM.utils._YIMTable_Conversation

/**
 * 消息会话
 */
class YIMConversation {

    /**
     * 最后一条消息
     */
    var lastMessage: YIMMessage
    /**
     * 未读消息数
     */
    var unRead: Int
    var isTop: Boolean
    var isDisturb: Boolean

    constructor(conversation: _YIMTable_Conversation) {
        this.lastMessage = YIMMessage(conversation.lastMessage())
        this.unRead = conversation.unRead()
        this.isTop = conversation.isTop()
        this.isDisturb = conversation.isDisturb()
    }

    /**
     * 会话 ID
     */
    val conversationID: String
        get() {
            return this.lastMessage.conversationID
        }

    /**
     * 是否发送消息
     */
    @get:JvmName("getIsMine")
    val isMine: Boolean
        get() {
            return this.lastMessage.isMine
        }

    val conversationInfo: YIMInfo?
        get() {
            return this.lastMessage.conversationInfo
        }
}
