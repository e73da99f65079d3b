package com.jalnodex._YIM.model

/** 通知消息 */
class YIMNotificationMessage {

    /** id */
     var id = ""

    /** 账号 */
    var from = ""

    /** 内容 */
    var content = ""

    /** 时间 */
    var time: Long = 0
}
