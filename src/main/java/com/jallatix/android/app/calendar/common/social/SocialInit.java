package com.jallatix.android.app.calendar.common.social;

import android.content.Context;

/**
 * @ClassName : SocialInit
 * @Description : 소셜 로그인 SDK 초기화
 */
public class SocialInit {

	private final Context _context;

	public SocialInit(Context context) {
		_context = context;
	}

	public void setSocialInit() {
	}
}
