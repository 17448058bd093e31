package com.taltalia.qvlib.helper;

import android.content.Context;
import android.util.Log;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Log file report. After initLogUtil, every LogUtil line is appended to a log file of its day;
 * generateReportFile packs the app's information and those files into one zip in getOutPath()
 * for the user to send.
 */
public class QvAppReportHelper {

    private static final String LOG_DIR = "qvlog";
    private static final String REPORT_DIR = "qvreport";

    private final ExecutorService mWriter = Executors.newSingleThreadExecutor();
    private volatile File mLogDir;
    private File mOutDir;
    private boolean mIsDebug;
    private Supplier<String> mInfo;

    private static class SingletonHolder {
        private static final QvAppReportHelper instance = new QvAppReportHelper();
    }

    private QvAppReportHelper() {
    }

    public static QvAppReportHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * @param isDebug whether debug and verbose lines go to the files too; info, warnings and
     *                errors always do
     * @param info    the app's information, read when a report is made
     */
    public void initLogUtil(boolean isDebug, Supplier<String> info) {
        Context context = QvBaseApp.getInstance();
        mIsDebug = isDebug;
        mInfo = info;
        mOutDir = new File(context.getCacheDir(), REPORT_DIR);
        File logDir = new File(context.getFilesDir(), LOG_DIR);
        logDir.mkdirs();
        mLogDir = logDir;
    }

    /**
     * Called by LogUtil for each line; queued, so the caller never waits for the disk.
     */
    public void write(int priority, String tag, String msg) {
        File logDir = mLogDir;
        if (logDir == null || (!mIsDebug && priority < Log.INFO)) {
            return;
        }
        Date date = new Date();
        mWriter.execute(() -> append(logDir, date, priority, tag, msg));
    }

    private static void append(File logDir, Date date, int priority, String tag, String msg) {
        File file = new File(logDir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(date) + ".log");
        String line = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(date) + " "
                + "VDIWE".charAt(priority - Log.VERBOSE) + "/" + tag + ": " + msg + "\n";
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(tag, "log file: " + e);
        }
    }

    /**
     * Emits the name of the new zip (in getOutPath()) once the lines logged so far are in it.
     */
    public Observable<String> generateReportFile() {
        return Observable.fromCallable(() -> {
            mWriter.submit(() -> { }).get();
            mOutDir.mkdirs();
            String name = "report_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".zip";
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(mOutDir, name)))) {
                zip.putNextEntry(new ZipEntry("info.txt"));
                zip.write(mInfo.get().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                File[] logs = mLogDir.listFiles();
                if (logs != null) {
                    for (File log : logs) {
                        zip.putNextEntry(new ZipEntry(log.getName()));
                        try (InputStream in = new FileInputStream(log)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                zip.write(buffer, 0, n);
                            }
                        }
                        zip.closeEntry();
                    }
                }
            }
            return name;
        }).subscribeOn(Schedulers.io());
    }

    public String getOutPath() {
        return mOutDir.getAbsolutePath();
    }
}
