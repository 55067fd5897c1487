/*
 * Shows a dimmed popup asking the user to consent to receiving ads, and returns the choice to the
 * caller as the activity result. Either button hides the button row and shows today's date with
 * the outcome text. After one second it sets RESULT_OK for agree or RESULT_CANCELED for refuse,
 * then finishes. Back presses are ignored, so in this code only the two buttons close it.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.util.DateUtils;

public class AdAgreePopupActivity extends Activity implements OnClickListener {


    private Button btn_ad_agree_ok, btn_ad_agree_cancel;
    private TextView tv_like_title,tv_ad_agree_date;
    private LinearLayout ll_agree_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackground();

        setContentView(R.layout.activity_ad_agree_popup);

        init();
        initView();
    }

    private void init() {
        getIntent();
    }

    private void initView() {
        btn_ad_agree_ok = (Button) findViewById(R.id.btn_ad_agree_ok);
        btn_ad_agree_ok.setOnClickListener(this);

        btn_ad_agree_cancel = (Button) findViewById(R.id.btn_ad_agree_cancel);
        btn_ad_agree_cancel.setOnClickListener(this);



        tv_like_title = (TextView) findViewById(R.id.tv_like_title);
        // Html.fromHtml renders the font and bold tags, so the quoted button label appears bold in
        // the accent colour.
        tv_like_title.setText(Html.fromHtml("받으시려면<font color=\"#ff622e\"><b> \'좋아요\'</b></font> 버튼을"));

        ll_agree_btn = (LinearLayout) findViewById(R.id.ll_agree_btn);
        tv_ad_agree_date = (TextView) findViewById(R.id.tv_ad_agree_date);

    }


    @Override
    public void onClick(View view) {

        // Both branches follow the same steps and differ only in the status text and the result
        // code.
        switch (view.getId()) {
            case R.id.btn_ad_agree_ok:
                ll_agree_btn.setVisibility(View.GONE);
                tv_ad_agree_date.setVisibility(View.VISIBLE);
                tv_ad_agree_date.setText(DateUtils.getTodayDate("yyyy년 MM월 dd일")+" 수신동의 처리");

                // The one-second delay keeps the dated confirmation on screen before the result is
                // delivered and the popup closes.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, 1000);
                break;
            case R.id.btn_ad_agree_cancel:
                ll_agree_btn.setVisibility(View.GONE);
                tv_ad_agree_date.setVisibility(View.VISIBLE);
                tv_ad_agree_date.setText(DateUtils.getTodayDate("yyyy년 MM월 dd일")+" 수신거부 처리");

                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                }, 1000);

                break;
            default:
                break;
        }

    }

    /**
     * Paints the window black at alpha 200 out of 255, so the screen underneath shows through
     * dimmed behind the popup.
     */
    private void setBackground() {
        ColorDrawable colorDrawable = new ColorDrawable(0xff000000);
        colorDrawable.setAlpha(200);
        getWindow().setBackgroundDrawable(colorDrawable);
    }

    /**
     * Left empty, so Back cannot dismiss the popup without one of the buttons recording a choice.
     */
    @Override
    public void onBackPressed() {

    }
}
