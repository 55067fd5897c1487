/*
 * Thin wrappers around Toast.makeText that default the duration to Toast.LENGTH_SHORT; the
 * returned Toast is not shown yet.
 */
package com.pridalio.android.paycologin.widget;

import android.content.Context;
import android.widget.Toast;

public class PaycoLoginToast {
	
	public static final int DURATION_DEFAULT = Toast.LENGTH_SHORT;

	public static Toast makeText(Context context, CharSequence text) {
		return makeText(context, text, DURATION_DEFAULT);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
