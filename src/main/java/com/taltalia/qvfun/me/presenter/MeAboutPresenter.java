/*
 * Backs the About screen. queryInfo shows the installed version name and a fixed date. sendLog
 * asks for external storage access, generates a report file and hands the view a share Intent that
 * carries it. Report results are delivered on the main thread and are dropped if the view has
 * detached.
 */
package com.taltalia.qvfun.me.presenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.contract.MeAboutContract;
import com.taltalia.qvlib.helper.QvAppReportHelper;
import com.taltalia.qvlib.util.QvPermissionUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MeAboutPresenter extends BasePresenter<MeAboutContract.Model, MeAboutContract.View>
    implements MeAboutContract.Presenter {

    public MeAboutPresenter(MeAboutContract.Model m, MeAboutContract.View v) {
        super(m, v);
    }

    @Override
    public void sendLog() {
        QvPermissionUtils.externalStorage(mContext, () -> {
            // All of this runs inside the callback given to QvPermissionUtils.externalStorage,
            // including showing the loading state.
            getV().showLoading();
            QvAppReportHelper.getInstance().generateReportFile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(String s) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().hideLoading();
                        // The emitted string is joined to getOutPath with a slash to locate the
                        // file in sendTargetLog.
                        sendTargetLog(s, QvAppReportHelper.getInstance().getOutPath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getV().hideLoading();
                        getV().showMessage("error: " + throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        });
    }

    @Override
    public void queryInfo() {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        // The date is formatted as yyyy-MM-dd in the default locale and time zone. A failed
        // package lookup is only printed, which leaves the version and date unshown.
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            // build time of the app
            Date date = new Date(1728456250188L);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String streamTime = sdf.format(date);
            getV().showVersion(packageInfo.versionName);
            getV().showTime(streamTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendTargetLog(String fileName, String outPath) {
        Intent targetIntent = new Intent(Intent.ACTION_SEND);
        targetIntent.setType("application/octet-stream");
        String msg = mContext.getString(R.string.app_name);
        // Drops the last four characters, e.g. report.zip becomes report, so subject and text are
        // named after the app and the report.
        targetIntent.putExtra(Intent.EXTRA_SUBJECT, msg + "-" + fileName.substring(0, fileName.length() - 4));
        targetIntent.putExtra(Intent.EXTRA_TEXT, msg + "-" + fileName.substring(0, fileName.length() - 4));
        if (Build.VERSION.SDK_INT >= 24) {
            File file = new File(outPath + "/" + fileName);
            // A missing file ends the share with a message instead of sending a Uri to nothing.
            if(!file.exists()) {
                getV().showMessage("file not found");
                return;
            }
            targetIntent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mContext, "com.taltalia.qvfun.file_provider", file);
            targetIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } else {
            targetIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + outPath + "/" + fileName));
        }
        // The Intent is handed to the view rather than started here.
        getV().sendLog(targetIntent);
    }

}
