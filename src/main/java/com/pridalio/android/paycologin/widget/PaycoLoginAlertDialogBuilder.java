/*
 * An AlertDialog.Builder on the Holo light theme whose setMessage variants replace the standard
 * message with a styled, padded TextView set as the dialog's custom view. The int and String
 * overloads build that view the same way and default to centered text. They return this builder
 * type so that calls chain into the rest of the builder API.
 */
package com.pridalio.android.paycologin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.pridalio.android.paycologin.R;

public class PaycoLoginAlertDialogBuilder extends AlertDialog.Builder {
	
	/**
	 * Kept so the message TextView can be built and styled after construction.
	 */
	Context context;
	
	public PaycoLoginAlertDialogBuilder(Context context) {
		super(context, AlertDialog.THEME_HOLO_LIGHT);
		this.context = context;
	}

	/**
	 * Calls the gravity overload with Gravity.CENTER, so resource messages are centered unless a
	 * gravity is passed.
	 */
	@Override
	public PaycoLoginAlertDialogBuilder setMessage(int messageId) {
		return setMessage(messageId, Gravity.CENTER);
	}
	
	public PaycoLoginAlertDialogBuilder setMessage(int messageId, int gravity) {
		// The message goes in through setView rather than the builder's own message, so a later
		// setView call replaces it and each further setMessage call replaces the previous
		// TextView.
		TextView textView = new TextView(context);
		textView.setTextAppearance(context, R.style.com_pridalio_android_paycologin_alert_dialog_text_T1);
		textView.setText(messageId);
		textView.setGravity(gravity);
		
		// Padding comes from dimension resources that getDimensionPixelSize has already converted
		// to whole pixels.
		int leftPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_left);
		int topPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_top);
		int rightPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_right);
		int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_bottom);
		textView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
		super.setView(textView);
		return this;
	}
	
	/**
	 * Calls with a String argument resolve to this overload rather than the inherited CharSequence
	 * one, while an argument typed as CharSequence still reaches the standard message.
	 */
	public PaycoLoginAlertDialogBuilder setMessage(String message) {
		return setMessage(message, Gravity.CENTER);
	}
	
	public PaycoLoginAlertDialogBuilder setMessage(String message, int gravity) {
		TextView textView = new TextView(context);
		textView.setTextAppearance(context, R.style.com_pridalio_android_paycologin_alert_dialog_text_T1);
		textView.setText(message);
		textView.setGravity(gravity);

		int leftPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_left);
		int topPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_top);
		int rightPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_right);
		int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.com_pridalio_android_paycologin_alert_dialog_padding_bottom);
		textView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
		
		super.setView(textView);
		return this;
	}
	
	@Override
	public AlertDialog create() {
		return super.create();
	}
	
	@Override
	public AlertDialog show() {
		return super.show();
	}
}
