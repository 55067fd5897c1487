/*
 * Dialog button handler that, on any button press, asks the owning JoinActivity to run its IP
 * check again through reqIpCheck.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.DialogInterface;

/**
 *  IP 확인을 다시 요청한다.
 */
class JoinIpCheckRetryListener implements DialogInterface.OnClickListener{

	final JoinActivity activity;

	JoinIpCheckRetryListener(JoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reqIpCheck();
	}
}
