/*
 * Declares the roles for the photo album screen: listing, deleting, saving and sharing files
 * chosen by path. The model returns the list and the save result as observables, while sharing
 * answers synchronously. The view receives the grid items with a mode, the delete-view toggle, the
 * save result and share failures.
 */
package com.taltalia.qvfun.me.contract;

import android.app.Activity;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.bean.Mode;

import io.reactivex.Observable;

import java.util.List;

public interface PhotoAlbumContract {
    interface View extends IView {
        void showPhotoView(List<GridItem> fileList, Mode mode);
        void showDeleteView(boolean isShow);
        void showSaveFileResult(boolean isSuccess);
        void showShareFail(int position);
    }
    interface Model extends IModel {
        // RxJava2
        Observable<List<GridItem>> getFileList();
        void deleteFiles(List<String> filePathList);
        Observable<Boolean> saveFiles(List<String> filePathList);

        /**
         * Returns whether sharing was launched; the activity is needed to start the share screen.
         */
        boolean shareFiles(Activity activity, List<String> filePathList);
    }

    interface Presenter extends IPresenter {
        void getFileList();
        void showDeleteView();
        void deleteFiles(List<String> filePathList);
        void saveFiles(List<String> filePathList);
        void shareFiles(List<String> filePathList);
    }
}
