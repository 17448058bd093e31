/*
 * Runs the photo album grid. getFileList loads GridItem entries from the model and shows them with
 * the current mode. deleteFiles asks for confirmation before removing files by path and reloading.
 * saveFiles and shareFiles pass path lists to the model and report the results to the view.
 * mGirdList keeps the last loaded list.
 */
package com.taltalia.qvfun.me.presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.me.contract.PhotoAlbumContract;
import com.taltalia.qvfun.me.model.PhotoAlbumModel;
import com.taltalia.qvfun.publico.util.MyObserver;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumPresenter extends BasePresenter<PhotoAlbumContract.Model, PhotoAlbumContract.View>
        implements PhotoAlbumContract.Presenter {

    /**
     * Reused across loads: it is cleared and refilled on each result, so the view always receives
     * this same list instance.
     */
    private List<GridItem> mGirdList;
    private Context mContext;
    /**
     * Starts as Mode.Normal and is passed to the view each time the grid is redrawn. It is public,
     * so code outside this class can change it.
     */
    public Mode mode;

    public PhotoAlbumPresenter(Context context, PhotoAlbumContract.View view) {
        super(new PhotoAlbumModel(), view);
        this.mGirdList = new ArrayList<>();
        this.mContext = context;
        mode = Mode.Normal;
    }

    @Override
    public void showDeleteView() {

    }

    @Override
    public void getFileList() {
        getM().getFileList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<GridItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull List<GridItem> fileBeen) {
                        Log.i("fileBeen", "fileBeen.size()=====" + fileBeen.size());

                        // The cache is refreshed even when the view is detached; only the redraw
                        // is skipped.
                        mGirdList.clear();
                        mGirdList.addAll(fileBeen);
                        if (isViewAttached()) {
                            getV().showPhotoView(mGirdList, mode);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void deleteFiles(List<String> data) {

        // Null or empty input returns before any dialog is built.
        if (data == null || data.isEmpty())
            return;

        final List<String> fData = data;
        // AlertDialog needs a context that can host a window, so mContext here must be an
        // Activity.
        new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.resure_delete))
                .setPositiveButton(mContext.getString(R.string.key_general_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fData != null && !fData.isEmpty()) {
                            for (String path : fData) {
                                // Each path is deleted on its own and the boolean result is
                                // ignored; afterwards the whole list is reloaded.
                                new File(path).delete();
                            }
                        }
                        getFileList();
                    }

                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .create().show();
    }

    @Override
    public void saveFiles(List<String> paths) {
        // An empty list is skipped before the model is called.
        if (paths.size() < 1) {
            return;
        }
        getM().saveFiles(paths).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>(mContext) {
                    @Override
                    public void onNext(@NonNull Boolean isSuccess) {
                        getV().showSaveFileResult(isSuccess);
                    }

                    // Save failures end here with nothing shown, so the view gets no result for
                    // them.
                    @Override
                    public void onError(EmitterUtils.ExtError error) {
                    }
                });
    }

    @Override
    public void shareFiles(List<String> paths) {
        if (paths == null || paths.size() < 1) {
            return;
        }
        // More than 500 paths are refused with code -1 before the model is reached, and a false
        // result from the model is reported as code 0.
        if (paths.size() > 500 && isViewAttached()) {
            getV().showShareFail(-1);
            return;
        }
        if (!getM().shareFiles(getV().getActivity(), paths)) {
            if (isViewAttached()) {
                getV().showShareFail(0);
            }
        }
    }
}
