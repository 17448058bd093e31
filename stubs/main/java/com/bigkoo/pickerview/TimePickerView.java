/*
 * Stands in for the time picker dialog of the "pickerview" library (com.bigkoo.pickerview), which
 * no registry serves. Only what the app calls: a Builder with the listener, the fields to pick
 * (setType: year, month, day, hour, minute, second) and the first date; show() opens a dialog
 * with Android's own DatePicker and TimePicker for those fields, and OK reports the picked time.
 * Android's pickers have no wheel labels, cycling or second field, so isCenterLabel, isCyclic,
 * setLabel and the second flag change nothing here.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private Calendar mDate;
    private AlertDialog mDialog;
    private LinearLayout mContent;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    private TimePickerView(Builder builder) {
        mContext = builder.context;
        mListener = builder.listener;
        mType = builder.type;
        mDate = builder.date != null ? builder.date : Calendar.getInstance();
    }

    public void setDate(Calendar date) {
        mDate = date;
        if (mDialog != null) {
            showDate();
        }
    }

    public void show() {
        if (mDialog == null) {
            mContent = new LinearLayout(mContext);
            mContent.setOrientation(LinearLayout.VERTICAL);
            if (mType[0] || mType[1] || mType[2]) {
                mDatePicker = new DatePicker(mContext);
                mContent.addView(mDatePicker);
            }
            if (mType[3] || mType[4]) {
                mTimePicker = new TimePicker(mContext);
                mTimePicker.setIs24HourView(true);
                mContent.addView(mTimePicker);
            }
            mDialog = new AlertDialog.Builder(mContext)
                    .setView(mContent)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> select())
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            showDate();
        }
        mDialog.show();
    }

    @SuppressWarnings("deprecation")
    private void showDate() {
        if (mDatePicker != null) {
            mDatePicker.updateDate(mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DAY_OF_MONTH));
        }
        if (mTimePicker != null) {
            // the calls that also exist below API 23
            mTimePicker.setCurrentHour(mDate.get(Calendar.HOUR_OF_DAY));
            mTimePicker.setCurrentMinute(mDate.get(Calendar.MINUTE));
        }
    }

    /** The shown date with the picked fields put in; fields not picked keep their value. */
    @SuppressWarnings("deprecation")
    private void select() {
        Calendar picked = (Calendar) mDate.clone();
        if (mDatePicker != null) {
            picked.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        }
        if (mTimePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, mTimePicker.getCurrentHour());
            picked.set(Calendar.MINUTE, mTimePicker.getCurrentMinute());
        }
        mDate = picked;
        if (mListener != null) {
            mListener.onTimeSelect(picked.getTime(), mContent);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which fields to pick: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
