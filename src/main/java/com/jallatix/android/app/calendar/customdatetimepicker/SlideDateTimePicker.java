/*
 * Shows a dialog with a date picker above a time picker and reports the chosen moment to a
 * listener. The Builder only fills in the picker's listener and initial date. show() creates a
 * PickerDialogFragment, gives it the listener directly and the initial date through its arguments
 * Bundle, and onCreateDialog reads that date back to set both pickers. The OK button merges both
 * pickers into one Date, and the cancel button calls onDateTimeCancel.
 */
package com.jallatix.android.app.calendar.customdatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * 날짜와 시간을 함께 고르는 다이얼로그
 * new SlideDateTimePicker.Builder(fm).setListener(listener).setInitialDate(date).build().show();
 */
public class SlideDateTimePicker {

	public static final String TAG = "SlideDateTimePicker";

	private final FragmentManager mFragmentManager;
	private SlideDateTimeListener mListener;
	private Date mInitialDate;

	public SlideDateTimePicker(FragmentManager fm) {
		mFragmentManager = fm;
	}

	public void show() {
		PickerDialogFragment dialog = new PickerDialogFragment();
		// The listener is assigned as a plain field rather than stored in the arguments, so a
		// fragment re-created by the system has a null mListener; the null checks in both buttons
		// cover that case.
		dialog.mListener = mListener;
		// 화면을 다시 만들어도 남도록 처음 날짜는 arguments 로
		Bundle args = new Bundle();
		// With no initial date set, the current time is used, so onCreateDialog finds a Date under
		// "initialDate" whenever the fragment comes from show().
		args.putSerializable("initialDate", mInitialDate == null ? new Date() : mInitialDate);
		dialog.setArguments(args);
		dialog.show(mFragmentManager, TAG);
	}

	public static class Builder {

		private final SlideDateTimePicker mPicker;

		public Builder(FragmentManager fm) {
			mPicker = new SlideDateTimePicker(fm);
		}

		public Builder setListener(SlideDateTimeListener listener) {
			mPicker.mListener = listener;
			return this;
		}

		public Builder setInitialDate(Date initialDate) {
			mPicker.mInitialDate = initialDate;
			return this;
		}

		/**
		 * Returns the same instance that the setters changed, so a setter called after build still
		 * affects it.
		 */
		public SlideDateTimePicker build() {
			return mPicker;
		}
	}

	@SuppressWarnings("deprecation")
	public static class PickerDialogFragment extends DialogFragment {

		SlideDateTimeListener mListener;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Calendar cal = Calendar.getInstance();
			// The key must match the one written in show().
			cal.setTime((Date) getArguments().getSerializable("initialDate"));

			final DatePicker datePicker = new DatePicker(getActivity());
			// Calendar.MONTH is zero-based, as is DatePicker's month, so the value passes through
			// without adjustment.
			datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			final TimePicker timePicker = new TimePicker(getActivity());
			// HOUR_OF_DAY gives 0 to 23, the 24-hour value that setCurrentHour takes.
			timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));

			LinearLayout layout = new LinearLayout(getActivity());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(datePicker);
			layout.addView(timePicker);

			return new AlertDialog.Builder(getActivity())
					.setView(layout)
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Calendar set = Calendar.getInstance();
							// clear() zeroes seconds and milliseconds, so picking 14:30 gives
							// exactly 14:30:00.000 instead of carrying over the current seconds.
							set.clear();
							// getMonth() is zero-based, matching what Calendar.set expects.
							set.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
									timePicker.getCurrentHour(), timePicker.getCurrentMinute());
							if (mListener != null) {
								mListener.onDateTimeSet(set.getTime());
							}
						}
					})
					.setNegativeButton("취소", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (mListener != null) {
								mListener.onDateTimeCancel();
							}
						}
					})
					.create();
		}
	}
}
