/*
 * Copies the id, title, content, extras and time of a YIMPushMessage into its own mutable fields
 * when it is constructed.
 */
package com.jalnodex.model

import com.jalnodex._YIM.model.YIMPushMessage

/**
 * 推送消息
 */
class JalnoDexPushMessage(message: YIMPushMessage) {
	/**
	 * 讯息ID
	 */
	var id: String = ""
	
	/**
	 * 消息标题
	 */
	var title: String = ""
	
	/**
	 * 讯息内容
	 */
	var content: String = ""
	
	/**
	 * 其他信息
	 */
	var extras: String? = null
	
	/**
	 * 发送消息时的时间戳
	 */
	var time: Long = 0
	
	init {
		id = message.id
		title = message.title
		content = message.content
		extras = message.extras
		time = message.time
	}
}
