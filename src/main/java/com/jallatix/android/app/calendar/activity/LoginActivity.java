package com.jallatix.android.app.calendar.activity;

import android.os.Bundle;

/**
 * @ClassName : LoginActivity
 * @Description : 로그인 (로그인 이슈에서 채운다)
 */
public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
