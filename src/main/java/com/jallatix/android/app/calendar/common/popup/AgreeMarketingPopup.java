/*
 * Shows a modal marketing-consent dialog from the custom_popup_agree_marketing layout and reports
 * the user's answer through a callback. The constructor hides the title, makes the window
 * background transparent, inflates the layout and turns off cancelling by back press or outside
 * touch. As a result, the dialog closes only through its three clickable views. The close button
 * and the no text both report TYPE_SELECT_NO, and the ok button reports TYPE_SELECT_OK.
 */
package com.jallatix.android.app.calendar.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;

// 마케팅 수신 동의 레이어 팝업
public class AgreeMarketingPopup extends Dialog implements View.OnClickListener {

    /**
     * Result codes passed to OnSelectValue.
     */
    public static final int TYPE_SELECT_OK    = 200;
    public static final int TYPE_SELECT_NO  = 201;

    private Button _btn_close , _btn_ok;
    private TextView _tv_no;

    /**
     * onClick calls this without a null check, so it must be set before the dialog is shown.
     */
    private OnSelectValueCallBack m_SelectValueCallBack = null;

    public interface OnSelectValueCallBack {
        void OnSelectValue(int position);
    }

    public void setOnSelectValueCallBack(OnSelectValueCallBack callback){
        m_SelectValueCallBack = callback;
    }

    public AgreeMarketingPopup(Context context) {

        super(context);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.custom_popup_agree_marketing);
        // Together with setCancelable(false), back presses and taps outside cannot close the
        // dialog.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        _btn_close = (Button)findViewById(R.id.btn_close);
        _btn_ok = (Button)findViewById(R.id.btn_ok);
        _tv_no = (TextView) findViewById(R.id.tv_no);

        _btn_close.setOnClickListener(this);
        _btn_ok.setOnClickListener(this);
        _tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The answer is reported before dismiss, so the callback runs while the dialog is still
        // showing.
        switch (v.getId()) {
            case R.id.btn_close: //닫기
                m_SelectValueCallBack.OnSelectValue(TYPE_SELECT_NO);
                dismiss();
                break;
            case R.id.btn_ok:
                m_SelectValueCallBack.OnSelectValue(TYPE_SELECT_OK);
                dismiss();
                break;
            case R.id.tv_no:
                m_SelectValueCallBack.OnSelectValue(TYPE_SELECT_NO);
                dismiss();
                break;
        }

    }
}
