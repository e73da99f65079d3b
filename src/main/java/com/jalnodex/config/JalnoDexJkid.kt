package com.jalnodex.config

/**
 * The API id that HttpUtils.post sends as jkid
 */
class JalnoDexJkid(val rawValue: String)
