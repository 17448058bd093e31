package com.taltalia.qvfun.publico.widget.XRefreshView.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public class Utils {

    /**
     * MIME type from the file name's extension; the wildcard type when the extension is missing
     * or unknown, so callers always get a type.
     */
    public static String getMimeType(String path) {
        String type = null;
        int dot = path.lastIndexOf('.');
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type != null ? type : "*/*";
    }

    /**
     * Whether some installed activity can take the intent.
     */
    public static boolean hasApplication(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
