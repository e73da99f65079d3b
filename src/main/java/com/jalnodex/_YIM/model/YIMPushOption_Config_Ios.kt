/*
 * Holds the iOS push setting, a nullable sandbox flag.
 */
package com.jalnodex._YIM.model

class YIMPushOption_Config_Ios {
    var isSandbox: Boolean? = null
}
