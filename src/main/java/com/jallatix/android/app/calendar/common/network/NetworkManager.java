/*
 * Sends HTTP requests to the server and delivers each result to the caller's listener on the UI
 * thread. Every public request method goes through request, which shows the progress dialog and
 * then runs the connection on a background thread shared by all instances. When the connection
 * finishes, respond posts the outcome to the main looper. The request code travels with each call,
 * so one listener can tell responses apart. A counter pairs each show of the dialog with a hide,
 * so the dialog stays up until every outstanding request of this instance has answered.
 */
package com.jallatix.android.app.calendar.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.SecurityUtils;
import com.jallatix.android.app.calendar.common.view.CustomProgressDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName : NetworkManager
 * @Description : 서버 통신 (요청은 백그라운드 스레드, 응답은 UI 스레드의 OnRequestResponse 로 전달)
 */
public class NetworkManager {

	/**
	 * The outcome of a request arrives through one of these on the main thread, together with the
	 * request code given when the request was made.
	 */
	public interface OnRequestResponse {
		void OnRequestSuccess(int requestCode, String data);

		void OnRequestFail(int requestCode, String message);
	}

	public static final int REQUEST_APP_SETTING = 1034;			// 푸시 설정 저장
	public static final int REQUEST_REGIST_DEVICE_AD = 1054;	// 추천 구직 공고(광고성) 알림 수신 등록

	private static final String APP_SETTING_URL = "https://mapi.recruit-app.example/iPhone.Common/AppBaseHttps.svc/AppSettingSave";
	private static final String REGIST_DEVICE_AD_URL = "https://mapi.recruit-app.example/iPhone.Common/AppBaseHttps.svc/RegistDeviceAdV3";

	private static final String MESSAGE_NETWORK_ERROR = "네트워크 연결이 원활하지 않습니다. 잠시 후 다시 시도해 주세요.";
	private static final String MESSAGE_SERVER_ERROR = "서버와의 통신에 실패하였습니다. 잠시 후 다시 시도해 주세요.";
	/**
	 * Connect and read timeout in milliseconds; a timeout raises an exception and so ends in
	 * MESSAGE_NETWORK_ERROR.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Static, so requests from all NetworkManager instances run one at a time, in the order they
	 * were submitted.
	 */
	private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

	private final CustomProgressDialog m_CustomProgressDialog;
	private final OnRequestResponse m_OnRequestResponse;
	private int m_RequestCount = 0;

	public NetworkManager(Context context, CustomProgressDialog progressDialog, OnRequestResponse onRequestResponse) {
		m_CustomProgressDialog = progressDialog;
		m_OnRequestResponse = onRequestResponse;
	}

	public void requestGet(int requestCode, String url) {
		request(requestCode, url, null, StandardCharsets.UTF_8);
	}

	public void requestPost(int requestCode, String url, JSONObject body) {
		request(requestCode, url, body, StandardCharsets.UTF_8);
	}

	/**
	 * 직종 분류 XML (EUC-KR)
	 */
	public void requestGetJobCateOccu(int requestCode, String url) {
		request(requestCode, url, null, Charset.forName("EUC-KR"));
	}

	/**
	 * IP 국가 조회 (KISA whois)
	 */
	public void requestGetIpCheck(int requestCode, String url) {
		request(requestCode, url, null, StandardCharsets.UTF_8);
	}

