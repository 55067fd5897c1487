package com.jallatix.android.app.calendar.common.util;

import android.app.Activity;

/**
 * @ClassName : MarketingUtils
 * @Description : 마케팅(광고 성과) 이벤트 전송
 */
public class MarketingUtils {

	private final Activity mActivity;

	public MarketingUtils(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 회원 가입 완료 이벤트
	 */
	public void joinSuccess() {
		Dlog.e("joinSuccess :: " + mActivity.getClass().getSimpleName());
	}
}
