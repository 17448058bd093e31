/*
 * Shows the user's devices in a pull-to-refresh list and starts QR-code scanning to add a device.
 * The presenter does the loading and answers through the show/hide callbacks below, which toggle
 * the list, the centre add button and the refresh spinner. A reload is requested on resume (unless
 * the fragment is hidden) and on every swipe. Both paths also ask for the auth-server device list,
 * but only when a stored password is non-empty and SDKConfig.isAccountLogin is false.
 */
package com.taltalia.qvfun.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.adapter.DeviceAdapter;
import com.taltalia.qvfun.main.contract.MainDeviceListContract;
import com.taltalia.qvfun.main.model.MainDeviceListModel;
import com.taltalia.qvfun.main.presenter.MainDeviceListPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseFragment;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvPermissionUtils;

import java.util.List;

public class MainDeviceListFragment extends TitlebarBaseFragment<MainDeviceListContract.Presenter>
        implements MainDeviceListContract.View {
    @BindView(R.id.main_device_btn_add_device)
    Button btAddDevice;
    @BindView(R.id.main_device_lan_list_view)
    ListView lvDeviceList;
    @BindView(R.id.main_device_srl)
    SwipeRefreshLayout srlDeviceList;

    /**
     * Set from onHiddenChanged so that onResume skips the reload while the fragment is hidden
     * behind another tab.
     */
    private boolean isHide = false;
    private DeviceAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_menu_devices), false);
    }

    @Override
    public void processLogic() {
    }

    @Override
    public void setListener() {
        setRightBtn(R.drawable.publico_selector_btn_add, v -> scanQr());
        //刷新数据
        srlDeviceList.setOnRefreshListener(() -> {
            getP().getDeviceList();
            if (!"".equals(SpUtil.getInstance().getPassword()) && !SDKConfig.isAccountLogin) {
                getP().getAuthServerDevList();
            }
        });

    }

    @OnClick({R.id.main_device_btn_add_device})
    public void onClick(View v) {
        if (v.getId() == R.id.main_device_btn_add_device) {
            scanQr();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHide = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume when its activity resumes, so this return
        // keeps off-screen tabs from loading.
        if (isHide) {
            return;
        }
        getP().getDeviceList();
        if (!"".equals(SpUtil.getInstance().getPassword()) && !SDKConfig.isAccountLogin) {
            getP().getAuthServerDevList();
        }
    }

    private void scanQr() {
        // The scanner activity is started only from the callback, which runs once camera
        // permission is available.
        QvPermissionUtils.launchCamera(mContext, () -> startActivity(new Intent(mContext, ScannerActivity.class)));
    }


    @Override
    public MainDeviceListContract.Presenter createPresenter() {
        return new MainDeviceListPresenter(new MainDeviceListModel(getActivity()), this);
    }

    @Override
    public void showDeviceList(List<Device> list) {
        // The adapter is built from the list given on the first call. Later calls only notify the
        // existing adapter, so the list argument is used only that first time.
        if (mAdapter == null) {
            mAdapter = new DeviceAdapter(getActivity(), list);
            lvDeviceList.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Made visible again because hideDeviceList may have set the list to GONE.
        srlDeviceList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDeviceList() {
        srlDeviceList.setVisibility(View.GONE);
    }

    @Override
    public void showCenterAddView() {
        btAddDevice.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCenterAddView() {
        btAddDevice.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Loading is shown with the swipe layout's own spinner, so presenter-driven loads look the
        // same as a manual pull.
        srlDeviceList.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        srlDeviceList.setRefreshing(false);
    }

}
