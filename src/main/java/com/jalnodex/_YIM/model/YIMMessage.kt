/*
 * Holds one chat message as a mutable data holder, built empty and filled field by field or copied
 * from an internal table row. The conversation id and conversation info are worked out on each
 * read from the conversation type and from whether the sender is the current SDK user, so they
 * follow later changes to the fields.
 */
package com.jalnodex._YIM.model

import com.jalnodex._YIM.utils._YIMTable_Message

/** 消息对象 */
class YIMMessage {

    /** 消息id */
    var id = ""

    /** 消息内容 */
    var content: String? = null

    /** 发送者账号 */
    var from = ""

    /** 发送者信息 */
    var fromInfo: YIMInfo? = null

    /** 接收者账号 */
    var to = ""

    /** 接收者信息 */
    var toInfo: YIMInfo? = null

    /** 会话类型 */
    var conversationType = YIMEnum_ConversationType.UnKnown

    /** 消息类别 */
    var messageType = YIMEnum_MessageType.UnKnown

    /** 消息状态 */
    var messageState = YIMEnum_MessageState.UnKnown

    /** 发送时间 */
    var time: Long = 0

    /** 自定义本地扩展 */
    var localExt: Map<String, Any?>? = null

    /** 是否是撤回消息 */
    var isRevoke = false

    /** 附件对象 */
    var attachment: YIMAttachment? = null

    /** 生产消息对象 */
    constructor()

    /** 转换内部消息对象 */
    constructor(message: _YIMTable_Message) {
        // Copies the stored fields from the table row by direct assignment.
        id = message.id
        content = message.content
        from = message.from
        fromInfo = message.fromInfo
        to = message.to
        conversationType = message.conversationType
        messageType = message.messageType
        messageState = message.messageState
        time = message.time
        localExt = message.localExt
        isRevoke = message.isRevoke
        attachment = message.attachment
    }

    /** 会话id */
    val conversationID: String
        get() {
            return when (conversationType) {
                YIMEnum_ConversationType.P2P -> if (isMine) to else from
                YIMEnum_ConversationType.Team -> to
                YIMEnum_ConversationType.ChatRoom -> to
                else -> ""
            }
        }

    /** 判断此消息是否是我发的 */
    @get:JvmName("getIsMine")
    val isMine: Boolean
        get() = from == _YIMSDK.currentUser

    /** 获取会话id和消息得到会话对象 */
    val conversationInfo: YIMInfo?
        get() {
            return when (conversationType) {
                // Picks the other party's info the same way conversationID picks its account.
                YIMEnum_ConversationType.P2P -> if (isMine) toInfo else fromInfo
                YIMEnum_ConversationType.Team -> toInfo
                YIMEnum_ConversationType.ChatRoom -> toInfo
                else -> null
            }
        }

}
