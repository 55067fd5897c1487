package com.pridalio.android.paycologin.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 처리 중 표시 (숨기기는 어느 스레드에서나).
 */
public class ProgressDialogHelper {
    private static ProgressDialog dialog;

    public static synchronized void showProcessingDialog(Context context) {
        // Hides any dialog still held first, so at most one dialog is ever tracked.
        hideProcessingDialog();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static synchronized void hideProcessingDialog() {
        // The field is cleared under the lock before the dismiss is posted, so a dialog shown in
        // the meantime is never the one dismissed.
        final ProgressDialog shown = dialog;
        dialog = null;
        if (shown != null) {
            UiThreadHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shown.isShowing()) {
                        shown.dismiss();
                    }
                }
            });
        }
    }
}
