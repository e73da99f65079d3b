package com.jalnodex._YIM.model

/** 群信息 */
class YIMTeam : YIMInfo()
