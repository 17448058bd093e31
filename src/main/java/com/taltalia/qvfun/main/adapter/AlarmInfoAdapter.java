/*
 * Feeds a sticky-header list of alarm messages, one row per item of the current QvAlarmMsg, with
 * rows grouped under headers by their section number. In Normal mode each row shows a read-state
 * dot and an arrow, and a tap on its right area passes the row's position to the registered
 * listener. In any other mode each row shows a checkbox whose state is kept in a position-keyed
 * sparse array, which selectAll and getSelectedMsg read. setData and setMode both drop the
 * selection and refresh the list, so ticks never carry over to new data or a new mode.
 */
package com.taltalia.qvfun.main.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmMsgItem;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.me.bean.Mode;
import com.taltalia.qvfun.publico.widget.stickyListHeaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlarmInfoAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer{
	/**
	 * Holds an empty message until setData runs; while its list is null, getCount reports zero
	 * rows.
	 */
	private QvAlarmMsg alarmList = new QvAlarmMsg();
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Maps row position to the selected item; a missing key means the row is unticked. The keys
	 * are positions, so they only match the list they were built against.
	 */
	private SparseArray<QvAlarmMsgItem> isSelected = new SparseArray<>();
	/**
	 * Sets what the next selectAll call does: true adds every row, false removes every row.
	 */
	private boolean isAllSelected = true;
	private OnItemGetAlarmInfoListener mOnItemGetAlarmInfoListener;
	private Mode mode;
	
	public AlarmInfoAdapter(Context context, Mode mode) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		this.mode = mode;
	}

	public void clear() {
		isSelected.clear();
	}

	@Override
	public int getCount() {		
		if (alarmList.getList() == null) {
			return 0;
		}
		return alarmList.getList().size();
	}

	@Override
	public QvAlarmMsgItem getItem(int position) {
		return  alarmList.getList().get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public long getHeaderId(int position) {
		// Rows with equal section numbers share one sticky header, and positions past the end fall
		// into section 0.
		if (position < getCount()) {
			return getItem(position).getSection();
		}
		return 0;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.item_alarm_header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		// header shows the date part of the alarm time
		String headerText = getItem(position).getTime();
		holder.text.setText(headerText.split(" ")[0]);
		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		if (position < getCount()) {
			return getItem(position).getSection();
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	class ViewHolder {
		TextView tv_date;
		TextView tv_type;
		TextView tv_device_name;
		TextView tv_time;
		CheckBox cb_selected;
		ImageView iv_arrow;
		ImageView iv_read_state;
		RelativeLayout rl_right;
	}

	public List<QvAlarmMsgItem> getSelectedMsg() {
		List<QvAlarmMsgItem> list = new ArrayList<>();
		// Walks positions from 0 to size-1, so the result follows list order rather than the order
		// boxes were ticked in; positions with no entry are skipped.
		for (int i = 0; i < alarmList.getList().size(); i++) {
			QvAlarmMsgItem item = isSelected.get(i, null);
			if (item != null) {
				list.add(item);
			}
		}
		return list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder viewHolder;
		final QvAlarmMsgItem message;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_message, null);
			viewHolder.tv_date = (TextView) convertView
					.findViewById(R.id.tv_date);
			viewHolder.tv_type = (TextView) convertView
					.findViewById(R.id.tv_type);
			viewHolder.tv_device_name = (TextView) convertView
					.findViewById(R.id.tv_device_name);
			viewHolder.tv_time = (TextView) convertView
					.findViewById(R.id.tv_time);
			viewHolder.cb_selected = (CheckBox) convertView
					.findViewById(R.id.cb_selected);
			viewHolder.iv_arrow = (ImageView) convertView
					.findViewById(R.id.iv_arrow);
			viewHolder.iv_read_state = (ImageView) convertView
					.findViewById(R.id.iv_read_state);
			viewHolder.rl_right = (RelativeLayout) convertView
					.findViewById(R.id.rl_right);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		message = getItem(position);
		// Every row gets the same motion-detection label; only the channel name and the time come
		// from the item.
		viewHolder.tv_type.setText(mContext
				.getString(R.string.key_device_manager_motion_detection));
		viewHolder.tv_device_name.setText(message.getChName());
		// Shows the second space-separated part of the time, which pairs with the date part shown
		// in the header.
		viewHolder.tv_time.setText(message.getTime().split(" ")[1]);
		viewHolder.tv_type.setVisibility(View.VISIBLE);
		viewHolder.tv_device_name.setVisibility(View.VISIBLE);
		viewHolder.tv_time.setVisibility(View.VISIBLE);
		if (mode == Mode.Normal) {
			viewHolder.cb_selected.setVisibility(View.GONE);
			viewHolder.iv_arrow.setVisibility(View.VISIBLE);
			// A message state of 0 shows the dot. Any other value hides it with INVISIBLE, which
			// keeps its space in the layout.
			if (message.getMsgState() == 0) {
				viewHolder.iv_read_state.setVisibility(View.VISIBLE);
			} else {
				viewHolder.iv_read_state.setVisibility(View.INVISIBLE);
			}
			// A fresh listener is set on each bind, so a recycled view reports its current
			// position rather than the one it was created for.
			viewHolder.rl_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnItemGetAlarmInfoListener != null) {
						mOnItemGetAlarmInfoListener.onListener(position);
					}

				}
			});
		} else {
			viewHolder.iv_read_state.setVisibility(View.GONE);
			viewHolder.iv_arrow.setVisibility(View.GONE);
			viewHolder.cb_selected.setVisibility(View.VISIBLE);
			// a recycled row's box still has the listener of its old position
			viewHolder.cb_selected.setOnCheckedChangeListener(null);
			viewHolder.cb_selected.setChecked(false);
			// A tap on the right area flips the box; the flip fires the checked-change listener
			// below, which updates the selection map.
			viewHolder.rl_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (viewHolder.cb_selected.isChecked()) {
						viewHolder.cb_selected.setChecked(false);
					} else {
						viewHolder.cb_selected.setChecked(true);
					}
					
				}
				

			});
			// Set after the reset above, which fires no listener, and before the stored state is
			// applied below. That setChecked call fires this listener, but it writes only when the
			// stored entry disagrees, so it changes nothing.
			viewHolder.cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {			
						// Uses the position and message captured by this bind. Example: ticking
						// row 3 with no entry calls put(3, message), and unticking removes key 3;
						// if the map already matches the box, nothing changes.
						QvAlarmMsgItem item = isSelected.get(position, null);
						if (viewHolder.cb_selected.isChecked()) {
							if (item == null) {
								isSelected.put(position, message);
								QvAlarmMsgItem item1 = isSelected.get(position, null);
								Log.e("11111111111111111111", (item1 == null)+">>>>>>>>>>>>>>>"+position);
							}
						} else {
							if(item != null){
								isSelected.remove(position);
								Log.e("2222222222222222222222222", ">>>>>>>>>>>>>>>"+position);
							}
						}
					
				}
			});
			QvAlarmMsgItem item = isSelected.get(position, null);
			if(item != null){
				Log.e("11111111111111111111", "=============="+position);
				viewHolder.cb_selected.setChecked(true);
			}else{
				Log.e("2222222222222222222222222", "=============="+position);
				viewHolder.cb_selected.setChecked(false);
			}
		}

		return convertView;
	}

	public void setOnItemInfoListener(
			OnItemGetAlarmInfoListener onItemGetAlarmInfoListener) {
		this.mOnItemGetAlarmInfoListener = onItemGetAlarmInfoListener;
	}

	public interface OnItemGetAlarmInfoListener {
		void onListener(int position);
	}

	public enum Type {
		Checked,
		UnCheck
	}

	public void selectAll(){
		QvAlarmMsgItem item;
		// Example with three rows and the flag true: keys 0, 1 and 2 get their items, rows already
		// ticked keep theirs, and afterwards the flag turns false, so the next call empties the
		// map.
		for(int i = 0; i < alarmList.getList().size(); i++){
			item = isSelected.get(i, null);
			if(isAllSelected){
				if(item == null){
					isSelected.put(i, alarmList.getList().get(i));
				}
			}else{
				if(item != null){
					isSelected.remove(i);
				}				
			}
			this.notifyDataSetChanged();
		}
		if(isAllSelected){
			isAllSelected = false;
		}else{
			isAllSelected = true;
		}
	}
	
	/**
	 * Replacing the list clears old ticks, because their keys are positions in the previous list,
	 * and makes the next selectAll select everything.
	 */
	public void setData(QvAlarmMsg alarmList) {
		this.alarmList = alarmList;
		clear();
		isAllSelected = true;
		notifyDataSetChanged();
	}

	/**
	 * Switching mode also drops the ticks and resets selectAll, so a return to selection mode
	 * starts with every box empty.
	 */
	public void setMode(Mode mode) {
		this.mode = mode;
		clear();
		isAllSelected = true;
		notifyDataSetChanged();
	}


	static class HeaderViewHolder {
		TextView text;
	}
	
}
