package com.jallatix.android.app.calendar.common.social;

import android.content.Context;

import com.jallatix.android.app.calendar.R;
import com.pridalio.android.paycologin.auth.PaycoLoginManager;

/**
 * @ClassName : SocialInit
 * @Description : 소셜 로그인 SDK 초기화 (페이코 로그인 SDK)
 */
public class SocialInit {

	// 페이코 로그인 서비스 제공자 코드, 클라이언트 아이디/시크릿
	private static final String PAYCO_SERVICE_PROVIDER_CODE = "JALLATIX";
	private static final String PAYCO_CLIENT_ID = "jallatix_calendar_android";
	private static final String PAYCO_CLIENT_SECRET = "Jc2026PaycoLoginSecret";

	private final Context _context;

	public SocialInit(Context context) {
		_context = context;
	}

	public void setSocialInit() {
		PaycoLoginManager.getInstance().init(_context, PAYCO_SERVICE_PROVIDER_CODE, PAYCO_CLIENT_ID, PAYCO_CLIENT_SECRET,
				_context.getString(R.string.app_name));
	}
}
