/*
 * Holds one broadcast message (id, sender, content, time), defaulting to empty strings and zero.
 */
package com.jalnodex._YIM.model

/**
 * 广播消息
 */
class YIMBroadcastMessage {

    var id: String
    var from: String
    var content: String
    var time: Long

    constructor() {
        this.id = ""
        this.from = ""
        this.content = ""
        this.time = 0
    }
}
