package com.jallatix.android.app.calendar.common.social;

import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.auth.PaycoLoginManager;

/**
 * @ClassName : SocialLogout
 * @Description : 소셜 로그인 SDK 로그아웃 (페이코: 서버 로그아웃 후 SDK 의 로그인 정보 삭제, 연결 실패면 onFail 로 유지)
 */
public class SocialLogout {

	public void logout(OnLogoutListener onLogoutListener) {
		PaycoLoginManager.getInstance().logout(onLogoutListener);
	}
}
