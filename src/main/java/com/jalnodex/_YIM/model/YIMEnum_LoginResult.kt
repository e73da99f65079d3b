/*
 * Three outcomes of a login attempt, carrying no raw code, only constant names.
 */
package com.jalnodex._YIM.model

enum class YIMEnum_LoginResult {
    Success,
    Failed,
    Exception
}
