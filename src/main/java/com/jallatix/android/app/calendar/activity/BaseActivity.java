/*
 * Shared base for the app's screens. onCreate locks portrait, creates the helpers held in the
 * public fields and colours the status bar. It also sends a Google Analytics screen view named
 * after the concrete class and builds a GoogleApiClient for App Invites that is managed by this
 * activity. Subclasses must call super.onCreate before using m_Context or any helper, because all
 * of them are assigned there. tryWebLogin checks the web login cookie and, when it is missing or
 * unparsable while the preferences say the user is logged in, runs the login again through a new
 * WebContainer.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jallatix.android.app.calendar.BaseApplication;
import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.social.SocialLogout;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.MarketingUtils;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.jallatix.android.app.calendar.common.view.CustomProgressDialog;
import com.jallatix.android.app.calendar.common.view.WebContainer;

/**
 * @ClassName : BaseActivity
 * @Description : BaseActivity
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate; every helper below is built from it.
     */
    public Context m_Context;
    public CustomProgressDialog m_CustomProgressDialog;
    public UserInfoPreference m_UserInfoPreference;
    public AppPreference m_AppPreference;
    public Tracker m_Tracker;
    public SelfPermissionManager m_SelfPermissionManager;
    public MarketingUtils m_MarketingUtils;
    public SocialLogout m_SocialLogout;
    public GoogleApiClient mGoogleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setRequestedOrientation can throw IllegalStateException; catching it lets creation
            // carry on in whatever orientation results.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // 방향 고정 실패는 무시한다
        }
        m_Context = this;
        m_CustomProgressDialog = new CustomProgressDialog(m_Context);
        m_UserInfoPreference = new UserInfoPreference(m_Context);
        m_AppPreference = new AppPreference(m_Context);
        m_MarketingUtils = new MarketingUtils(this);
        m_SocialLogout = new SocialLogout();
        // These calls read m_Context, so they must come after it is assigned above.
        setStatusBarColor();
        initGoogleAnalytics();
        initGoogleApiClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 상태바 색상변경
     */
    private void setStatusBarColor() {
        // Status bar colouring needs API 21; older devices keep the default bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and translucent status cleared for
            // setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(m_Context, R.color.black) );
        }
    }

    /**
     * 구글애널리틱스 트래커 생성
     * 구글 애널리틱스 셋팅 함수
     */
    private void initGoogleAnalytics(){
        Dlog.e("Activity Name ::" + m_Context.getClass().getSimpleName());

        // Obtain the shared Tracker instance.
        BaseApplication application = (BaseApplication) getApplication();
        // Every screen shares the application's cached APP_TRACKER, so the screen name set next
        // stays on that shared tracker for later hits as well.
        m_Tracker = application.getTracker(BaseApplication.TrackerName.APP_TRACKER);

        //스크린네임
        m_Tracker.setScreenName(m_Context.getClass().getSimpleName());
        // Sends one screen view each time onCreate runs.
        m_Tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /*
     * GoogleApiClient 생성
     */
    private void initGoogleApiClient() {
        // GoogleApiClient 생성
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // Connection failures are only logged, so code using mGoogleApiClient
                        // cannot assume it is connected.
                        Dlog.e("GoogleApiClient onConnectionFailed : " + connectionResult.getErrorMessage());
                    }
                })
                .addApi(AppInvite.API)
                .build();
    }

    /**
     * Detects a lost web session. It reads the cookie string (nvl turns null into an empty string)
     * and extracts MemNo. If parsing returned ERROR or an empty value while m_UserInfoPreference
     * says the user is logged in, it runs webViewLogin on a new WebContainer to restore the
     * session. When the user is logged out it does nothing.
     */
    public void tryWebLogin() {
        //Android 버전 5 미만에선 CookieSyncManager 동기화 시작 필요
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            // Below API 21, cookies sync through CookieSyncManager, so syncing is started before
            // the cookie is read.
            CookieSyncManager.getInstance().startSync();
        }

        String cookie = StringUtils.nvl(WebViewUtils.getCookie());

        Dlog.e("weblogin cookies length : " + cookie.length());
        String memNo = WebViewUtils.webLoginCookiesParser(cookie,"MemNo");
        Dlog.e("weblogin MemNo cookie parse : " + memNo);

        //쿠키 깨졌는지 확인 하는 부분
        if( (memNo.equals("ERROR") || memNo.length() == 0) && m_UserInfoPreference.getIsLogin() ) {
            //수동로그인 시킴
            Dlog.e("weblogin ==== Try webViewLogin ====");
            WebContainer mWebContainer = new WebContainer(m_Context);
            WebViewUtils webViewUtils = new WebViewUtils( m_Context , mWebContainer );
            webViewUtils.webViewLogin();
        }

    }

}