	/**
	 * 푸시 설정(알림 종류, 알림음)을 서버에 저장
	 */
	public void reqAppSettingMapi(Context context, String pushType, String sound) {
		AppPreference appPreference = new AppPreference(context);
		JSONObject body = deviceBody(context);
		try {
			body.put("Push_Ty", pushType);
			body.put("Push_Yn", appPreference.getIsNotiPush() ? "Y" : "N");
			body.put("Sound", sound);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestPost(REQUEST_APP_SETTING, APP_SETTING_URL, body);
	}

	/**
	 * 추천 구직 공고 알림 수신 여부 등록 ("Y", "N", "" = 기존 설정 유지)
	 */
	public void reqRegistDeviceAd(Context context, String adMsgAgree) {
		JSONObject body = deviceBody(context);
		try {
			body.put("AdMsg_Agree", adMsgAgree);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestPost(REQUEST_REGIST_DEVICE_AD, REGIST_DEVICE_AD_URL, body);
	}

	/**
	 * Fields shared by both settings posts: service id, member number, device UUID, push token and
	 * OS marker; callers add their own keys afterwards.
	 */
	private JSONObject deviceBody(Context context) {
		JSONObject body = new JSONObject();
		try {
			body.put("Svc_Id", "004");
			body.put("Mem_No", new UserInfoPreference(context).getMemNumber());
			body.put("ASID", SecurityUtils.getDeviceUUID(context));
			body.put("Push_Token", new AppPreference(context).getPushTocken());
			body.put("Device_Os", "AOS");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * A null body leaves the connection's default GET; a non-null body switches to a POST carrying
	 * the JSON text as UTF-8. The response is decoded with charset, so each caller picks the
	 * server's encoding.
	 */
	private void request(final int requestCode, final String url, final JSONObject body, final Charset charset) {
		Dlog.e("request " + requestCode + " :: " + url);
		showProgress();
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				String data = null;
				String failMessage = null;
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					if (body != null) {
						connection.setRequestMethod("POST");
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						OutputStream out = connection.getOutputStream();
						out.write(body.toString().getBytes(StandardCharsets.UTF_8));
						out.close();
					}
					int status = connection.getResponseCode();
					// Only 200 counts as success, and failMessage stays null only on this path;
					// any other status, other 2xx codes included, is reported as a failure.
					if (status == HttpURLConnection.HTTP_OK) {
						data = read(connection.getInputStream(), charset);
					} else {
						// The trimmed error body becomes the failure message when it has text; a
						// missing or blank error body falls back to MESSAGE_SERVER_ERROR.
						String error = connection.getErrorStream() == null ? "" : read(connection.getErrorStream(), charset).trim();
						failMessage = error.length() > 0 ? error : MESSAGE_SERVER_ERROR;
					}
				} catch (Exception e) {
					Dlog.e("request " + requestCode + " fail :: " + e);
					// Any exception, such as a malformed URL, no connection or a timeout, is
					// reported with the generic network message rather than the exception text.
					failMessage = MESSAGE_NETWORK_ERROR;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				respond(requestCode, data, failMessage);
			}
		});
	}

	/**
	 * Posting to the main looper lets listeners touch views; hideProgress runs first, so the
	 * dialog state is already updated when the listener reacts.
	 */
	private void respond(final int requestCode, final String data, final String failMessage) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				hideProgress();
				if (failMessage == null) {
					m_OnRequestResponse.OnRequestSuccess(requestCode, data);
				} else {
					m_OnRequestResponse.OnRequestFail(requestCode, failMessage);
				}
			}
		});
	}

	/**
	 * Collects every byte before decoding, so a multi-byte EUC-KR or UTF-8 character that is split
	 * across two 4096-byte reads still decodes correctly.
	 */
	private static String read(InputStream in, Charset charset) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), charset);
	}

	private void showProgress() {
		m_RequestCount++;
		if (m_CustomProgressDialog != null) {
			m_CustomProgressDialog.showDialog();
		}
	}

	/**
	 * Dismisses only when the count reaches zero: two overlapping requests raise it to 2, the
	 * first answer brings it to 1 and the dialog stays, and the second brings it to 0 and
	 * dismisses it.
	 */
	private void hideProgress() {
		m_RequestCount--;
		if (m_CustomProgressDialog != null && m_RequestCount <= 0) {
			m_CustomProgressDialog.dissmissDialog();
		}
	}
}
