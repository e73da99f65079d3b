package com.jalnodex.model

/** 配置项 */
class JalnoDexOption @JvmOverloads constructor(
	/** 申请的app-key */
	val appKey: String,
	/** 在线时显示通知 */
	var showNotificationWhenOnline: Boolean = false)
