/*
 * A two-button confirm dialog in which the positive button confirms the page's JsResult and the
 * negative button cancels it, so the page's confirm call returns true or false.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.R;

public class JsConfirmAlert extends JsAlert {
	
	JsConfirmAlert(WebView view, String message, LangType langType, JsResult result) {
		super(view, message, langType, result);
	}
	
	@Override
	public AlertDialog createAlertDialog(Context context, String message, LangType langType) {
		
		String confirm = getLocaleString(R.string.com_pridalio_android_paycologin_confirm);
		// Both labels use the language stored on JsAlert; they would be empty without a Context,
		// but show stops before this point in that case.
		String cancel = getLocaleString(R.string.com_pridalio_android_paycologin_cancel);
		
		// Because the dialog is not cancelable, the two buttons and JsAlert.dismiss are the only
		// paths that settle the pending result, and JsAlert clears it so a second resolve is
		// ignored.
		return new PaycoLoginAlertDialogBuilder(context)
				.setMessage(message)
				.setPositiveButton(confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmJsResult();
					}
				})
				.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelJsResult();
					}
				})
				.setCancelable(false)
				.create();
	}
}
