/*
 * List adapter that shows each Device's cid and name in a row and opens DeviceInfoInputActivity
 * for the tapped device, passing both values as the deviceId and deviceName extras. Rows are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.taltalia.qvfun.device.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.device.view.DeviceInfoInputActivity;
import com.taltalia.qvfun.publico.entity.Device;

import java.util.List;

public class SearchDevicesAdapter extends BaseAdapter {
	private Context mContex;
	/**
	 * Kept by reference, so getCount follows later changes to the caller's list once the adapter
	 * is notified.
	 */
	private List<Device> mlist;
	
	public SearchDevicesAdapter(Context context, List<Device> list) {
		mContex = context;
		mlist = list;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Device; callers that need the device must index the
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// A holder is inflated and filled only for a new row; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContex).inflate(
					R.layout.item_search_device, null);// 本地设备
			holder.tv_cid = (TextView) convertView.findViewById(R.id.tv_cid);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Device device = mlist.get(position);
		holder.tv_cid.setText(device.getCid());
		holder.tv_type.setText(device.getDeviceName());
		// The listener is replaced on every bind, so a recycled row opens the device now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContex, DeviceInfoInputActivity.class);
				intent.putExtra("deviceId", device.getCid());
				intent.putExtra("deviceName", device.getDeviceName());
				mContex.startActivity(intent);
			}
		});

		return convertView;
	}

	class ViewHolder {
		TextView tv_cid, tv_type;
	}

}
