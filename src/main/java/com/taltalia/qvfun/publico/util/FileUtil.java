/*
 * Static file helpers. They delete the plain files in a directory, stream a remote resource to a
 * local path and report success or failure through a LoadListener, test whether a directory has
 * entries, create a directory tree, and list a directory's files by modification time. The methods
 * share no state, and each turns the path string it is given into a File.
 */
package com.taltalia.qvfun.publico.util;

import android.util.Log;

import com.taltalia.qvfun.publico.listener.LoadListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtil {

    /**
     * Returns false if path is missing or is not a directory, and true if the directory is empty.
     * Otherwise it returns true once any regular file is found. Delete results are not checked and
     * subdirectories are left alone, so a directory holding only subfolders gives false.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        if (tempList.length == 0) {
            return true;
        }
        for (int i = 0; i < tempList.length; i++) {
            // The child path is joined according to whether path already ends in a separator, so
            // "/a/" and "/a" both give "/a/x" and never "/a//x".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
                flag = true;
            }
        }
        return flag;
    }


    /**
     * Blocks the calling thread until the whole body has been read, with a 30 s connect timeout
     * and a 1000 s read timeout. On any exception both streams are closed, the partly written file
     * is deleted and onFail is called.
     */
    public static void downloadFile(String url, String savePath, LoadListener listener) {
        int BUFFER_SIZE = 1024 * 8;
        byte[] buf = new byte[BUFFER_SIZE];
        int size = 0;
        FileOutputStream fos = null;
        InputStream inputStream = null;
        File realFile = new File(savePath);
        try {
            URL download_url = new URL(url);
            URLConnection conn = download_url.openConnection();
            conn.setConnectTimeout(1000 * 30);
            conn.setReadTimeout(1000 * 1000);
            conn.connect();
            inputStream = conn.getInputStream();
            fos = new FileOutputStream(realFile);
            //填充到一个文件中
            while ((size = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, size);
            }
            inputStream.close();
            fos.close();
            // onSuccess receives null. If onSuccess itself throws, the catch below deletes the
            // finished file and calls onFail as well.
            listener.onSuccess(null);
        } catch (Exception e) {
            closeQuietly(inputStream);
            closeQuietly(fos);
            realFile.delete();
            listener.onFail();
            e.printStackTrace();
        }

    }

    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns true when path is not a directory, which includes a missing path or a plain file,
     * and also when the directory has no entries.
     */
    public static boolean isEmpty(String path) {
        File file = new File(path);
        return !(file.isDirectory() && file.list().length > 0);
    }

    /**
     * mkdirs also creates any missing parent directories, and its result is not checked. The "file
     * exist" line is logged on both paths.
     */
    public static void mkdir(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            Log.d("FileUtil", "file not exist");
            file.mkdirs();
        }
        Log.d("FileUtil", "file exist");
    }

    /**
     * Sorts oldest first by lastModified. The comparator returns the sign of the difference rather
     * than casting the long difference to int, which could flip the sign for large gaps. path must
     * name a readable directory, because listFiles returns null otherwise and sorting null throws.
     */
    public static File[] orderByDate(String path) {
        File file = new File(path);
        File[] fs = file.listFiles();
        Arrays.sort(fs, new Comparator<File>() {
            @Override
            public int compare(File file, File newFile) {
                long diff = file.lastModified() - newFile.lastModified();
                if(diff > 0)
                    return 1;
                else if(diff==0)
                    return 0;
                else
                    return -1;
            }

            @Override
            public boolean equals(Object obj) {
                return true;
            }
        });
        return fs;
    }

}
