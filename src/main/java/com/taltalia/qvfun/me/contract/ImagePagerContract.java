/*
 * Declares the view, model and presenter roles for paging through images one at a time. The
 * presenter takes the file list and forwards save, delete and share requests, the model does the
 * file work, and the view receives the pager adapter and the results.
 */
package com.taltalia.qvfun.me.contract;

import android.app.Activity;

import com.velvelix.mvpart.mvp.IModel;
import com.velvelix.mvpart.mvp.IPresenter;
import com.velvelix.mvpart.mvp.IView;
import com.taltalia.qvfun.me.adapter.ViewPagerAdapter;
import com.taltalia.qvfun.me.bean.GridItem;

import java.util.List;

public interface ImagePagerContract {
    interface View extends IView {
        void showView(ViewPagerAdapter fragments);
        void showFileSaveResult(boolean isSuccess);
        void showDeleteSuccess();

    }
    interface Model extends IModel {
        /**
         * 获取数据
         */
        void getData();

        void deleteFile(GridItem model);

        boolean saveFile(GridItem gridItem);

        void shareFile(Activity activity, GridItem gridItem);
    }

    interface Presenter extends IPresenter {
        void showView(List<GridItem> fileList);

        void saveFile(GridItem gridItem);

        void deleteFile(GridItem model);

        /**
         * Unlike the model's shareFile, this takes no Activity, so the presenter must supply one
         * itself.
         */
        void shareFile(GridItem gridItem);
    }
}
