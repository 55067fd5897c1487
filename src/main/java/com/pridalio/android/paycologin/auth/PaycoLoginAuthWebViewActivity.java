/*
 * Runs a WebView-based PAYCO login, sign-up or service-agreement page and returns the outcome to
 * the caller through activity results. onCreate reads the language and action type, then
 * checkThirdParty takes the third-party flag from the preference cache or from MemberApi before
 * makeInfos builds the start URL with a fresh state value and initView loads it. AuthWebViewClient
 * intercepts navigation: redirect-URI hits are checked against the stored state and handed to
 * getUserTokenInfos, agreement redirects return the provision token, and special SMS-info URLs
 * trigger JavaScript callbacks. Runtime phone and SMS permissions are requested as certain pages
 * start, and an SMS receiver registered only while resumed feeds verification numbers back into
 * the page.
 */
package com.pridalio.android.paycologin.auth;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.env.UrlMakeHelper;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.provider.ThirdPartyInfo;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;
import com.pridalio.android.paycologin.preference.ServiceProviderPreference;
import com.pridalio.android.paycologin.util.AppInfoUtils;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;
import com.pridalio.android.paycologin.util.AuthStateUtils;
import com.pridalio.android.paycologin.util.JavascriptInvoker;
import com.pridalio.android.paycologin.util.NetworkStateUtils;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.PaycoLoginUtils;
import com.pridalio.android.paycologin.util.PermissionUtils;
import com.pridalio.android.paycologin.util.PhoneNumberUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UrlSchemeUtils;
import com.pridalio.android.paycologin.util.Version;
import com.pridalio.android.paycologin.widget.JsAlert;
import com.pridalio.android.paycologin.widget.PaycoLoginAlertDialogBuilder;
import com.pridalio.android.paycologin.widget.TitleMenuView;

import java.util.Locale;

import org.json.JSONObject;

public class PaycoLoginAuthWebViewActivity extends AuthBaseActivity {
    private static final String TAG = PaycoLoginAuthWebViewActivity.class.getSimpleName();

    /**
     * A multiple of four, so its two lowest bits are clear; READ_PHONE_STATE and RECEIVE_SMS each
     * set one of those bits, which lets them be OR-ed into one code (BASE_REQUEST_CODE + 3) and
     * separated again with bit masks in onRequestPermissionsResult.
     */
    private static final int BASE_REQUEST_CODE = 172240896;
    private static final int READ_PHONE_STATE = BASE_REQUEST_CODE + 1;
    private static final int RECEIVE_SMS = BASE_REQUEST_CODE + 2;
    private static final String INTENT_PROTOCOL_START = "intent:";
    private static final String INTENT_PROTOCOL_INTENT = "#Intent;";
    private static final String MARKET_PROTOCOL_START = "market:";

    /**
     * Stays null until initView runs after the third-party check, which is why onBackPressed tests
     * it before use.
     */
    private WebView webView = null;
    private TitleMenuView titleMenuView;

    private String url = "";
    private AuthActionType authActionType = null;
    /**
     * Replaced by a freshly generated value on every makeInfos call and compared with the state
     * query parameter when the redirect URI is reached.
     */
    private String authState = "";
    /**
     * Set only in the SERVICE_AGREEMENT case of makeInfos; the agreement redirect branch writes
     * extra info into it and returns it in the result intent.
     */
    private ProvisionTokenInfo provisionTokenInfo = null;

    private int successResponseCode = RESULT_OK;
    /**
     * Starts as RESULT_CANCELED; makeInfos replaces it with the login or join fail code, while the
     * agreement flow keeps the default.
     */
    private int failResponseCode = RESULT_CANCELED;

    private LangType langType = LangType.KOREAN;

    private boolean readyFillSmsInfo = false;

    /**
     * True while a permission dialog launched from onPageStarted is pending; it blocks further
     * requests until onRequestPermissionsResult clears it.
     */
    private boolean mIsWaitingPermissionRequest = false;

