/*
 * Lists devices by name in a plain adapter view, reusing recycled rows through a ViewHolder stored
 * in each row's tag. setData swaps in a new list and triggers a refresh.
 */
package com.taltalia.qvfun.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.entity.Device;

import java.util.List;

public class PreviewDeviceAdapter extends BaseAdapter {

    private Context mContext;
    private List<Device> mList;

    public PreviewDeviceAdapter(Context context, List<Device> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Device at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        // Inflates a row only when there is none to reuse; the tag holder saves repeated view
        // lookups on later passes.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_preview_device, null);
            vh.iv_cover = (ImageView) convertView.findViewById(R.id.iv_cover);
            vh.tv_device_name = (TextView) convertView.findViewById(R.id.tv_device_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_device_name.setText(mList.get(position).getDeviceName());
        return convertView;
    }

    public void setData(List<Device> list) {
        // Keeps the given list by reference, and the refresh that follows makes the attached views
        // rebind from it.
        mList = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView iv_cover;
        TextView tv_device_name;
    }
}
