package com.pridalio.android.paycologin.auth;

import android.os.Build;

/**
 * PAYCO로그인 모바일 앱 SDK 에서 사용하는 각종 상수들의 모음
 */
public class PaycoLoginConstants {

    // Login SDK 주의자 안내, API, OPEN API 관련----------------------------------------------------------

    public static final String API_ERROR_CODE_AUTH_FAIL = "024"; // 인증 실패
    public static final String API_ERROR_CODE_NOT_AGREEMENT = "430"; // 미동의 유저

    // Login SDK 버전 및 서비스 명-------------------------------------------------------------------------
    public static final String PAYCO_LOGIN_SDK_NAME = "PAYCOLOGINSDK";
    public static final String PAYCO_LOGIN_SDK_VERSION_1_0_2 = "1.0.2";
    public static final String PAYCO_SERVICE_NAME = "PAYCO";

    public static final String PARAM_AUTH_ACTION_TYPE = "authActionType";
    public static final String PARAM_AUTH_GRANT_TYPE = "authorization_code";
    public static final String PARAM_CODE = "code";
    public static final String PARAM_EXTRA_INFO = "serviceExtra";
    public static final String PARAM_STATE = "state";
    public static final String PARAM_PROVISION_TOKEN_INFO_OBJECT = "provisionTokenInfo";

    public static final String LOGIN_WEBVIEW_PARAM_SDK_VERSION_KEY = "sdkVersion";

    public static final String MEMBER_SERVER_API_VERSION = "1.0";
    public static final String PARAM_HTTP_METHOD_POST = "POST";

    public static final String PARAM_WEBVIEW_HISTORY_FILTERING = "isBackButton";
    public static final String PARAM_WEBVIEW_HISTORY_FILTERING_VALUE = "false";

    public static final String PAYCO_AUTH_JOIN_ACTION_FOR_PAYCOAPP = "com.nhnent.payapp.action.AUTH_JOIN"; // 페이코앱에 가입 요청 페이지 호출 intent action
    public static final String PAYCO_AUTH_LOGIN_ACTION_FOR_PAYCOAPP = "com.nhnent.payapp.action.AUTH_LOGIN"; // 페이코앱에 로그인 요청 페이지 호출 intent action
    public static final String PAYCO_AUTH_LOGIN_ACTION_FOR_OTHERAPP = "com.nhnent.androidapp.action.PAYCO_AUTH_LOGIN"; // 페이코앱이 아닌 앱에 요청 페이지 호출 intent action
    public static final String PAYCO_AUTH_APP_PACKAGE_NAME_FOR_PAYCOAPP = "com.nhnent.payapp"; // 페이코앱 설치 확인 용 package name

    public static final String RETURN_CODE_SUCCESS = "0"; // 성공

    public static final String AUTH_SMS_CHECK_PREFIX = "[PAYCO]"; // SMS 수신시 필터 확인용
    public static final String CALL_CENTER_TELEPHONE_NUMBER = "15550100"; // 고객센터 대표번호
    public static final String DEFAULT_IP = "127.0.0.1"; //s2s에 서명 시 IP 정보가 반드시 포함되어야 하는 부분이지만, 현재 IP 정보를 가져올 수 없는 경우 default 값으로 설정

    public static final String INVALID = "N"; // invalid param
    public static final String VALID = "Y"; // valid param

    public static final String OS_NAME = "Android";
    /**
     * OS_VERSION and DEVICE_MODEL are read from Build once, when this class is initialized, so
     * they stay fixed for the life of the process.
     */
    public static final String OS_VERSION = android.os.Build.VERSION.RELEASE;
    public static final String DEVICE_MODEL = android.os.Build.MODEL;

    public static final String AID_SID = "payco_app"; // AID 발급 Service ID

    public static final String SERVICE_PROVIDER_CODE_BY_THIRD_PARTY = "FRIENDS"; // 제 3자 서비스 제공자 제공 코드

    public static final String DEFAULT_UI_COLOR = "#ffffff";

    // JavaScript Callback------------------------------------------------------------------------------ //
    public static final String AUTH_REDIRECT_URI = "https://payco/oauth2.0/appCallback"; // 인증 결과 전달 받는 redirect URI

    public static final String AUTH_AGREEMENT_REDIRECT_URI = "https://payco/agreement/appCallback"; // 약관동의 URI

    /**
     * These four fields are not final. The two URLs below are built from them only once, when the
     * class is initialized, so reassigning a host or the callback key later leaves those URLs
     * unchanged.
     */
    public static String AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER_HOST = "getPaycoSmsAuthInfo";
    public static String AUTH_SMS_INFO_CALLBACK_KEY = "callback";
    public static String AUTH_SMS_INFO_BY_PHONE_NUMBER_HOST = "getPhoneNumber";
    public static String AUTH_SMS_INFO_BY_PHONE_NUMBER = "payco://" + AUTH_SMS_INFO_BY_PHONE_NUMBER_HOST + "?"
            + AUTH_SMS_INFO_CALLBACK_KEY + "=fillPhoneNumber";
    public static String AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER = "payco://" + AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER_HOST + "?"
            + AUTH_SMS_INFO_CALLBACK_KEY + "=fillSmsInfo";
    /**
     * This is a String.format pattern where %1$s is the number without the +82 prefix, e.g.
     * "1012345678" gives javascript:fillPhoneNumber("0", "+821012345678");
     */
    public static final String AUTH_SMS_INFO_BY_PHONE_NUMBER_JS_CALLBACK = "javascript:fillPhoneNumber(\"0\", \"+82%1$s\");";
    /**
     * %1$s is replaced with the SMS auth value and passed to fillSmsInfo, the callback named in
     * AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER.
     */
    public static final String AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER_JS_CALLBACK = "javascript:fillSmsInfo(\"0\", \"%1$s\");";

    public static final int BUILD_VERSION_CODES_JELLYBEAN = 18;
    public static final int BUILD_VERSION_CODES_KITKAT = 19;
    public final static int METHOD_GET = 0;
    public final static int METHOD_POST = 1;

    public static class UrlPathForPermission {
        public static final String CERTIFY_PATH = "/certificate/mobile/certify.nhn";
        public static final String PHONE_OWNER_FIND_PWD_PATH = "/phoneOwnerFindPwd.nhn";
        public static final String JOIN_MOBILE_PATH = "/joinMobile.nhn";
        public static final String JOIN_MOBILE_ID_FOR_PAY_PATH = "/joinMobileIdForPay.nhn";
        public static final String DORMANT_CERTIFY_PATH = "/certificate/phoneOwner/certifyPreprocess.nhn";
    }
}
