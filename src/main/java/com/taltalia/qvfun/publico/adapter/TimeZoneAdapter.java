/*
 * Shows a list of TimeZone entries in a RecyclerView and marks the one at mSelectedPos. A click on
 * a bound row casts the context to an Activity, sets the row's zone as the result and finishes
 * that activity. The adapter must therefore be built with the picker activity as its context.
 * After openLoadAnimation(SLIDEIN_BOTTOM), rows slide up the first time each position is attached.
 */
package com.taltalia.qvfun.publico.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvfun.publico.entity.TimeZone;

import java.util.List;

/**
 * The rows of TimezoneSelectActivity: each zone, with a mark on the selected one. A tap returns
 * the zone to the caller as RESULT_OK with the "time_zone" extra and closes the picker.
 */
public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.ViewHolder> {
    /** Rows slide up into place the first time they are shown. */
    public static final int SLIDEIN_BOTTOM = 3;

    private final Context mContext;
    private final int mLayoutResId;
    private final List<TimeZone> mData;
    /**
     * -1 means no row is marked; setSelectedPos redraws every row.
     */
    private int mSelectedPos = -1;
    private int mAnimationType;
    /**
     * The highest position animated so far. Rows at or below it are not animated again, so
     * scrolling back up shows no slide.
     */
    private int mLastAnimatedPos = -1;

    public TimeZoneAdapter(Context context, int layoutResId, List<TimeZone> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void setSelectedPos(int selectedPos) {
        mSelectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to the constructor and tells the view only about the new range.
     * Example: with 10 rows and 5 new ones, positions 10 to 14 are notified.
     */
    public void addData(List<TimeZone> data) {
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final, so a click returns the zone this row was bound with.
        final String timeZone = mData.get(position).getTimeZone();
        holder.tvTimeZone.setText(timeZone);
        // Both VISIBLE and GONE are set on every bind because holders are reused; otherwise a
        // reused row could keep an old mark.
        holder.ivSelect.setVisibility(position == mSelectedPos ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = (Activity) mContext;
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppConst.TIME_ZONE, timeZone));
                activity.finish();
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Example: with rows 0 to 7 already animated, attaching row 8 animates it and raises
        // mLastAnimatedPos to 8. Reattaching row 3 does nothing.
        if (mAnimationType == SLIDEIN_BOTTOM && position > mLastAnimatedPos) {
            mLastAnimatedPos = position;
            // Starts one row height below its place and moves to 0 in 300 ms.
            ObjectAnimator.ofFloat(holder.itemView, "translationY",
                    holder.itemView.getMeasuredHeight(), 0).setDuration(300).start();
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTimeZone;
        final ImageView ivSelect;

        ViewHolder(View itemView) {
            super(itemView);
            // Every row layout passed in must contain tv_time_zone and iv_item_select.
            tvTimeZone = itemView.findViewById(R.id.tv_time_zone);
            ivSelect = itemView.findViewById(R.id.iv_item_select);
        }
    }
}
