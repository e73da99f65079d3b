package com.jalnodex._YIM.model

/** 撤回消息 */
class YIMRevokeMessage {

    /** 消息id */
    var messageID = ""

    /** 会话id */
    var conversationID = ""

    /** 会话类别 */
    var conversationType = YIMEnum_ConversationType.UnKnown
}
