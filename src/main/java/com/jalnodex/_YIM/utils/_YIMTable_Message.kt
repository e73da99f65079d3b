/*
 * Mutable stored message row; every field starts empty, zero or UnKnown and is set by assignment,
 * and YIMMessage copies these values when built from a row.
 */
package com.jalnodex._YIM.utils

import com.jalnodex._YIM.model.YIMAttachment
import com.jalnodex._YIM.model.YIMEnum_ConversationType
import com.jalnodex._YIM.model.YIMEnum_MessageState
import com.jalnodex._YIM.model.YIMEnum_MessageType
import com.jalnodex._YIM.model.YIMInfo

/**
 * 存储的消息
 */
class _YIMTable_Message {
	var attachment: YIMAttachment? = null
	var content: String? = null
	var conversationType = YIMEnum_ConversationType.UnKnown
	var from = ""
	var fromInfo: YIMInfo? = null
	var id = ""
	var localExt: Map<String, Any?>? = null
	var messageState = YIMEnum_MessageState.UnKnown
	var messageType = YIMEnum_MessageType.UnKnown
	var time: Long = 0
	var to = ""
	var isRevoke = false
}
