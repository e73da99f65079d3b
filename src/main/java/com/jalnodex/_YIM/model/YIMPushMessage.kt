package com.jalnodex._YIM.model

/** 推送消息 */
class YIMPushMessage {

    /** 消息id */
     var id = ""

    /** 标题 */
    var title = ""

    /** 内容 */
    var content = ""

    /** 额外参数 */
    var extras: String? = null

    /** 发送时间 */
    var time: Long = 0
}
