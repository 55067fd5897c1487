/*
 * Shows a permission notice over a translucent black window and closes only through its OK button,
 * which returns RESULT_OK to the caller; back presses are ignored.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jallatix.android.app.calendar.R;

public class PermissionPopupActivity extends Activity implements View.OnClickListener {

	private Button btn_permission_ok;

	View background;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_permission_popup);

		setBackground();

		init();

		initView();
	}

	private void init() {
		getIntent();
	}

	private void initView() {
		btn_permission_ok = (Button) findViewById(R.id.btn_permission_ok);
		btn_permission_ok.setOnClickListener(this);
	}

	/**
	 * Left empty so the back key cannot dismiss the popup without a result.
	 */
	@Override
	public void onBackPressed() {
		// 뒤로가기 무시
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_permission_ok: {
			setResult(RESULT_OK);

			finish();
		}
			break;
		}
	}
	
	private void setBackground()
	{
		// Alpha 200 of 255 gives a mostly opaque black backdrop behind the popup layout.
		ColorDrawable d = new ColorDrawable(Color.BLACK);
		d.setAlpha(200);
		getWindow().setBackgroundDrawable(d);
	}
}
