/*
 * Builds User-Agent strings and reads the device's phone number and an IPv4 address. Both readers
 * catch every exception and fall back to a default (an empty string or
 * PaycoLoginConstants.DEFAULT_IP), so callers never see a failure, only the default.
 */
package com.pridalio.android.paycologin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.pridalio.android.paycologin.auth.PaycoLoginConstants;
import com.pridalio.android.paycologin.auth.PaycoLoginInstance;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 단말과 SDK 정보.
 */
public class AppInfoUtils {

    /**
     * 웹뷰 User-Agent 뒤에 SDK 이름/버전을 붙인다.
     */
    public static String getUserAgentString(WebView webView, String sdkName, String sdkVersion) {
        // Keeps the WebView's own agent and appends the SDK token after one space, e.g. "<webview
        // agent> Name/1.0".
        return webView.getSettings().getUserAgentString() + " " + sdkName + "/" + sdkVersion;
    }

    /**
     * API 호출용 User-Agent
     */
    public static String getDefaultApiUserAgent() {
        return PaycoLoginConstants.PAYCO_LOGIN_SDK_NAME + "/1.5.5 (" + PaycoLoginConstants.OS_NAME + " "
                + PaycoLoginConstants.OS_VERSION + "; " + PaycoLoginConstants.DEVICE_MODEL + ")";
    }

    /**
     * 단말의 휴대폰 번호 (READ_PHONE_STATE 권한 필요), 없으면 ""
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getValidMobileNumber() {
        try {
            TelephonyManager manager = (TelephonyManager) PaycoLoginInstance.getInstance().getAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager.getLine1Number();
            // Strips every non-digit, e.g. "+82 10-1234-5678" becomes "821012345678". A
            // SecurityException from a missing permission lands in the catch and also gives "".
            return number == null ? "" : number.replaceAll("[^0-9]", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 단말의 IPv4 주소, 없으면 {@link PaycoLoginConstants#DEFAULT_IP}
     */
    public static String getIpAddress() {
        try {
            // Answers the first non-loopback IPv4 address in the order the interfaces and
            // addresses are listed. IPv6 addresses are skipped, and when none is found the loop
            // falls through to the default.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // 기본값
        }
        return PaycoLoginConstants.DEFAULT_IP;
    }
}
