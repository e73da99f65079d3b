/*
 * Computes SHA-1 digests as lowercase hex text, which HttpUtils uses for the sign-checkSum request
 * header.
 */
package com.jalnodex.utils

import java.security.MessageDigest

class EncryptUtils {
    companion object {
        fun sha1(content: String): String {
            // Kotlin's toByteArray encodes with UTF-8, so the digest covers the UTF-8 bytes of the
            // content.
            val bytesSha1 = MessageDigest.getInstance("SHA-1")
                .digest(content.toByteArray())
            return sha1ToHex(bytesSha1)
        }

        private fun sha1ToHex(byteArray: ByteArray): String {
            val stringBuilder = StringBuilder()
            byteArray.forEach { byte ->
                val shaHex = Integer.toHexString(byte.toInt() and 0xFF)
                // toHexString drops leading zeros, so byte 0x0A gives "a" and needs a "0"
                // prepended to keep two characters per byte.
                if (shaHex.length == 1) {
                    stringBuilder.append("0").append(shaHex)
                } else {
                    stringBuilder.append(shaHex)
                }
            }
            return stringBuilder.toString()
        }
    }
}
