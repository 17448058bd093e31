package com.taltalia.qvfun.publico.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.taltalia.qvlib.util.LogUtil;

import java.io.File;

public class FileUtils {
    public static void SetFileUrl(Context context, Intent intent, String filePath){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file = new File(filePath);
            // On N and above a missing file leaves the intent without a stream extra, while the
            // older branch does not check whether the file exists.
            if (!file.exists()) {
                LogUtil.i("file not found");
                return;
            }
            // setFlags replaces every flag already set on the intent.
            intent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            Uri photoURI = FileProvider.getUriForFile(context, "com.taltalia.qvfun.file_provider", file);
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filePath));
        }
    }
}
