/*
 * Shows a modal, untitled dialog that holds only a spinner on a transparent window and cannot be
 * cancelled by the user. showDialog and dissmissDialog skip the call when the dialog is already in
 * the requested state, and showDialog also skips it over a finishing Activity.
 */
package com.jallatix.android.app.calendar.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * @ClassName : CustomProgressDialog
 * @Description : 통신 중 표시하는 로딩 다이얼로그
 */
public class CustomProgressDialog extends Dialog {

	private final Context _context;

	public CustomProgressDialog(Context context) {
		super(context);
		_context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The spinner is created in code, so no layout resource is needed; because the dialog is
		// not cancelable, callers must close it with dissmissDialog.
		setContentView(new ProgressBar(context));
		setCancelable(false);
	}

	public void showDialog() {
		// Returns without showing when the context is an Activity that is already finishing; a
		// non-Activity context skips this check.
		if (_context instanceof Activity && ((Activity) _context).isFinishing()) {
			return;
		}
		if (!isShowing()) {
			show();
		}
	}

	public void dissmissDialog() {
		if (isShowing()) {
			dismiss();
		}
	}
}
