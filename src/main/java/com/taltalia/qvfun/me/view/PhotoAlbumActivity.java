/*
 * Album screen that shows stored files in a three-column grid with sticky headers and lets the
 * user open, select, delete, save or share them. PhotoAlbumPresenter loads the list and hands it
 * to showPhotoView. The presenter's public mode field is the shared state that decides two things:
 * whether a grid tap opens ImagePagerActivity, and whether the bottom action bar is shown for
 * editing. The adapter is created on the first showPhotoView and reused afterwards, so the edit
 * toggle and the bottom actions depend on it already existing. Returning from the pager with
 * RESULT_OK reloads the list.
 */
package com.taltalia.qvfun.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.adapter.StickyGridAdapter;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.me.contract.PhotoAlbumContract;
import com.taltalia.qvfun.me.presenter.PhotoAlbumPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersGridView;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.io.Serializable;
import java.util.List;

public class PhotoAlbumActivity extends TitlebarBaseActivity<PhotoAlbumPresenter> implements PhotoAlbumContract.View{

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.list_files)
    StickyGridHeadersGridView mGridView;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_no_record)
    TextView tvNoRecord;

    /**
     * Null until the first showPhotoView. Later loads replace its list rather than creating a new
     * adapter.
     */
    private StickyGridAdapter adapter;
    /**
     * Flipped by the select-all button and reset to false after a save.
     */
    private boolean isSelectedAll = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_album;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Loading is requested first. The grid gets its adapter only later, in showPhotoView.
        getP().getFileList();
        setTitlebar(getResources().getString(R.string.key_me_phone_album), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtn(R.drawable.photo_album_selector_btn_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any list has been shown there is no adapter, so the edit button does
                // nothing.
                if(adapter != null) {
                    // Entering Edit shows the bottom bar and switches the button to a close icon.
                    // Leaving Edit hides the bar, restores the edit icon and calls
                    // adapter.clear().
                    if(getP().mode == Mode.Normal){
                        //切换成编辑状态
                        setRightBtnDrawable(R.drawable.preview_selector_btn_bottom_close);
                        llBottom.setVisibility(View.VISIBLE);
                        getP().mode = Mode.Edit;
                    } else {
                        //切换为正常状态
                        getP().mode = Mode.Normal;
                        llBottom.setVisibility(View.GONE);
                        setRightBtnDrawable(R.drawable.photo_album_selector_btn_edit);
                        adapter.clear();
                    }
                    // In both branches the adapter is given the mode only after the presenter's
                    // field has been changed.
                    adapter.setMode(getP().mode);
                }
            }
        });
        mGridView.setNumColumns(3);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic() {
        QvPermissionUtils.externalStorage(mContext, () -> {
        });
    }

    @Override
    public PhotoAlbumPresenter createPresenter() {
        return new PhotoAlbumPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code a grid tap uses to open the pager below. Only that request, and
        // only with RESULT_OK, reloads the list.
        if(requestCode==100 && resultCode==RESULT_OK){
            getP().getFileList();
        }
    }

    /**  更新图片列表界面  **/
    @Override
    public void showPhotoView(final List<GridItem> girdList, Mode mode) {
        if(adapter == null) {
            adapter = new StickyGridAdapter(this, girdList, mGridView, mode);
            mGridView.setAdapter(adapter);
            //点击事件
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps open the pager only in Normal mode. In Edit mode this listener ignores
                    // them.
                    if(getP().mode == Mode.Normal) {
                        Intent di = new Intent(PhotoAlbumActivity.this, ImagePagerActivity.class);
                        // The list is passed both as a Serializable extra and through the static
                        // AppVariates.girdFileList, along with the tapped position.
                        di.putExtra("griditem", (Serializable)girdList);
                        AppVariates.girdFileList = girdList;
                        di.putExtra("position", position);
                        startActivityForResult(di,100);
                    }
                }
            });
        } else {
            // On later loads the adapter is refilled in place: it is cleared, given the new list,
            // has isFirstEnter set again, and the grid is notified.
            adapter.clear();
            adapter.setList(girdList);
            adapter.isFirstEnter = true;
            adapter.notifyDataSetChanged();
        }

        // A null or empty list shows the no-record text; any list with at least one item hides it.
        if(girdList != null && girdList.isEmpty()!=true){
            tvNoRecord.setVisibility(View.GONE);
        }else{
            tvNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSaveFileResult(boolean isSuccess) {
        // Success and failure show different messages. In both cases the selection is emptied and
        // the flag reset, so the next select-all tap starts again from the false state.
        showMessage(isSuccess ? R.string.DM_Device_Save : R.string.key_save_fail);
        adapter.getSelectedImage().clear();
        adapter.isFirstEnter = true;
        adapter.notifyDataSetChanged();
        isSelectedAll = false;
    }

    @Override
    public void showShareFail(int errorCode) {
        showMessage(R.string.key_ret_fail);
    }

    @Override
    public void showDeleteView(boolean isShow) {
        if(isShow) {
            llBottom.setVisibility(View.VISIBLE);
        }else{
            llBottom.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_select_all, R.id.iv_delete, R.id.iv_share, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
                // The flag alternates the argument. Starting from false, the first tap sets the
                // flag and calls selectAll(false); the next tap calls selectAll(true) and clears
                // it.
                if(isSelectedAll) {
                    //设置全部选中资源
                    adapter.selectAll(true);
                    isSelectedAll = false;
                }else {
                    //设置全部取消资源
                    isSelectedAll = true;
                    adapter.selectAll(false);
                }
                break;
            case R.id.iv_delete:
                // Delete, save and share each pass the adapter's current selection to the
                // presenter.
                getP().deleteFiles(adapter.getSelectedImage());
                break;
            case R.id.iv_save:
                getP().saveFiles(adapter.getSelectedImage());
                break;
            case R.id.iv_share:
                getP().shareFiles(adapter.getSelectedImage());
                break;
        }
    }



}
