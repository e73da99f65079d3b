/*
 * Groups per-platform push settings, with one nullable entry each for Android and iOS.
 */
package com.jalnodex._YIM.model

class YIMPushOption_Config {
    var android: YIMPushOption_Config_Android? = null
    var ios: YIMPushOption_Config_Ios? = null
}
