package com.taltalia.qvlib.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the app's snapshots and recordings into the phone's shared Pictures and Movies, in a
 * folder named by setPath, so that the gallery shows them.
 */
public class QvMediaStoreUtil {

    private static String sPath = "";

    public static void setPath(String path) {
        sPath = path;
    }

    /**
     * Saves a video (.mp4, .avi) as a video and anything else as a picture.
     */
    public static boolean SaveFile(Context context, File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".mp4") || name.endsWith(".avi")) {
            return SaveVideoFile(context, file);
        }
        return SavePictureFile(context, file);
    }

    public static boolean SavePictureFile(Context context, File file) {
        return save(context, file, Environment.DIRECTORY_PICTURES,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
    }

    public static boolean SaveVideoFile(Context context, File file) {
        return save(context, file, Environment.DIRECTORY_MOVIES,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4");
    }

    private static boolean save(Context context, File file, String directory, Uri collection, String defaultType) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try (InputStream in = new FileInputStream(file)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, type != null ? type : defaultType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory + File.separator + sPath);
                Uri uri = resolver.insert(collection, values);
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                }
            } else {
                File dir = new File(Environment.getExternalStoragePublicDirectory(directory), sPath);
                dir.mkdirs();
                File target = new File(dir, file.getName());
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
            }
            return true;
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