    /**
     * Held so onDestroy can dismiss a dialog still on screen when the activity goes away.
     */
    private JsAlert mJsAlert;
    /**
     * JavaScript function name from the callback query parameter of the phone-number URL, kept so
     * it can be invoked later once READ_PHONE_STATE is granted.
     */
    private String mPhoneNumberJsCallback;
    private String mSmsAuthNumberJsCallback;

    /**
     * Registered in onResume and unregistered in onPause, so SMS broadcasts are handled only while
     * this screen is in the foreground.
     */
    private BroadcastReceiver phoneSmsNotiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkPhoneSms(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any localized string or URL is built, since both use langType.
        langType = PaycoLoginConfig.getLangType();

        setContentView(R.layout.com_pridalio_android_paycologin_auth_webview);

        titleMenuView = (TitleMenuView) findViewById(R.id.com_pridalio_android_paycologin_title_menu_view);

        attachEvents();

        // Must be read before checkThirdParty, because makeInfos switches on it and a null value
        // would throw there.
        authActionType = (AuthActionType) getIntent().getSerializableExtra(PaycoLoginConstants.PARAM_AUTH_ACTION_TYPE);

        checkThirdParty();
    }

    /**
     * Uses the cached third-party flag when present; otherwise asks MemberApi, stores the Y or N
     * answer, and only then builds the URL and view. Any other answer or an unreadable response
     * ends the activity with failResponseCode.
     */
    private void checkThirdParty() {
        final ServiceProviderPreference preference = ServiceProviderPreference.get();
        // A null Boolean means the flag has not been stored yet, so the server must be asked.
        if (preference.isThirdParty() == null) {
            checkThirdPartyInternal(new HttpExecutor.OnResponseListener<JSONObject>() {
                @Override
                public void onSuccess(final ApiResult<JSONObject> result) {
                    // The listener may be called off the main thread, and makeInfos, initView and
                    // the dialogs touch views, so the work is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (result.getData() == null) {
                                    PaycoLoginLoggerUtils.printError(TAG, result.getData(), "MemberApi.getThirdPartyYn() API data is null");
                                    doPostActions(failResponseCode);
                                    return;
                                }

                                ThirdPartyInfo response = new ThirdPartyInfo(result.getData());
                                if ("Y".equals(response.getThirdPartyYn())) {
                                    preference.setThirdParty(true);
                                    makeInfos(authActionType);
                                    initView();
                                } else if ("N".equals(response.getThirdPartyYn())) {
                                    preference.setThirdParty(false);
                                    makeInfos(authActionType);
                                    initView();
                                } else {
                                    PaycoLoginLoggerUtils.printError(TAG, result.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                                    doPostActions(failResponseCode);
                                }
                            } catch (Exception e) {
                                PaycoLoginLoggerUtils.printError(TAG, result.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                                doPostActions(failResponseCode);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(final Exception exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.e(TAG, "MemberApi.getThirdPartyYn() API call not success:"+ exception.getMessage());
                            // makeInfos has not run on this path, so the dialog reports
                            // RESULT_CANCELED.
                            showWebViewError(RESULT_CANCELED);
                        }
                    });
                }
            });
        } else {
            makeInfos(authActionType);
            initView();
        }
    }

    private void checkThirdPartyInternal(HttpExecutor.OnResponseListener<JSONObject> listener) {
        MemberApi.getThirdPartyYn(PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), listener);
    }

    /**
     * Configures the WebView, attaches both clients and loads the URL prepared by makeInfos; it
     * must run after makeInfos or it loads the empty initial url.
     */
    private void initView() {
        webView = (WebView) findViewById(R.id.com_pridalio_android_paycologin_auth_webview);
        webView.setWebViewClient(new AuthWebViewClient());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // Chrome 개발자 도구 활성화
        if (PaycoLoginConfig.isDebugEnable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote Chrome debugging is turned on only in debug builds and only on API levels
            // that provide it.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // On API 18 and below WebView can offer to save form passwords, so that is turned off
            // there.
            webView.getSettings().setSavePassword(false);
        }

        // The user agent is tagged with the SDK name and version so the server can recognize
        // requests coming from this SDK.
        String userAgentString = AppInfoUtils.getUserAgentString(webView,
                PaycoLoginConstants.PAYCO_LOGIN_SDK_NAME, "1.5.5");
        webView.getSettings().setUserAgentString(userAgentString);

        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger.d(TAG, "Show javascript alert: " + message);
                // Returning true tells the WebView the app will complete the JsResult itself;
                // JsAlert receives it to confirm or cancel.
                mJsAlert = JsAlert.showCheckAlert(view, message, langType, result);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Logger.d(TAG, "Show javascript confirm alert: " + message);
                mJsAlert = JsAlert.showConfirmAlert(view, message, langType, result);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                displayTitle(title);

                super.onReceivedTitle(view, title);
            }
        });

        Logger.d(TAG, "open url : " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and closes the activity only when there is nothing
        // left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isIntentScheme(String url) {
        Logger.d(TAG, "isIntentScheme : " + url);
        if (url.startsWith(INTENT_PROTOCOL_START)) {
            int customUrlStartIndex = INTENT_PROTOCOL_START.length();
            final int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);

            if (customUrlEndIndex < 0) {
                return false;
            }

            String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
            Logger.d(TAG, "customUrl :: " + customUrl);
            return true;
        }

        return false;
    }

    private boolean isMarketScheme(String url) {
        if (url.startsWith(MARKET_PROTOCOL_START)) {
            return true;
        }

        return false;
    }

    private void attachEvents() {
        titleMenuView.setTitleClickListener(new TitleMenuView.TitleClickListener() {
            @Override
            public void onTitleClicked(TitleMenuView.TitleEventType titleEventType) {
                // The left title button behaves like the system back key, while the right one
                // closes the activity outright.
                if (TitleMenuView.TitleEventType.LEFT.equals(titleEventType)) {
                    onBackPressed();
                } else if (TitleMenuView.TitleEventType.RIGHT.equals(titleEventType)) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; unregistering a receiver that was never
        // registered would throw, so the two must stay balanced.
        registerReceiver(phoneSmsNotiReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(phoneSmsNotiReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mJsAlert != null) {
            mJsAlert.dismiss();
            mJsAlert = null;
        }
    }

    /**
     * When the page title equals the localized WebView-error string, the app name is shown instead
     * of that error text.
     */
    private void displayTitle(String title) {
        String serverError = AuthLocaleUtils.getStringLocaleLang(PaycoLoginAuthWebViewActivity.this, langType, R.string.com_pridalio_android_paycologin_webview_error);

        if (serverError.equals(title.trim())) {
            titleMenuView.setCenterTitle(PaycoLoginConfig.getAppName());
        } else {
            titleMenuView.setCenterTitle(title.trim());
        }
    }

    /**
     * Auth URL 생성하는 함수
     */
    private void makeInfos(AuthActionType authActionType) {
        // A new state is generated before each URL is built, so a redirect carrying the state from
        // an earlier attempt fails the check in shouldOverrideUrlLoading.
        authState = AuthStateUtils.generateAuthState();

        switch (authActionType) {
            case LOGIN:
                Uri.Builder loginUriBuilder = UrlManager.getAuthLoginUrl(
                        PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), PaycoLoginConfig.getAuthRedirectUri(), "Y", langType.getServerCode(), authState).buildUpon();
                // The login URL carries a version string adjusted for the environment type, while
                // the join URL gets the plain version number.
                loginUriBuilder.appendQueryParameter(PaycoLoginConstants.LOGIN_WEBVIEW_PARAM_SDK_VERSION_KEY, Version
                        .makeVersionAppendingByEnvType("1.5.5", PaycoLoginConfig.getEnvType()));
                Uri loginUri = loginUriBuilder.build();
                url = loginUri.toString();
                failResponseCode = AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode();
                break;

            case JOIN:
                Uri.Builder joinUriBuilder = UrlManager.getAuthJoinUrl(
                        PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), PaycoLoginConfig.getAuthRedirectUri(), "Y", langType.getServerCode(), authState).buildUpon();
                joinUriBuilder.appendQueryParameter(PaycoLoginConstants.LOGIN_WEBVIEW_PARAM_SDK_VERSION_KEY, "1.5.5");
                Uri joinUri = joinUriBuilder.build();
                url = joinUri.toString();
                failResponseCode = AuthCallbackResultCodeOffset.JOIN_FAIL.toResultCode();
                break;

            case SERVICE_AGREEMENT:
                // Requires the caller to pass a ProvisionTokenInfo extra for this action type,
                // since its token is read immediately.
                provisionTokenInfo = (ProvisionTokenInfo) getIntent().getSerializableExtra(PaycoLoginConstants.PARAM_PROVISION_TOKEN_INFO_OBJECT);
                url = UrlMakeHelper.getTermsUrl(provisionTokenInfo.getProvisionToken(), langType.getServerCode());
                break;

            default:
                break;
        }
    }

    /**
     * Skipped when the activity is already finishing, so no dialog is shown on a closing window.
     */
    private void showWebViewError(final int resCode) {
        if (isFinishing()) {
            return;
        }

        // The empty placeholder is shown behind the dialog in place of the failed page.
        View webViewEmpty = findViewById(R.id.com_pridalio_android_paycologin_auth_webview_empty);
        webViewEmpty.setVisibility(View.VISIBLE);

        int messageRes = R.string.com_pridalio_android_paycologin_webview_error_msg;
        // With no data connection the message says the network is unavailable; otherwise a generic
        // page-error message is used.
        if (!NetworkStateUtils.isDataConnected(PaycoLoginAuthWebViewActivity.this)) {
            messageRes = R.string.com_pridalio_android_paycologin_network_state_not_available;
        }

        new PaycoLoginAlertDialogBuilder(PaycoLoginAuthWebViewActivity.this)
                .setMessage(AuthLocaleUtils.getStringLocaleLang(PaycoLoginAuthWebViewActivity.this, langType, messageRes))
                .setPositiveButton(
                        AuthLocaleUtils.getStringLocaleLang(PaycoLoginAuthWebViewActivity.this, langType, R.string.com_pridalio_android_paycologin_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog has only this button, so confirming always completes
                                // the activity with the given result code.
                                doPostActions(resCode);
                            }
                        }
                ).create().show();
    }

    /**
     * When the loaded URL carries the history-filtering parameter with the expected value
     * (case-insensitive, trimmed), the back stack is cleared so back cannot return to earlier
     * pages. A URL that fails to parse is logged and leaves history untouched.
     */
    private void clearWebViewHistory(WebView webView, String url) {
        String checkBack = null;

        try {
            Uri uri = Uri.parse(url);
            checkBack = uri.getQueryParameter(PaycoLoginConstants.PARAM_WEBVIEW_HISTORY_FILTERING);

        } catch (Exception e) {
            String logMsg = e.getMessage() + "|| Error URL=" + url;
            Logger.e(TAG, logMsg, e);
        }

        if (checkBack != null && checkBack.trim().equalsIgnoreCase(PaycoLoginConstants.PARAM_WEBVIEW_HISTORY_FILTERING_VALUE)) {
            webView.clearHistory();
        }
    }

    /**
     * Rebuilds messages from the raw PDUs in the broadcast and checks the joined body for a
     * verification number.
     */
    private void checkPhoneSms(Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            StringBuilder sb = new StringBuilder();

            Bundle bundle = intent.getExtras();

            SmsMessage[] msgs = null;

            String smsMsg = "";

            if (bundle != null) {    //---문자를 읽기---
                // A long SMS arrives as several PDUs, each turned into its own SmsMessage.
                Object[] pdUs = (Object[]) bundle.get("pdus");
                msgs = new SmsMessage[pdUs.length];

                for (int i = 0; i < pdUs.length; i++)
                    msgs[i] = SmsMessage.createFromPdu((byte[]) pdUs[i]);

                // smsMsg accumulates across parts, so after part two the check sees the text of
                // parts one and two together; a number split across parts is found once its
                // closing bracket arrives.
                for (SmsMessage msg : msgs) {
                    smsMsg += msg.getMessageBody().trim();

                    String from = msg.getDisplayOriginatingAddress().trim();

                    checkAuthMobileNumber(smsMsg, from);
                }

            }
        }
        readyFillSmsInfo = false;
    }

    /**
     * Sms 본문에서 Auth 번호를 추출하여 발신번호가 일치하면 웹뷰에 전달한다.
     */
    private void checkAuthMobileNumber(String smsMsg, String from) {
        // The body must contain the auth prefix and a ']' after the last '['. For "... [123456]"
        // the text between them, "123456", is taken; if there is a ']' but no '[' at all,
        // lastIndexOf gives -1 and the text from the start up to the last ']' is used.
        if (StringUtils.isNotBlank(smsMsg) && smsMsg.contains(PaycoLoginConstants.AUTH_SMS_CHECK_PREFIX) && smsMsg.lastIndexOf("[") < smsMsg.lastIndexOf("]")) {
            int fromIdx = smsMsg.lastIndexOf("[")+1;
            int lastIdx = smsMsg.lastIndexOf("]");

            String paycoAuthNumber = smsMsg.substring(fromIdx, lastIdx);
            // The number is passed to the page only if it passes the format check and the sender
            // equals the call-center number exactly.
            if (PaycoLoginUtils.checkPhoneSmsAuthNumber(paycoAuthNumber) && from.equals(PaycoLoginConstants.CALL_CENTER_TELEPHONE_NUMBER)) {
                callJsBySmsAuthNumber(paycoAuthNumber);
            }
        }
    }

    private void callJsBySmsAuthNumber(String authNumber) {
        // 인증번호는 PAYCO 페이지에만 넘긴다
        if (!isPaycoPage()) {
            return;
        }
        // The constant is a format string, and the auth number fills its placeholder to form the
        // javascript URL the page runs.
        webView.loadUrl(String.format(PaycoLoginConstants.AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER_JS_CALLBACK, authNumber));
    }

    private void callJsByPaycoAuth(String url) {
        Uri uri = Uri.parse(url);
        // The host picks the request: a phone-number request stores its callback and fills at once
        // if READ_PHONE_STATE is already held, otherwise the fill waits for
        // onRequestPermissionsResult.
        if (uri.getHost().equals(PaycoLoginConstants.AUTH_SMS_INFO_BY_PHONE_NUMBER_HOST)) {
            mPhoneNumberJsCallback = uri.getQueryParameter(PaycoLoginConstants.AUTH_SMS_INFO_CALLBACK_KEY);

            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                callJsByFillMobileNumber();
            }
        } else if (uri.getHost().equals(PaycoLoginConstants.AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER_HOST)) {
            mSmsAuthNumberJsCallback = uri.getQueryParameter(PaycoLoginConstants.AUTH_SMS_INFO_CALLBACK_KEY);
        }
    }

    private void callJsByFillMobileNumber() {
        if (mPhoneNumberJsCallback == null) {
            Logger.e(TAG, "Not found javascript callback for filling phone number");
            return;
        }

        // 전화번호는 PAYCO 페이지의 자바스크립트 함수에만 넘긴다
        if (!mPhoneNumberJsCallback.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*") || !isPaycoPage()) {
            return;
        }

        String localeMobileNumberString = AppInfoUtils.getValidMobileNumber();
        if (StringUtils.isNotBlank(localeMobileNumberString)) {
            // The stored local number is rewritten with the Korean country calling code before it
            // reaches the page.
            String phoneNumber = PhoneNumberUtils.withCountryCallingCode(Locale.KOREA, localeMobileNumberString);

            // The page callback receives "0" as its first argument and the phone number as its
            // second.
            JavascriptInvoker.invoke(webView, mPhoneNumberJsCallback, "0", phoneNumber);
        }
    }

    /**
     * 웹뷰가 PAYCO 페이지를 보여주고 있는지
     */
    private boolean isPaycoPage() {
        // String.valueOf turns a null current URL into "null", which never matches. The trailing
        // "/" means a URL made of the base URL followed by more host text does not count as a
        // PAYCO page.
        return String.valueOf(webView.getUrl()).startsWith(UrlManager.getPaycoServerBaseUrl() + "/");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes without every BASE_REQUEST_CODE bit set belong to other requests and are
        // ignored here.
        if ((requestCode & BASE_REQUEST_CODE) != BASE_REQUEST_CODE) {
            return;
        }

        mIsWaitingPermissionRequest = false;

        // Matches both BASE_REQUEST_CODE + 1 and the combined BASE_REQUEST_CODE + 3, since each
        // has the READ_PHONE_STATE bit set.
        if ((requestCode & READ_PHONE_STATE) == READ_PHONE_STATE) {
            for (int i = 0; i < permissions.length; i++) {
                if (!permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                    continue;
                }

                // Only a grant of READ_PHONE_STATE triggers work here; a RECEIVE_SMS grant needs
                // none because the SMS receiver is already registered.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callJsByFillMobileNumber();
                }
            }
        }
    }

    /**
     * Routes navigation through the redirect, agreement and SMS-info handlers, asks for
     * permissions on certain pages and shows an error dialog on load failure.
     */
    private class AuthWebViewClient extends WebViewClient {

        public AuthWebViewClient() {
            super();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showWebViewError(RESULT_CANCELED);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // No new request is made while an earlier permission dialog is still pending.
            if (view == null || url == null || mIsWaitingPermissionRequest) {
                return;
            }

            PermissionUtils.Request request = null;
            // Branch order matters: on the certify page during JOIN only RECEIVE_SMS is asked for,
            // while the same page in other flows falls to the last branch and asks for both
            // permissions.
            if (endsWithUrl(url, PaycoLoginConstants.UrlPathForPermission.CERTIFY_PATH) && authActionType == AuthActionType.JOIN) {
                request = new PermissionUtils.Request(RECEIVE_SMS, Manifest.permission.RECEIVE_SMS);
            } else if (endsWithUrl(url, PaycoLoginConstants.UrlPathForPermission.JOIN_MOBILE_ID_FOR_PAY_PATH)) {
                request = new PermissionUtils.Request(READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
            } else if (endsWithUrl(url, PaycoLoginConstants.UrlPathForPermission.CERTIFY_PATH)
                    || endsWithUrl(url, PaycoLoginConstants.UrlPathForPermission.JOIN_MOBILE_PATH)
                    || endsWithUrl(url, PaycoLoginConstants.UrlPathForPermission.PHONE_OWNER_FIND_PWD_PATH)
                    || endsWithUrl(url, PaycoLoginConstants.UrlPathForPermission.DORMANT_CERTIFY_PATH)
            ) {
                request = new PermissionUtils.Request(READ_PHONE_STATE | RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS);
            }

            // The flag is set only if a dialog was actually launched; when every permission is
            // already held nothing is pending.
            if (request != null && PermissionUtils.requestPermissionsIfPermissionsAbsent(PaycoLoginAuthWebViewActivity.this, request)) {
                mIsWaitingPermissionRequest = true;
            }
        }

        /**
         * Despite its name, this needs the whole encoded path of the URL to equal the given path,
         * not just to end with it.
         */
        private boolean endsWithUrl(String url, String encodedPath) {
            return encodedPath.equals(Uri.parse(url).getEncodedPath());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // History is cleared after the page finishes so that the finished page itself stays as
            // the current entry.
            clearWebViewHistory(view, url);

            if (StringUtils.isNotBlank(view.getTitle())) {
                displayTitle(view.getTitle());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null) {
                view.loadUrl(url);
                return false;
            }

            // about:blank is left to the WebView's own handling.
            if (url.startsWith("about:blank")) {
                return false;
            }

            // Branch order decides the handler: intent and market schemes first, then the login
            // redirect URI, then the agreement redirect URI, then the SMS-info URLs.
            if (UrlSchemeUtils.isIntentOrMarketScheme(url)) {
                UrlSchemeUtils.handlingIntentOrMarketScheme(view, url);
            } else if (url.startsWith(PaycoLoginConfig.getAuthRedirectUri())) {
                String responseCode = "";
                String authState = "";
                String serviceExtra = "";

                Uri uri = Uri.parse(url);

                // authState 일치 판단
                authState = uri.getQueryParameter(PaycoLoginConstants.PARAM_STATE);
                // A blank state, or one unlike the value made in makeInfos, means the redirect
                // does not answer this activity's request and ends it with the fail code.
                if (StringUtils.isBlank(authState) || !authState.equals(PaycoLoginAuthWebViewActivity.this.authState)) {
                    Logger.e(TAG, "AuthState does not match.");
                    doPostActions(failResponseCode);
                    return true;
                }

                // 회원 인증을 위한 일회용 코드
                responseCode = uri.getQueryParameter(PaycoLoginConstants.PARAM_CODE);
                if (StringUtils.isBlank(responseCode)) {
                    Logger.e(TAG, "AuthWebView response code not found:" + "url=" + url);
                    doPostActions(failResponseCode);
                    return true;
                }

                // 개발사에서 추가로 전달한 parameter
                serviceExtra = uri.getQueryParameter(PaycoLoginConstants.PARAM_EXTRA_INFO);
                if (StringUtils.isBlank(serviceExtra)) {
                    serviceExtra = "";
                }

                // The one-time code and extra info are trimmed and passed, with both result codes
                // and the action type, to the inherited getUserTokenInfos.
                getUserTokenInfos(responseCode.trim(), serviceExtra.trim(), failResponseCode, successResponseCode, authActionType);

            } else if (url.startsWith(PaycoLoginConfig.getAuthAgreementRedirectUri())) {
                // Agreement 일 경우 intent 에 model 에 추가, extraInfo 추가
                Uri uri = Uri.parse(url);
                // Extra info is copied onto the provision token only when present, so a blank
                // parameter leaves any existing value as it was.
                String serviceExtra = uri.getQueryParameter(PaycoLoginConstants.PARAM_EXTRA_INFO);
                if (StringUtils.isNotBlank(serviceExtra)) {
                    provisionTokenInfo.setExtraInfo(serviceExtra);
                }
                Intent intent = new Intent();
                intent.putExtra(PaycoLoginConstants.PARAM_PROVISION_TOKEN_INFO_OBJECT, provisionTokenInfo);
                setResult(AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.toResultCode(), intent);
                finish();
            } else if (url.startsWith(PaycoLoginConstants.AUTH_SMS_INFO_BY_PHONE_NUMBER)
                    || url.startsWith(PaycoLoginConstants.AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER)) {
                callJsByPaycoAuth(url);
            } else {
                // All other URLs are loaded by hand in the same WebView instead of being left to
                // its default handling.
                view.loadUrl(url);
            }
            // True is returned for every handled URL, so the WebView never starts its own
            // navigation for them.
            return true;
        }

    }
}
