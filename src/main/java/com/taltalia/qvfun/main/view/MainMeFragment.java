package com.taltalia.qvfun.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.contract.MainMeContract;
import com.taltalia.qvfun.main.model.MainMeModel;
import com.taltalia.qvfun.main.presenter.MainMePresenter;
import com.taltalia.qvfun.me.view.MeAboutActivity;
import com.taltalia.qvfun.me.view.PhotoAlbumActivity;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment;
import com.taltalia.qvfun.publico.common.AppVariates;

/**
 * More tab. It queries the user's info at setup and again each time the tab becomes visible.
 */
public class MainMeFragment extends TitlebarBaseFragment<MainMeContract.Presenter>
        implements MainMeContract.View {
    @BindView(R.id.tv_photo_album)
    LinearLayout tvPhotoAlbum;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;

    private boolean isHide = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_menu_more), false);
    }

    @Override
    public void processLogic() {
        // This is the first query. onHiddenChanged repeats it whenever the tab is shown again.
        getP().queryMeInfo(AppVariates.getUser());
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHide = hidden;
        // The query runs only on becoming visible, never on being hidden.
        if (!hidden) {
            getP().queryMeInfo(AppVariates.getUser());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_about, R.id.tv_photo_album})
    public void onViewClicked(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.ll_about:
                startActivity(new Intent(mContext, MeAboutActivity.class));
                break;
            case R.id.tv_photo_album:
                startActivity(new Intent(mContext, PhotoAlbumActivity.class));
                break;
        }
    }

    @Override
    public MainMeContract.Presenter createPresenter() {
        return new MainMePresenter(new MainMeModel(), this);
    }

    @Override
    public void showUsername(String username) {

    }

    @Override
    public void showDeviceCount(int deviceCount) {

    }

}
