/*
 * Two named integer error-code constants, valued 5 and 10.
 */
package com.taltalia.oauth2.common

object QvOAuth2ErrorCode {
    const val FAIL_NOT_LOGIN = 5
    const val FAIL_NO_PERMISSION = 10
}
