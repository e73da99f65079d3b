package com.jalnodex._YIM.model

/** 房间对象 */
class YIMRoom : YIMInfo()
