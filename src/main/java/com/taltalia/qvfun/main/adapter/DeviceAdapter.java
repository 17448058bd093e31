/*
 * Binds a list of devices to rows that show the device name with an online or offline icon, an
 * extra status badge, and a cover thumbnail read from the SDK thumbnail folder by device id. A tap
 * on the cover or on the name opens PreviewActivity, with the device id under the "device" extra.
 * All rows share one size point, which the cover view's measure callback fills in and which is
 * passed to the image loader.
 */
package com.taltalia.qvfun.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.preview.view.PreviewActivity;
import com.taltalia.qvfun.publico.entity.Device;
import com.taltalia.qvfun.publico.util.NativeImageLoader;
import com.taltalia.qvfun.publico.util.SystemUtil;
import com.taltalia.qvfun.publico.widget.MyImageView;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {
	private Context mContext;
	private List<Device> mList;
	private String thumbnailDir;

	public DeviceAdapter(Context context, List<Device> mList) {
		this.mContext = context;
		this.mList = mList;		
		// The folder is read once here and reused for every row's thumbnail path.
		thumbnailDir = QvOpenSDK.getInstance().getAddressThumbnailDir();
	}

	@Override
	public int getCount() {
		return mList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_device, null);
			viewHolder.iv_cover = (MyImageView) convertView
					.findViewById(R.id.iv_cover);
			viewHolder.iv_p2p_online = (ImageView) convertView
					.findViewById(R.id.iv_p2p_online);
			viewHolder.tv_device_name = (TextView) convertView
					.findViewById(R.id.tv_device_name);
			convertView.setTag(viewHolder);
			// Attached only when a row is inflated. Every cover view writes the same mPoint, so
			// the loader gets the size of whichever cover was measured last.
			viewHolder.iv_cover.setOnMeasureListener(new MyImageView.OnMeasureListener() {

				@Override
				public void onMeasureSize(int width, int height) {
					mPoint.set(width, height);

				}
			});
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.tv_device_name.setText(mList.get(position).getDeviceName());
		viewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PreviewActivity.class);
				intent.putExtra("device", mList.get(position).getCid());
				mContext.startActivity(intent);
			}
		});
		viewHolder.tv_device_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PreviewActivity.class);
				intent.putExtra("device", mList.get(position).getCid());
				mContext.startActivity(intent);
			}
		});
		int status = mList.get(position).getStatus();
		// Statuses 3 and 4 show the badge; the check below treats any status above 0 as online.
		if (status == 3 || status == 4) {
			viewHolder.iv_p2p_online.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iv_p2p_online.setVisibility(View.GONE);
		}
		Drawable drawable;
		if (status > 0) {//在线
			drawable = mContext.getResources().getDrawable(R.drawable.device_status_online);
		} else {//离线
			drawable = mContext.getResources().getDrawable(R.drawable.device_status_offline);
		}
		// setCompoundDrawables draws with the bounds already set, so the bounds are set to the
		// drawable's minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		viewHolder.tv_device_name.setCompoundDrawables(drawable, null, null, null);

		String path = thumbnailDir + mList.get(position).getCid() + ".jpg";
		// Tagging the view with its path before loading lets the callback check whether the view
		// still shows this device.
		viewHolder.iv_cover.setTag(path);
		Bitmap bPath = NativeImageLoader.getInstance(mContext.getApplicationContext()).loadNativeImage(0, path,
				mPoint, true, new NativeImageLoader.NativeImageCallBack() {
					@Override
					public void onImageLoader(Bitmap bitmap, String path) {
						// A recycled view rebound to another device carries a different path tag,
						// so a late bitmap for the old device is dropped instead of overwriting
						// the new one.
						if (bitmap != null && path.equals(viewHolder.iv_cover.getTag())) {
							SystemUtil.setImageBitmap(viewHolder.iv_cover,
									bitmap, false);
						}
					}
				});
		// A non-null return is shown at once. Otherwise the placeholder stays until the callback
		// delivers a bitmap whose path still matches the view's tag.
		if (bPath != null) {
			SystemUtil.setImageBitmap(viewHolder.iv_cover, bPath, false);
		} else {
			viewHolder.iv_cover.setImageResource(R.drawable.friends_sends_pictures_no);
		}
		return convertView;
	}

	class ViewHolder {
		MyImageView iv_cover;
		ImageView iv_p2p_online;
		TextView tv_device_name;
	}

	/**
	 * Holds 0,0 until a cover view reports its measured size.
	 */
	private Point mPoint = new Point(0, 0);//用来封装图片大小
}
