/*
 * Sends each string straight to OkHttp's platform logger at level 4, with no throwable attached.
 */
package com.taltalia.qvweb.publico.utils;

import okhttp3.internal.platform.Platform;

public final class HttpLogUtil {

    private static final QvHttpLoggingInterceptor.Logger DEFAULT = QvHttpLoggingInterceptor.Logger.DEFAULT;

    public static void log(String str) {
        Platform.get().log(4, str, null);
    }

}
