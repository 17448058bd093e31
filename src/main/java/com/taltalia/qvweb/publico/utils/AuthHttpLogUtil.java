/*
 * Sends each message straight to OkHttp's platform logger at level 4, with no throwable attached.
 */
package com.taltalia.qvweb.publico.utils;

import okhttp3.internal.platform.Platform;

public final class AuthHttpLogUtil {

    private static final QvAuthHttpLoggingInterceptor.Logger DEFAULT = QvAuthHttpLoggingInterceptor.Logger.DEFAULT;

    public static void log(String message) {
        Platform.get().log(4, message, null);
    }

}
