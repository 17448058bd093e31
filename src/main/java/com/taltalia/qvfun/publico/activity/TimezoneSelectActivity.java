/*
 * Shows a list of time zones and marks the one passed in under the intent extra
 * AppConst.TIME_ZONE. setListener builds the RecyclerView and its TimeZoneAdapter over the
 * still-empty timeZoneList. processLogic then runs initData, which reads the extra, loads
 * TimeZone.getTimeZoneData(), sets the adapter's selected position and adds the data. initData
 * uses timeZoneAdapter, so setListener has to have run before processLogic.
 */
package com.taltalia.qvfun.publico.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvelix.mvpart.mvp.IPresenter;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.adapter.TimeZoneAdapter;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvfun.publico.entity.TimeZone;

import java.util.ArrayList;
import java.util.List;

public class TimezoneSelectActivity extends TitlebarBaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvTimeZone;

    private List<TimeZone> timeZoneList = new ArrayList<>();
    private TimeZoneAdapter timeZoneAdapter;
    private String selectedTimeZone = "";

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_time_zone_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_add_device_time_zone));
    }

    @Override
    public void processLogic() {
        initData();
    }

    @Override
    public void setListener() {
        rvTimeZone.setLayoutManager(new LinearLayoutManager(mContext));
        timeZoneAdapter = new TimeZoneAdapter(this, R.layout.item_time_zone,timeZoneList);
        timeZoneAdapter.openLoadAnimation(3);
        rvTimeZone.setAdapter(timeZoneAdapter);
    }

    private void initData(){
       if (getIntent() != null){
           // getStringExtra returns null when the extra is absent; the isEmpty check below treats
           // that like an empty string and leaves no row selected.
           selectedTimeZone = getIntent().getStringExtra(AppConst.TIME_ZONE);
       }
       timeZoneList = TimeZone.getTimeZoneData();
       if (!TextUtils.isEmpty(selectedTimeZone)) {
           // The selected position is the index in TIMEZONE_DATA whose entry equals the passed
           // string exactly, and the first match wins; a match at TIMEZONE_DATA[5] selects
           // position 5.
           for (int i = 0; i < TimeZone.TIMEZONE_DATA.length; i++) {
               String timeZoneData = TimeZone.TIMEZONE_DATA[i];
               if (timeZoneData.equals(selectedTimeZone)) {
                   timeZoneAdapter.setSelectedPos(i);
                   break;
               }
           }
       }
       timeZoneAdapter.addData(timeZoneList);
    }
}
