/*
 * Builds the "me" tab, which shows the user's name and device count and opens the settings, about
 * and photo album screens. The presenter is asked for the info of AppVariates.getUser() on first
 * setup and again each time the tab is shown after being hidden. It replies through showUsername
 * and showDeviceCount, which write straight into views looked up from getView().
 */
package com.taltalia.qvfun.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.contract.MainMeContract;
import com.taltalia.qvfun.main.model.MainMeModel;
import com.taltalia.qvfun.main.presenter.MainMePresenter;
import com.taltalia.qvfun.me.view.MeAboutActivity;
import com.taltalia.qvfun.me.view.MeSettingActivity;
import com.taltalia.qvfun.me.view.PhotoAlbumActivity;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment;
import com.taltalia.qvfun.publico.common.AppVariates;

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
        // First query of the user's info. Later refreshes come from onHiddenChanged.
        getP().queryMeInfo(AppVariates.getUser());
    }

    @Override
    public void setListener() {
        // The user row is not a bound field, so it is looked up from getView(). That lookup
        // requires the fragment's view to exist when setListener runs.
        getView().findViewById(R.id.ll_me_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MeSettingActivity.class));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHide = hidden;
        // The info is queried again only when the fragment becomes visible, not when it is hidden.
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
        // Both bound rows send their clicks here, and the view id decides which screen to open.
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

    /**
     * Without a signed-in account (an empty name) the account row is hidden.
     */
    @Override
    public void showUsername(String username) {
        ((TextView) getView().findViewById(R.id.tv_me_username)).setText(username);
        // TextUtils.isEmpty treats null as empty too, so a null name also hides the row.
        getView().findViewById(R.id.ll_me_user).setVisibility(TextUtils.isEmpty(username) ? View.GONE : View.VISIBLE);
    }

    /**
     * The count is put into the key_me_device_count string resource as a format argument.
     */
    @Override
    public void showDeviceCount(int deviceCount) {
        ((TextView) getView().findViewById(R.id.tv_me_device_count)).setText(getString(R.string.key_me_device_count, deviceCount));
    }

}
