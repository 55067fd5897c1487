/*
 * Supports the app's web views: normalising URLs, reading the web login cookie, turning web login
 * links into an app login, and downloading attachments. webViewLogin posts the stored member
 * credentials to the web login page on a new thread. It then copies the returned Set-Cookie values
 * into the shared CookieManager on the main thread and reloads the current page, leaving the web
 * view logged in as the app user. loginUrlCatchFilter triggers this when a page links to a login
 * page.
 */
package com.jallatix.android.app.calendar.common.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.view.WebContainer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * @ClassName : WebViewUtils
 * @Description : 웹뷰 URL 보정, 웹 로그인 쿠키, 첨부파일 다운로드
 */
public class WebViewUtils {

	public static final String WEB_DOMAIN = "https://www.jobportal.example";
	private static final String WEB_LOGIN_URL = WEB_DOMAIN + "/login/app_login.asp";
	private static final String[] DOWNLOAD_EXTENSIONS = {".pdf", ".hwp", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".zip", ".txt", ".jpg", ".jpeg", ".png", ".gif"};

	/**
	 * Process-wide cookie store shared with the web views; getCookie and webViewLogin read and
	 * write the same domain.
	 */
	public static CookieManager cookieManager = CookieManager.getInstance();

	private final Context _context;
	private final WebContainer mWebContainer;

	public WebViewUtils(Context context, WebContainer webContainer) {
		_context = context;
		mWebContainer = webContainer;
	}

	/**
	 * 웹 로그인 도메인의 쿠키
	 */
	public static String getCookie() {
		return cookieManager.getCookie(WEB_DOMAIN);
	}

	/**
	 * 쿠키 문자열("a=1; b=2")에서 key 의 값, 없으면 "ERROR"
	 */
	public static String webLoginCookiesParser(String cookies, String key) {
		// Example: "a=1; b=2" with key "b" splits into "a=1" and " b=2", and the second piece
		// yields "2". A piece with no '=', or with '=' first, is skipped.
		for (String cookie : StringUtils.nvl(cookies).split(";")) {
			int idx = cookie.indexOf('=');
			if (idx > 0 && cookie.substring(0, idx).trim().equals(key)) {
				return cookie.substring(idx + 1).trim();
			}
		}
		return "ERROR";
	}

	/**
	 * 웹뷰에 넘길 URL 보정 (공백 제거, scheme 없으면 http://)
	 */
	public static String urlTuning(String url) {
		String tuned = StringUtils.nvl(url).trim();
		if (tuned.length() > 0 && !tuned.contains("://") && !tuned.startsWith("javascript:")) {
			tuned = "http://" + tuned;
		}
		return tuned;
	}

	/**
	 * 앱에 로그인한 회원으로 웹 로그인을 하고, 받은 로그인 쿠키를 웹뷰 쿠키에 넣는다.
	 */
	public void webViewLogin() {
		UserInfoPreference userInfoPreference = new UserInfoPreference(_context);
		// Each value is URL-encoded, so characters such as & or = in a password cannot break the
		// form body; null preferences become empty values.
		final String params = "mem_no=" + StringUtils.encodeURL(userInfoPreference.getMemNumber())
				+ "&user_id=" + StringUtils.encodeURL(userInfoPreference.getUserID())
				+ "&user_pwd=" + StringUtils.encodeURL(userInfoPreference.getUserPWD())
				+ "&social_id=" + StringUtils.encodeURL(userInfoPreference.getSocialID())
				+ "&partner_cd=" + StringUtils.encodeURL(userInfoPreference.getPartnerCode());
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(WEB_LOGIN_URL).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(params.getBytes(StandardCharsets.UTF_8));
					out.close();
					// 헤더 이름의 대소문자는 서버마다 다르다
					List<String> setCookies = null;
					// getHeaderFields sends the request. The status line comes with a null key,
					// which equalsIgnoreCase treats as no match, and if several keys match, the
					// last one's values are kept.
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
							setCookies = header.getValue();
						}
					}
					final List<String> cookies = setCookies;
					Dlog.e("webViewLogin :: " + connection.getResponseCode());
					// Cookies are collected first but applied only after a 200; any other status
					// ends in the failure toast.
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						throw new IOException("HTTP " + connection.getResponseCode());
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (cookies != null) {
								for (String cookie : cookies) {
									cookieManager.setCookie(WEB_DOMAIN, cookie);
								}
								cookieManager.flush();
							}
							// Reloads only when the web view has already loaded a page, so that
							// page is fetched again with the new login cookies.
							if (mWebContainer.getWebView().getUrl() != null) {
								mWebContainer.getWebView().reload();
							}
						}
					});
				} catch (Exception e) {
					Dlog.e("webViewLogin fail :: " + e);
					// 로그인 페이지는 앱이 가로챘으니 실패를 알린다
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(_context, "웹페이지 로그인에 실패했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
						}
					});
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * 로그인 페이지 링크를 앱이 처리 (로그인 상태면 웹 로그인, 아니면 로그인 화면)
	 * @return 처리했으면 true
	 */
	public boolean loginUrlCatchFilter(String url) {
		// Any URL containing either fragment is consumed, and true tells the caller not to load
		// it. A logged-in user gets a background web login; anyone else is sent to LoginActivity.
		if (url.contains("loginmobile.asp") || url.contains("login.asp")) {
			if (new UserInfoPreference(_context).getIsLogin()) {
				webViewLogin();
			} else {
				Intent intent = new Intent(_context, LoginActivity.class);
				intent.putExtra("NEW_START_ACTIVITY", true);
				_context.startActivity(intent);
			}
			return true;
		}
		return false;
	}

	/**
	 * 내려받을 첨부파일 링크인지
	 */
	public static boolean checkFileExtensionFilter(String url) {
		// Only the path is tested, after lowercasing, so "/files/a.PDF?x=1" matches .pdf, while an
		// extension that appears only in the query does not.
		String path = StringUtils.nvl(Uri.parse(StringUtils.nvl(url)).getPath()).toLowerCase();
		for (String extension : DOWNLOAD_EXTENSIONS) {
			if (path.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 첨부파일을 다운로드 폴더로 내려받는다.
	 */
	public static void fileDownLoad(Activity activity, String url) {
		String fileName = URLUtil.guessFileName(url, null, null);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setTitle(fileName);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The file goes to the public Downloads folder, and the system shows a notification when
		// it finishes; enqueue returns at once, so the toast marks the start, not the end.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		downloadManager.enqueue(request);
		Toast.makeText(activity, fileName + " 다운로드를 시작합니다.", Toast.LENGTH_SHORT).show();
	}
}
