/*
 * Shows a swipeable pager of grid items and lets the user share, delete or save the item on
 * screen. initView takes the item list, processLogic asks the presenter to build the pages, and a
 * page listener keeps pagerPosition in step, so every button acts on gridItem at that index. The
 * presenter does the file work and calls back showView, showDeleteSuccess or showFileSaveResult.
 * Delete and save first go through an external storage permission request; share does not.
 */
package com.taltalia.qvfun.me.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.adapter.ViewPagerAdapter;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.contract.ImagePagerContract;
import com.taltalia.qvfun.me.presenter.ImagePagerPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.util.SnackBarUtil;
import com.taltalia.qvfun.publico.widget.MultiTouchViewPager;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends TitlebarBaseActivity<ImagePagerPresenter> implements ImagePagerContract.View {

    @BindView(R.id.viewPager)
    MultiTouchViewPager viewPager;
    @BindView(R.id.ll_edit_info)
    LinearLayout llEditInfo;
    @BindView(R.id.iv_file_share)
    ImageView ivFileShare;
    @BindView(R.id.iv_file_delete)
    ImageView ivFileDelete;
    @BindView(R.id.iv_file_save)
    ImageView ivFileSave;

    /**
     * Items the action buttons work on. pagerPosition indexes into it, so it must hold the same
     * items in the same order as the pager's pages. With an empty list, a button press throws
     * IndexOutOfBoundsException when it reaches gridItem.get.
     */
    private List<GridItem> gridItem = new ArrayList<GridItem>();
    /**
     * Zero-based index of the page on screen. It starts from the intent's position extra and is
     * replaced on each page selection.
     */
    private int pagerPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The list comes from the static AppVariates.girdFileList, not the intent. It is cleared
        // after copying; a recreated screen takes it from its saved state. Without it the screen
        // finishes at once.
        List<GridItem> savedItems = savedInstanceState != null
                ? (List<GridItem>) savedInstanceState.getSerializable("gridItem") : null;
        if (savedItems != null || AppVariates.girdFileList != null){
            gridItem.clear();
            if (savedItems != null) {
                gridItem.addAll(savedItems);
            } else {
                gridItem.addAll(AppVariates.girdFileList);
                AppVariates.girdFileList = null;
            }
            setTitlebar("", R.drawable.publico_selector_btn_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * All three buttons act on gridItem at pagerPosition. Delete asks for confirmation and then,
     * like save, passes the storage permission request before calling the presenter; share calls
     * the presenter at once.
     */
    @OnClick({R.id.iv_file_share, R.id.iv_file_delete, R.id.iv_file_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_file_share:
                getP().shareFile(gridItem.get(pagerPosition));
                break;
            case R.id.iv_file_delete:
                new AlertDialog.Builder(this)
                        .setTitle(getString(R.string.resure_delete))
                        .setPositiveButton(getString(R.string.DM_Device_Delete), (dialog, which) -> QvPermissionUtils.externalStorage(mContext, new QvPermissionUtils.SimpleRequestPermission(mContext) {
                            @Override
                            public void onRequestPermissionSuccess() {
                                // pagerPosition is read when permission is granted, not when the
                                // dialog opened.
                                getP().deleteFile(gridItem.get(pagerPosition));
                            }
                        }))
                        .setNegativeButton(getString(R.string.key_general_cancel), (dialog, which) -> {
                        })
                        .show();
                break;
            case R.id.iv_file_save:
                QvPermissionUtils.externalStorage(mContext, new QvPermissionUtils.SimpleRequestPermission(mContext) {
                    @Override
                    public void onRequestPermissionSuccess() {
                        getP().saveFile(gridItem.get(pagerPosition));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void processLogic() {
        Intent intent = getIntent();
        // The pages are built from this extra, not from gridItem. getSerializableExtra returns
        // null when the extra is missing, and that null is handed to the presenter.
        List<GridItem> griditem = (List<GridItem>) intent.getSerializableExtra("griditem");
        pagerPosition = intent.getIntExtra("position", 0);
        // Only the first page gets its title here: position 0 reads "1". Other titles are set in
        // onPageSelected.
        if (pagerPosition == 0) {
            setTitlebar((pagerPosition + 1) + "");
        }

        getP().showView(griditem);
        viewPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Titles are one-based, so selecting page index 2 shows "3". Updating
                // pagerPosition here is what retargets the share, delete and save buttons.
                setTitlebar(position + 1 + "");
                pagerPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The items are copied into an ArrayList because putSerializable needs a Serializable, and
        // the List interface is not one. initView reads them back under the same "gridItem" key.
        outState.putSerializable("gridItem", new ArrayList<GridItem>(gridItem));
    }

    @Override
    public ImagePagerPresenter createPresenter() {
        return new ImagePagerPresenter(this, this);
    }

    @Override
    public void showDeleteSuccess() {
        // RESULT_OK reports the deletion to the screen that started this one for a result, and
        // then this screen closes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showFileSaveResult(boolean isSuccess) {
        String message = isSuccess ? getString(R.string.DM_Device_Save) : getString(R.string.key_save_fail);
        // The snackbar is anchored to the title bar view.
        SnackBarUtil.Show(mTitlebar, message, R.color.colorPrimary, R.color.white, -1);
    }

    @Override
    public void showView(ViewPagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
    }

}
