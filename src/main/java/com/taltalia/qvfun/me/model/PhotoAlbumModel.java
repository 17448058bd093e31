/*
 * Supplies data and actions for the photo album screen. getFileList scans the video and album
 * directories, sorts the items with a comparator and numbers them into sections by time string.
 * saveFiles copies the chosen paths into the media store and reports whether all of them
 * succeeded. shareFiles builds a single or multiple send intent with file URIs and opens a
 * chooser. Listing and saving run as one-shot observables subscribed on the IO scheduler, and
 * deleteFiles does nothing.
 */
package com.taltalia.qvfun.me.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.velvelix.mvpart.mvp.BaseModel;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.contract.PhotoAlbumContract;
import com.taltalia.qvfun.publico.util.SystemUtil;
import com.taltalia.qvfun.publico.util.YMComparator;
import com.taltalia.qvfun.publico.widget.XRefreshView.utils.Utils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvMediaStoreUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class PhotoAlbumModel extends BaseModel implements PhotoAlbumContract.Model {
    @Override
    public Observable<List<GridItem>> getFileList() {
        return Observable.create(new ObservableOnSubscribe<List<GridItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GridItem>> e) throws Exception {
                List<GridItem> fileList = new ArrayList<>();
                //遍历视频目录和相册目录中的图片和视频文件
                SystemUtil.SearchImageAndVideo(SDKVariates.VIDEO_PATH, fileList);
                // Both directories fill the same list, so it holds video-directory items first and
                // album items after until the sort.
                SystemUtil.SearchImageAndVideo(SDKVariates.ALBUM_PATH, fileList);
                Collections.sort(fileList, new YMComparator());//用来对时间做比较。

                // Section numbers start at 1, and each new time string takes the next number in
                // list order, while repeats reuse theirs. For example, times A, A, B, A give
                // sections 1, 1, 2, 1.
                int section = 1;
                Map<String, Integer> sectionMap = new HashMap<>();
                for (ListIterator<GridItem> i = fileList.listIterator(); i.hasNext(); ) {
                    GridItem model = i.next();
                    String time = model.getTime();
                    if (!sectionMap.containsKey(time)) {
                        model.setSection(section);
                        sectionMap.put(time, section);
                        section++;
                    } else {
                        model.setSection(sectionMap.get(time));
                    }
                }
                // Emits the full list once and completes; an empty scan yields an empty list, not
                // an error.
                e.onNext(fileList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public void deleteFiles(List<String> filesPaths) {
    }

    @Override
    public Observable<Boolean> saveFiles(List<String> filesPaths) {
        return Observable.<Boolean>create(emitter -> {
            // The flag starts true and can only flip to false, so one failed file makes the result
            // false while the loop still tries the rest. For example, with three paths and the
            // second failing, all three are attempted and false is emitted. An empty list emits
            // true.
            boolean fileSaveSuccess = true;
            //判断要保存的文件是否都是保存成功的，可能会有一部分保存失败的情况
            for (int i = 0; i < filesPaths.size(); i++) {
                File file = new File(filesPaths.get(i));
                if (!QvMediaStoreUtil.SaveFile(QvBaseApp.getInstance(), file)) {
                    fileSaveSuccess = false;
                }
            }
            emitter.onNext(fileSaveSuccess);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public boolean shareFiles(Activity activity, List<String> filesPaths) {
        boolean isSuccess = false;
        String type = null;
        Intent shareIntent;
        boolean isShareMultiple;
        // Stays true only if every file's MIME type starts with image/.
        boolean isShareTypeSame = true;
        File file;
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (int i = 0; i < filesPaths.size(); i++) {
            file = new File(filesPaths.get(i));
            // The type is reassigned for each file, so after the loop it holds the last file's
            // MIME type.
            type = Utils.getMimeType(file.getAbsolutePath());
            if (!type.startsWith("image/")) {
                isShareTypeSame = false;
            }
            // From API 24 a content URI is built through FileProvider with this authority; earlier
            // versions use a plain file URI.
            if(Build.VERSION.SDK_INT >= 24){
                imageUris.add(FileProvider.getUriForFile(QvBaseApp.getInstance(),
                        "com.taltalia.qvfun.file_provider", file));
            } else {
                imageUris.add(Uri.fromFile(file));
            }
        }
        // More than one URI selects ACTION_SEND_MULTIPLE; exactly one selects ACTION_SEND.
        if (imageUris.size() > 1) {
            isShareMultiple = true;
        } else {
            isShareMultiple = false;
        }

        if (isShareMultiple) {
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        } else {
            shareIntent = new Intent(Intent.ACTION_SEND);
        }

        // 激活临时权限
        if (Build.VERSION.SDK_INT >= 24) {
            // The read grant lets the receiving app open the content URIs.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        if (isShareMultiple) {
            if (isShareTypeSame) {
                shareIntent.setType(type);
            } else {
                shareIntent.setType("file/*");
            }
            //给intent传递要分享的图片的uri列表
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        } else {
            shareIntent.setType(type);
            // An empty path list makes get(0) throw, so callers must pass at least one path.
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        }
        // Returns true only when a handler exists and the chooser starts without an exception; any
        // exception is logged and reported as false.
        if (Utils.hasApplication(activity, shareIntent)) {
            try {
                activity.startActivity(Intent.createChooser(shareIntent, "share file"));
                isSuccess = true;
            } catch (Exception ex) {
                LogUtil.e(ex.getMessage());
            }
        }
        return isSuccess;
    }

}
