/*
 * Maps numeric result codes to Android string resource ids so callers can show a localized message
 * for each code. The lookup is a stateless switch in getStrId.
 */
package com.taltalia.qvfun.publico.util;

import com.taltalia.qvfun.R;

public class ErrorCode {
    /**
     * Returns 0 for any code that is not listed. Resource ids are nonzero, so callers must check
     * for 0 before passing the result to getString. For example, getStrId(-999) returns
     * R.string.key_sdk_server_conn_faided, and getStrId(42) returns 0.
     */
    public static int getStrId(int code) {
        int strId = 0;
        switch (code) {
            case -999:
                strId = R.string.key_sdk_server_conn_faided;
                break;
            case 100000000:
                strId = R.string.key_sdk_invalid_username;
                break;
            case 100000001:
                strId = R.string.key_login_email_cannot_used;
                break;
            case 100000002:
                strId = R.string.key_sdk_invaild_phone;
                break;
            case 100000003:
                strId = R.string.key_sdk_invaild_password;
                break;
            case 100100002:
                strId = R.string.key_sdk_account_noexist;
                break;
            case 100100003:
                strId = R.string.key_sdk_password_error;
                break;
            case 100101001:
                strId = R.string.key_sdk_account_noactivation;
                break;
            case 100101002:
                strId = R.string.key_sdk_account_locking;
                break;
            case 100101100:
                strId = R.string.key_sdk_account_beused;
                break;
            case 100101101:
                strId = R.string.key_sdk_email_beused;
                break;
            case 100101102:
                strId = R.string.key_sdk_phonenumber_beused;
                break;
            case 100101112:
                strId = R.string.key_sdk_auth_code_error;
                break;
            case 100101113:
                strId = R.string.key_sdk_auth_code_unlikeness_phone_number_error;
                break;

            case 100108000:
                strId = R.string.key_sdk_third_error;
                break;
            // Unlisted codes end here, leaving strId at its starting value of 0.
            default:
                break;
        }

        return strId;
    }
}
