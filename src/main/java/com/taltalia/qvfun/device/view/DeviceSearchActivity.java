/*
 * Lists devices found by a search on the local network and lets the user pull down to search
 * again. The first load and each pull both call the presenter's getDevices. The presenter reports
 * back through showLoading, hideLoading and showView, which drive the SwipeRefreshLayout spinner
 * and the list.
 */
package com.taltalia.qvfun.device.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.adapter.SearchDevicesAdapter;
import com.taltalia.qvfun.device.contract.DeviceSearchContract;
import com.taltalia.qvfun.device.presenter.DeviceSearchPresenter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.entity.Device;

import java.util.List;

/**
 * 搜索设备
 */
public class DeviceSearchActivity extends TitlebarBaseActivity<DeviceSearchPresenter> implements DeviceSearchContract.View {
    @BindView(R.id.list_device) ListView               listDevice;
    @BindView(R.id.srl) SwipeRefreshLayout    srl;
    /**
     * Created on the first showView and kept after that.
     */
    private SearchDevicesAdapter                adapter;  // 搜索设备适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_search;
    }

    @Override
    public void hideLoading() {
        srl.setRefreshing(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题
        setTitlebar(getString(R.string.key_add_device_lan_search), R.drawable.publico_selector_btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void processLogic() {
        // Runs the first search without waiting for a pull gesture.
        getP().getDevices();
    }

    @Override
    public void setListener() {
        // 刷新
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getDevices();
            }
        });
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner doubles as the loading indicator.
        srl.setRefreshing(true);
    }

    @Override
    public void showView(List<Device> devices) {
        // The first list passed in is handed to the adapter. Later calls only notify it, so the
        // list on screen changes only if the presenter changed that same list object.
        if (adapter == null) {
            adapter = new SearchDevicesAdapter(this,devices);
            listDevice.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public DeviceSearchPresenter createPresenter() {
        return new DeviceSearchPresenter(this);
    }
}
