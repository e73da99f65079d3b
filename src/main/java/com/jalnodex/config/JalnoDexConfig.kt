/*
 * Holds a mutable server base URL; HttpUtils appends "/sdk/api" to it for every request.
 */
package com.jalnodex.config

class JalnoDexConfig {
    companion object {
        var server: String = "http://192.168.1.250/JalnoDex"
    }
}
