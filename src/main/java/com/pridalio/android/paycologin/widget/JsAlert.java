/*
 * Shows a native dialog for a JavaScript alert or confirm coming from a WebView and settles the
 * page's JsResult once. The static helpers build a subclass and call show, which asks the
 * subclass's createAlertDialog for the dialog. Button handlers in the subclasses call
 * confirmJsResult or cancelJsResult, and each of these clears mJsResult so that later calls do
 * nothing. dismiss cancels any result still pending before it closes the dialog.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;

public abstract class JsAlert {
	
	private final Context mContext;
	private final String mMessage;
	private final LangType mLangType;
	/**
	 * Set to null once the result is confirmed or cancelled, which turns both resolve methods into
	 * no-ops from then on.
	 */
	private JsResult mJsResult;
	private AlertDialog mAlertDialog;
	
	JsAlert(WebView webView, String message, LangType langType, JsResult result) {
		mContext = webView != null ? webView.getContext() : null;
		mMessage = message;
		mLangType = langType;
		mJsResult = result;
	}
	
	public JsAlert show() {
		// Without a WebView there is no Context to build a dialog with, so the page is released by
		// cancelling and callers get null instead of an alert.
		if (mContext == null) {
			cancelJsResult();
			return null;
		}
		
		return showAlertDialog();
	}
	
	public void dismiss() {
		// Cancelling first means a dialog closed from code still answers the page; if a button
		// already settled the result, this step does nothing.
		cancelJsResult();
		dismissAlertDialog();
	}
	
	void confirmJsResult() {
		if (mJsResult == null) {
			return;
		}
		
		mJsResult.confirm();
		mJsResult = null;
	}
	
	void cancelJsResult() {
		if (mJsResult == null) {
			return;
		}
		
		mJsResult.cancel();
		mJsResult = null;
	}

	protected abstract AlertDialog createAlertDialog(Context context, String message, LangType langType);
	
	private JsAlert showAlertDialog() {
		mAlertDialog = createAlertDialog(mContext, mMessage, mLangType);
		mAlertDialog.show();
		
		return this;
	}
	
	private void dismissAlertDialog() {
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
		
		mAlertDialog = null;
	}

	String getLocaleString(int resId) {
		// Returns empty text when no Context exists, though show never reaches dialog creation in
		// that case.
		if (mContext == null) {
			return "";
		}
		
		return AuthLocaleUtils.getStringLocaleLang(mContext, mLangType, resId);
	}
	
	public static JsAlert showCheckAlert(WebView view, String message, LangType langType, JsResult result) {
		JsCheckAlert jsAlert = new JsCheckAlert(view, message, langType, result);
		return jsAlert.show();
	}
	
	public static JsAlert showConfirmAlert(WebView view, String message, LangType langType, JsResult result) {
		JsConfirmAlert jsAlert = new JsConfirmAlert(view, message, langType, result);
		return jsAlert.show();
	}
}
