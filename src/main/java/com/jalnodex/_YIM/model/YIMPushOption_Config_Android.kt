/*
 * Holds the Android push setting, a nullable intent URI string.
 */
package com.jalnodex._YIM.model

class YIMPushOption_Config_Android {
    var intent_uri: String? = null
}
