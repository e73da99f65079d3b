package com.jalnodex._YIM.model

/** 配置项 */
class YIMOption @JvmOverloads constructor(
    /** 申请的app-key */
    val appKey: String,
    /** 指定服务器地址 */
    var server_im: String? = null,
    /** 调试模式 */
    var debugKey: String? = null,
    /** 配置推送 */
    var push: Map<*,*>? = null)
