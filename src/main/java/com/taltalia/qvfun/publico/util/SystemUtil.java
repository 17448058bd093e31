package com.taltalia.qvfun.publico.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.taltalia.qvfun.me.bean.GridItem;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SystemUtil {

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /**
     * A file-name-safe cache key: the MD5 of key in hex, or its hash code if MD5 is missing.
     */
    public static String hashKeyForDisk(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }

    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Shows bitmap in imageView, fading it in when isAnim.
     */
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap, boolean isAnim) {
        imageView.setImageBitmap(bitmap);
        if (isAnim) {
            AlphaAnimation animation = new AlphaAnimation(0f, 1f);
            animation.setDuration(300);
            imageView.startAnimation(animation);
        }
    }

    /**
     * The phone's standard-time offset written as TimeZone.TIMEZONE_DATA writes zones, e.g.
     * "GMT+08:00" or "GMT-03:30".
     */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /**
     * WifiInfo.getSSID() gives the name in double quotes when it is valid UTF-8: "\"home\"" gives
     * "home"; a name without them is returned as it is.
     */
    public static String whetherToRemoveTheDoubleQuotationMarks(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Adds every picture and video under dir (and its subfolders) to list: type 1 for a video,
     * 0 for a picture, and the file's day as its time ("yyyy-MM-dd"). A missing dir adds nothing.
     */
    public static void SearchImageAndVideo(String dir, List<GridItem> list) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        for (File file : files) {
            String path = file.getAbsolutePath();
            if (file.isDirectory()) {
                SearchImageAndVideo(path, list);
            } else if (isVideoFileUri(path) || isImageFile(path)) {
                list.add(new GridItem(path, isVideoFileUri(path) ? 1 : 0,
                        format.format(new Date(file.lastModified()))));
            }
        }
    }

    public static boolean isVideoFileUri(String path) {
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".mp4") || lower.endsWith(".avi");
    }

    private static boolean isImageFile(String path) {
        String lower = path.toLowerCase(Locale.US);
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }

    /**
     * Scales red, green and blue by 1 + brightness and leaves alpha: -0.5 halves every colour.
     */
    public static ColorMatrix setContrastScaleOnly(float brightness) {
        float scale = 1 + brightness;
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1);
        return matrix;
    }
}
