/*
 * Popup that shows one of two panels based on the "type" intent extra: the event-on panel for 0
 * and the event-off panel for any other value. Both panels show today's date. The close button and
 * the back key finish the popup with no transition animation. A NetworkManager is created at
 * startup, and its callbacks for request code 1044 only log the result or the message.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.CommonUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;

public class EventOnOffAlertActivity extends BaseActivity implements View.OnClickListener, NetworkManager.OnRequestResponse {
    public static final int ACTIVITY_REQUEST_CODE = 1100;
    public static final int ACTIVITY_RESULT_CODE_POPUP_FINISH = 1101;
    public static final int ACTIVITY_RESULT_CODE_APP_FINISH = 1102;
    /**
     * Read from the "type" extra with -1 as the default, so a missing extra selects the event-off
     * panel.
     */
    private int m_PopupType;

    private NetworkManager m_NetworkManager;
    private Button popup_close_button;


    private LinearLayout ll_event_on;
    private TextView tv_event_on_1;
    private TextView tv_event_on_2;

    private LinearLayout ll_event_off;

    private TextView tv_event_off_1;
    private TextView tv_event_off_2;
    private TextView tv_event_off_3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_on_off_alert);
        init();
        initView();


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 and 0 removes the closing transition animation.
        overridePendingTransition(0,0);
    }

    private void init() {
        m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);
        Intent intent = getIntent();
        if (intent != null) {
            m_PopupType = intent.getIntExtra("type", -1);
        }
    }

    private void initView() {
        popup_close_button = (Button) findViewById(R.id.popup_close_button);
        popup_close_button.setOnClickListener(this);

        ll_event_on = findViewById(R.id.ll_event_on);
        ll_event_off = findViewById(R.id.ll_event_off);


        if (m_PopupType == 0) {
            ll_event_on.setVisibility(View.VISIBLE);
            ll_event_off.setVisibility(View.GONE);

        } else {
            ll_event_on.setVisibility(View.GONE);
            ll_event_off.setVisibility(View.VISIBLE);
        }


        tv_event_on_1 = findViewById(R.id.tv_event_on_1);
        tv_event_on_2 = findViewById(R.id.tv_event_on_2);

        // The string resource is parsed as HTML so that its markup is shown as styled text.
        String expoTxt = String.format(getResources().getString(R.string.str_event_alarm_on));
        tv_event_on_1.setText(Html.fromHtml(expoTxt));

        // Today's date is formatted with the pattern "yyyy년 MM월 dd일" (year, month and day, each
        // followed by its Korean unit).
        String curDate = CommonUtils.getTodayDate("yyyy년 MM월 dd일");
        tv_event_on_2.setText(curDate);

        tv_event_off_1 = findViewById(R.id.tv_event_off_1);
        tv_event_off_2 = findViewById(R.id.tv_event_off_2);
        tv_event_off_3 = findViewById(R.id.tv_event_off_3);


        // Both panels get the date, whichever of them is visible.
        String curDate2 = CommonUtils.getTodayDate("yyyy년 MM월 dd일");
        tv_event_off_2.setText(curDate2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_close_button:
                finish();
                // Called after finish, like in onBackPressed, so the popup closes without
                // animation.
                overridePendingTransition(0,0);
                break;

        }
    }

    @Override
    public void OnRequestSuccess(int requestCode, String result) {
        // Only logs the result; no screen state changes.
        if (requestCode == 1044) {
            Dlog.e("nREQUEST_CLOSING_POPUP_RESPONSE_LOG result :: " + result);

        }
    }

    @Override
    public void OnRequestFail(int requestCode, String message) {
        if (requestCode == 1044) {
            Dlog.e(message);
        }
    }


}
