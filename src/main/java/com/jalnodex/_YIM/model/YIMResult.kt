package com.jalnodex._YIM.model

/** 回调结果 */
class YIMResult<T: Any?>(
    /** 回调码 */
    val code: T,
    /** 回调错误提示 */
    val msg: String
)
