package com.jalnodex._YIM.model

/** 推送选项 */
class YIMPushOption {

    /** 推送标题 */
    var title: String? = null

    /** 推送内容 */
    var content: String? = null

    /** 推送的额外信息 */
    var extras: Map<*,*>? = null

    /** 针对不同平台的推送设置 */
    var configs: YIMPushOption_Config? = null

}
