package com.jallatix.android.app.calendar.customdatetimepicker;

import java.util.Date;

/**
 * 날짜/시간 선택 결과를 받는 리스너
 */
public abstract class SlideDateTimeListener {

	/**
	 * 확인을 눌러 날짜와 시간을 정한 경우
	 */
	public abstract void onDateTimeSet(Date date);

	/**
	 * 취소한 경우
	 */
	public void onDateTimeCancel() {
	}
}
