package com.jalnodex._YIM.model

/** 用户对象 */
class YIMUser : YIMInfo()
