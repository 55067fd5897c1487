/*
 * Runs the app's startup sequence before handing off to MainActivity. onCreate stores launch
 * extras, makes the status bar transparent and asks App Invite for a pending deep link; the
 * callback, found or not, starts processSplashActivity, which sends the version-info and
 * alarm-settings GETs and, when needed, an install or update log POST. The version response picks
 * a maintenance popup, a forced or optional store update, or processNormal, which chains the
 * permission (1055), ad-consent (1056) and consent-renewal (1057) screens through onActivityResult
 * before reqAutoLogin. Login success, login failure or no saved login each end in moveToMain,
 * which opens MainActivity after one second.
 */
package com.jallatix.android.app.calendar.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.ResultCallback;
import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.CommonUtils;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.NetworkUtils;
import com.jallatix.android.app.calendar.common.util.SecurityUtils;
import com.jallatix.android.app.calendar.common.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseWebViewActivity implements NetworkManager.OnRequestResponse {

	public static final String TAG = "SplashActivity";

	/**
	 * These start as empty strings so that moveToMain can test length() without a null check;
	 * moveToMain forwards at most one of them, in the order dynamic link, deferred link, app
	 * indexing, then push.
	 */
	private String mDynamicLinkUrl = "";
	private String mDeferredLinkUrl = "";
	private String mPushData = "";
	private String mAppIndexingData = "";
	/**
	 * Created in init with this activity as the listener, so every request below reports back
	 * through OnRequestSuccess or OnRequestFail by its request code.
	 */
	public NetworkManager m_NetworkManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// init must come before processDynamicLink, because the link callback goes on to
		// processSplashActivity, which sends requests through m_NetworkManager.
		init();
		changeStatusBar();
		processDynamicLink();

	}

	/**
	 * Receives the results of the three popup screens that processNormal and adAgreePopup start;
	 * every handled branch ends in reqAutoLogin.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Dlog.e("onActivityResult requestCode ::"+requestCode+"\nresultCode ::"+resultCode);

		// resultCode is not checked here, so any way of leaving the permission popup clears its
		// flag and moves on to the consent popup or to login.
		if (requestCode == 1055) { // 팝업 수락 후 리턴
			m_AppPreference.setIsPermissionPopUp(false);

			if (m_AppPreference.getIsFirstPopUp()) {
				adAgreePopup();
			} else {
				reqAutoLogin();
			}
		} else if (requestCode == 1056
				&& resultCode == RESULT_OK) {
			Dlog.e("nACTIVITY_REQUEST_AD_AGREE_POPUP ok");
			m_AppPreference.setIsFirstPopUp(false);
			// 확인
			m_AppPreference.setIsAllowEventPush(true);
			// 추천 구직 알림 날짜 DB 에 저장
			m_AppPreference.setEventNotiOnDate(DateUtils.getTodayDate("yyyyMMdd"));
			// 추천 구직 알림 설정 알람 등록
			CommonUtils.registerEventSettingNotiAlarm(m_Context,false);

			// Reports acceptance ("Y") to the server before auto-login; the cancel branch reports
			// "N" instead.
			reqRegistDeviceAd("Y");
			reqAutoLogin();
		} else if (requestCode == 1056
				&& resultCode == RESULT_CANCELED) {
			Dlog.e("nACTIVITY_REQUEST_AD_AGREE_POPUP cancel");
			m_AppPreference.setIsFirstPopUp(false);
			m_AppPreference.setIsAllowEventPush(false);
			// Clearing the date together with setting the push flag to false keeps the
			// date-stamping block at the end of processNormal from filling it in again.
			m_AppPreference.setEventNotiOnDate("");
			// 추천 구직 알림 설정 알람 취소
			CommonUtils.registerEventSettingNotiAlarm(m_Context,true);

			reqRegistDeviceAd("N");
			reqAutoLogin();
		} else if (requestCode == 1057
				&& resultCode == RESULT_OK) {
			// 알림 수신 동의 갱신 팝업에서 확인한 경우
			m_AppPreference.setEventNotiOnDate(DateUtils.getTodayDate("yyyyMMdd"));
			// 푸시 설정 알람 등록
			CommonUtils.registerEventSettingNotiAlarm(m_Context,false);
			reqAutoLogin();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 상태바 색상 변경(롤리팝 이상)
	 */
	private void changeStatusBar() {
		// On API 21 and later the layout extends under the status bar, and the bar is then drawn
		// transparent. setStatusBarColor only takes effect once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
		// is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			Window window = getWindow();
			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// finally change the color
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	/**
	 * 초기화
	 */
	private void init() {
		m_NetworkManager = new NetworkManager(m_Context, null, this);

		// Global marker that the app has been started through this screen.
		AppConstans.IS_APP_RUNNED = true;

		try {
			Intent intent = getIntent();
			if (intent != null) {
				Bundle bundle = intent.getExtras();
				// When both extras are present, PUSH_DATA wins and APP_INDEXING_URL is ignored.
				// Any exception leaves both fields as empty strings.
				if (bundle != null && bundle.getString("PUSH_DATA") != null) {
					mPushData = intent.getStringExtra("PUSH_DATA");
					Dlog.e("=== intent push data === ");

				} else if (bundle != null
						&& bundle.getString("APP_INDEXING_URL") != null) {
					mAppIndexingData = intent.getStringExtra("APP_INDEXING_URL");
					Dlog.e("=== intent APP_INDEXING data === ");

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*****************************************************************************
	 *
	 * Network process : start
	 *
	 *****************************************************************************/

	/**
	 * 푸시 설정 정보를 서버에 저장
	 */
	 private void reqAppSettingMapi(){
		// Sends "default" when the notification sound setting is on and an empty string otherwise.
		String isPushOn = m_AppPreference.getIsNotiAlarmSettingSound() ? "default" : "";
		m_NetworkManager.reqAppSettingMapi(m_Context,"01", isPushOn);
	}

	/**
	 * crud is "C" for the first log from this install and "U" after a version change. A successful
	 * 1053 response records the version and clears the first-log flag, so the same log is not sent
	 * again on the next start.
	 */
	private void reqAppDownloadLog(String crud, String appVersion) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("Mem_No", m_UserInfoPreference.getMemNumber());
			jsonObj.put("Svc_Id", "004");
			jsonObj.put("ASID", SecurityUtils.getDeviceUUID(this));
			jsonObj.put("App_Version", appVersion);
			jsonObj.put("CRUD", crud);

			m_NetworkManager.requestPost(1053, "https://mapi.jobboard.example/Mobile.Log"
					+ "/Common.svc/AppDownloadLog", jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Dispatches each response by request code. Only the version check (1000) and auto-login
	 * (1002) move the startup flow forward; the other codes only store or log data.
	 */
	@Override
	public void OnRequestSuccess(int requestCode, String data) {
		if (requestCode == 1000) {
			// 버전 체크
			if (data != null) {
				// A null body for the version check is handled the same way as a failed request: a
				// toast, then the activity closes.
				processGetVersion(data);
			} else {
				finishApp();
			}
		} else if (requestCode == 1036) {
			// 푸시 설정 정보 가져오기
			if (data != null && data.length() > 0) {
				m_AppPreference.setAlarmInfoMod(data);
			}
		} else if (requestCode == NetworkManager.REQUEST_REGIST_DEVICE_AD) {
			// 추천 구직 공고 알림 설정
			Dlog.e("nREQUEST_REGIST_DEVICE_AD_V3" + data);

		} else if (requestCode == 1002) {
			if (data != null) {
				processAutoLogin(data);
			}
		} else if (requestCode == NetworkManager.REQUEST_APP_SETTING) {
			// Push 설정 변경
			Dlog.e("nREQUEST_APP_SETTING" + data);

		} else if (requestCode == 1053) {
			Dlog.e("nREQUEST_APP_DOWNLOAD_LOG" + data);

			if (data != null && data.length() > 0) {
				// Starts from the saved version and replaces it with the installed versionName. If
				// the package lookup fails, the saved value is written back unchanged.
				String oldVersion = m_AppPreference.getSaveAppVersion(); // init value
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(
							getPackageName(), 0);
					oldVersion = pinfo.versionName;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// 앱 버전 저장 (로그 전송 후)
				m_AppPreference.setSaveAppVersion(oldVersion);
				// 최초 로그 전송 여부 설정 후
				m_AppPreference.setIsFirstAppDownloadLog(false);
			}
		}
	}

	/**
	 * A failed version check closes the splash screen. A failed auto-login still continues to the
	 * main screen. All other failures are only logged.
	 */
	@Override
	public void OnRequestFail(int requestCode, String data) {
		if (requestCode == 1000) {
			Dlog.e("nREQUEST_VERSION ");
			Toast.makeText(m_Context, "버전체크에 실패하였습니다. 잠시 후 다시 실행해 주세요.", Toast.LENGTH_SHORT).show();
			finish();
		} else if (requestCode == 1036) {
			Dlog.e("nREQUEST_ALARM_SETTING_INFO ");
		} else if (requestCode == NetworkManager.REQUEST_REGIST_DEVICE_AD) {
			Dlog.e("nREQUEST_REGIST_DEVICE_AD_V3 ");
		} else if (requestCode == 1002) {
			Dlog.e("nREQUEST_AUTO_LOGIN ");
			// 자동 로그인에 실패해도 메인으로
			moveToMain();
		} else if (requestCode == NetworkManager.REQUEST_APP_SETTING) {
			Dlog.e("nREQUEST_APP_SETTING ");
		} else if (requestCode == 1053) {
			Dlog.e("nREQUEST_APP_DOWNLOAD_LOG ");
		}
	}




	/*****************************************************************************
	 *
	 * Network process : end
	 *
	 *****************************************************************************/

	private void processDynamicLink() {
		// Check for App Invite invitations without launching the deep link automatically.
		boolean autoLaunchDeepLink = false;
		// With autoLaunchDeepLink false the API does not open the link itself; the link is kept
		// and later passed to MainActivity as an extra.
		AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, autoLaunchDeepLink)
				.setResultCallback(
						new ResultCallback<AppInviteInvitationResult>() {
							@Override
							public void onResult(AppInviteInvitationResult result) {
								if (result.getStatus().isSuccess()) {
									// Extract information from the intent
									Intent intent = result.getInvitationIntent();

									// 딥링크 uri
									String deepLink = AppInviteReferral.getDeepLink(intent);

									Log.e(TAG, "Org Dynamic Link :: "+deepLink);

									if (intent != null) {
										Uri deepLinkUri = intent.getData();

										Dlog.d("get host ::"+deepLinkUri.getHost());
										Dlog.d("get getPath ::"+deepLinkUri.getPath());
										if(deepLinkUri.getQuery() != null){
											Dlog.d("get getQuery ::"+ deepLinkUri.getQuery());
										}

										// Stores the link after mWebViewUtils.urlTuning;
										// moveToMain gives this field first priority.
										mDynamicLinkUrl = mWebViewUtils.urlTuning(deepLink);
										Dlog.e("Tuning Link url ::"+ mDynamicLinkUrl);

									}

								} else {
									Dlog.e("getInvitation: no deep link found.");
								}

								// Called on both the success and the no-link path, so startup
								// always continues after the invitation check.
								processSplashActivity();
							}

						});
	}

	private void processSplashActivity(){

		// Both GETs are sent at once. The version response (1000) drives the rest of the flow,
		// while 1036 only stores alarm settings.
		m_NetworkManager.requestGet(1000, String.format("https://mapi.jobboard.example/iPhone.Common/AppBase.svc/MainAppBaseInfo2?deviceOS=%s&type=%s", "AOS", "calendar"));

		m_NetworkManager.requestGet(1036, String.format("https://mapi.jobboard.example/iPhone.Common/AppBase.svc/AlarmSettingInfo?type=%s", "calendar"));

		// 변경된 앱 버전이 있는지 체크
		try {
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String curVersion = pinfo.versionName;

			// Example: saved version "1.2.0" and installed "1.3.0" sends "U"; equal versions send
			// nothing; a first start always sends "C".
			if (m_AppPreference.getIsFirstAppDownloadLog()) { // 최초 인지 아닌지 체크
				// 최초 CRUD C->App Download
				reqAppDownloadLog("C", curVersion);
			} else { // 이미 전송한 적이 있는 경우
				if (!m_AppPreference.getSaveAppVersion().equals(curVersion)) {
					// 처음 시작한 경우도 아니면서 버전이 다르면 CRUD U->Update
					reqAppDownloadLog("U", curVersion);
				}
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// 추천 구직 공고 받기 동의 화면을 이미 거친 경우 수신 설정 등록 요청
		if (!m_AppPreference.getIsFirstPopUp()) {
			// Once the consent screen has been passed, the device registration is re-sent with an
			// empty consent value.
			reqRegistDeviceAd("");
		}
	}

	/**
	 * Reads ResultSet from the version response. A missing key, bad JSON or a package lookup
	 * failure falls into the catch and ends in finishApp.
	 */
	private void processGetVersion(String data) {
		try {
			// parsing data
			JSONObject json = new JSONObject(data);
			JSONObject jsonResultset = json.getJSONObject("ResultSet");

			String updateVersionStr = jsonResultset.getString("Version"); // 업데이트 버전
			String forceUpdate = jsonResultset.getString("ForceUpdateYN"); // 강제업데이트 관련
			String updateBody = jsonResultset.getString("Message"); // 업데이트 내용

			// 현재 버전 가져오기
			PackageInfo previousPInfo = null;
			previousPInfo = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			String previousVersionStr = previousPInfo.versionName; // 현재 버전

			// The update popups below appear only when this comparison returns false.
			boolean isUpdate = StringUtils.compareToVersion(
					previousVersionStr, updateVersionStr);


			// 알림 설정 변경 기준값 새로 설정
			String settingModDt = jsonResultset.getString("AlarmSettingModDt");
			// Either condition leads to storing the server value, so after this step the saved
			// AlarmSettingModDt always equals the server's. StoreBuildVersion is handled the same
			// way.
			if (m_AppPreference.getAlarmInfoModDt().length() == 0
					|| !settingModDt.equals(m_AppPreference.getAlarmInfoModDt())) {
				// 새로운 설정 정보
				m_AppPreference.setAlarmInfoModDt(settingModDt);

			}

			String storeBuildVersion = jsonResultset.getString("StoreBuildVersion"); // 스토어에서 배포한 버전
			if (m_AppPreference.getStoreBuildVersion().length() == 0 || !storeBuildVersion.equals(m_AppPreference.getStoreBuildVersion())) {
				// 새로운 설정 정보
				m_AppPreference.setStoreBuildVersion(storeBuildVersion);
			}


			// 다른 화면에서 사용할 뷰 셋팅 저장해 놓기
			if (data != null && data.length() > 0) {
				// Stores the whole raw response, not just ResultSet, for later screens. data has
				// already parsed as JSON here, so it is non-null.
				m_AppPreference.setViewSetting(data);
			}

			// 비로그인 사용 횟수 증가
			if (!m_UserInfoPreference.getIsLogin()) {
				// 비로그인 사용 횟수
				int runAppCountInt = m_AppPreference.getRunAppCount();
				runAppCountInt += 1;
				m_AppPreference.setRunAppCount(runAppCountInt);
			}

			// 점검중
			if (forceUpdate.equals("C")) {
				// 서버 점검 중 안내
				serviceDownPopup(updateBody);
			} else {
				if (!isUpdate && forceUpdate.equals("Y")) {
					// 강제 업데이트
					forceUpdatePopup(updateBody, previousPInfo);
				} else if (!isUpdate && forceUpdate.equals("N")) {// 강제업데이트가 아닌 경우...
					// 선택 업데이트
					String unforceUpdateCancelDate = m_AppPreference.getUnforceUpdateCancelDate();
					// After a cancel, the optional popup stays hidden until
					// DateUtils.isCheckNextDay reports a later day; until then startup goes
					// straight to processNormal.
					if (unforceUpdateCancelDate.length() == 0 || DateUtils.isCheckNextDay(unforceUpdateCancelDate)) { // 최초 또는 취소 다음날 이후
						// The stored cancel date is cleared before the popup is shown, so a new
						// cancel writes a fresh date.
						m_AppPreference.setUnforceUpdateCancelDate("");
						unforceUpdatePopup(updateBody, previousPInfo);
					} else {
						processNormal();
					}
				} else {
					processNormal();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			finishApp();
		}
	}

	/**
	 * 네트워크 장애 상태 시 동작 (메시지 호출 & 앱종료)
	 */
	private void finishApp() {
		Toast.makeText(m_Context, "버전체크에 실패하였습니다. 잠시 후 다시 실행해 주세요.",
				Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * 강제 업데이트 관련 팝업 처리
	 *
	 * @param updateBody
	 */
	private void forceUpdatePopup(final String updateBody,
			final PackageInfo packageInfo) {

		// Has only a positive button and cannot be cancelled, so the only way out is the store
		// page. The activity then finishes.
		AlertDialog popup = new AlertDialog.Builder(m_Context)
				.setTitle("업데이트")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(updateBody)
				.setPositiveButton("업데이트",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent marketLaunch = new Intent(
										Intent.ACTION_VIEW);
								marketLaunch.setData(Uri
										.parse("market://details?id="
												+ packageInfo.packageName));
								startActivity(marketLaunch);
								finish();
							}
						}).create();

		popup.setCancelable(false);
		popup.setCanceledOnTouchOutside(false);
		popup.show();
	}

	/**
	 * 선택된 업데이트 관련 팝업 처리
	 *
	 * @param updateBody
	 */
	private void unforceUpdatePopup(final String updateBody,
			final PackageInfo packageInfo) {

		// Same dialog as the forced update, plus a cancel button that saves today's date as
		// yyyyMMdd and carries on with processNormal.
		AlertDialog popup = new AlertDialog.Builder(m_Context)
				.setTitle("업데이트")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(updateBody)
				.setPositiveButton("업데이트",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent marketLaunch = new Intent(
										Intent.ACTION_VIEW);
								marketLaunch.setData(Uri
										.parse("market://details?id="
												+ packageInfo.packageName));
								startActivity(marketLaunch);
								finish();
							}
						})
				.setNegativeButton("취소",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								SimpleDateFormat formatter = new SimpleDateFormat(
										"yyyyMMdd", Locale.getDefault());
								Date currentTime = new Date(System
										.currentTimeMillis());
								m_AppPreference.setUnforceUpdateCancelDate(formatter.format(currentTime));

								processNormal();
							}
						}).create();

		popup.setCancelable(false);
		popup.setCanceledOnTouchOutside(false);
		popup.show();
	}

	/**
	 * 서버 점검 안내 팝업 ("제목|내용" 형식의 메시지)
	 */
	private void serviceDownPopup(String updateBody) {
		// The message must be "title|body", for example "Notice|Back soon" gives title "Notice"
		// and body "Back soon". Without a "|", substring throws, and processGetVersion's catch
		// turns that into finishApp.
		int firstIdx = updateBody.indexOf("|");
		String title = updateBody.substring(0, firstIdx);
		String body = updateBody.substring(firstIdx+1);

		AlertDialog popup = new AlertDialog.Builder(m_Context)
				.setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(body)
				.setPositiveButton("확인",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												 int which) {
								// If no app can open the notice page, the exception is swallowed
								// and the activity still finishes.
								try {
									Intent i = new Intent(Intent.ACTION_VIEW, Uri
											.parse("https://systemnotice.jobboard.example/m/"));
									startActivity(i);
								} catch (Exception ex) {
									ex.printStackTrace();
								}
								finish();
							}
						}).create();
		popup.setCancelable(false);
		popup.setCanceledOnTouchOutside(false);
		popup.show();
	}

	/**
	 * 일반적인 프로세스
	 */
	private void processNormal() {

		// 최초 권한 물어보는 퍼미션 팝업
		if (m_AppPreference.getIsPermissionPopUp()) {
			Intent intent = new Intent(this, PermissionPopupActivity.class);
			startActivityForResult(intent, 1055);
		} else if (m_AppPreference.getIsFirstPopUp()) {
			// 최초 업데이트된 앱인 경우 수신 동의 페이지 호출
			adAgreePopup();
		} else {
			// The result from DateUtils, based on the saved consent date, today and 660L, decides
			// whether the renewal popup is shown.
			boolean isIncludeDate = DateUtils.doDiffOfDate(m_AppPreference.getEventNotiOnDate(), DateUtils.getTodayDate("yyyyMMdd"), 660L);

			if (isIncludeDate) {
				// 알림 동의 날짜로부터 기준 기간(660)이 지난 경우
				// 이벤트 알림 설정 팝업 및 취소
				Intent intent = new Intent(this, AdAgreeUpdatePopupActivity.class);
				startActivityForResult(intent, 1057);
			} else {
				reqAutoLogin();
			}
		}

		// Runs after whichever branch above was taken. When the user has consented but no date is
		// saved, it stamps today and registers the reminder alarm.
		if (!m_AppPreference.getIsFirstPopUp() && m_AppPreference.getIsAllowEventPush()
				&& m_AppPreference.getEventNotiOnDate().equals("")) {
			// 알림 날짜가 없는 경우 현재 날짜로 저장
			// 추천 구직 알림 날짜 DB 에 저장
			m_AppPreference.setEventNotiOnDate(DateUtils.getTodayDate("yyyyMMdd"));
			// 추천 구직 알림 설정 알람 등록
			CommonUtils.registerEventSettingNotiAlarm(m_Context,false);
		}
	}

	/**
	 * 추천 구직 공고 받기
	 */
	private void reqRegistDeviceAd(String adMsgAgreeValue) {
		m_NetworkManager.reqRegistDeviceAd(m_Context,adMsgAgreeValue);
	}

	/**
	 * 추천 구직 공고 받기 동의 페이지
	 */
	private void adAgreePopup() {
		Intent intent = new Intent(this, AdAgreePopupActivity.class);
		startActivityForResult(intent,1056);

	}

	/**
	 * 자동 로그인
	 */
	private void reqAutoLogin() {
		// The log type stays "Z" unless more than 1440 minutes have passed since the saved login
		// time. For example, a stored time 25 hours ago gives 1500 minutes, so the type becomes
		// "A" and the stored time is reset to now.
		String logType = "Z";
		if (m_UserInfoPreference.getIsLogin()) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

			// With no saved time, the current minute is stored first, so the difference is 0 and
			// the type stays "Z". A parse failure also leaves "Z".
			if (m_UserInfoPreference.getLastLoginDate().equals("")) {
				Date currentTime = new Date(System.currentTimeMillis());
				String dTime = formatter.format(currentTime);
				m_UserInfoPreference.setLastLoginDate(dTime);
			}
			try {
				Date loginTime = formatter.parse(m_UserInfoPreference.getLastLoginDate());
				Date currentTime = new Date(System.currentTimeMillis());
				long diff = currentTime.getTime() - loginTime.getTime();
				long diffMinutes = diff / (60 * 1000); // 시간 차이를 분 단위로 변환
				Dlog.e("시간 차이 : " + diffMinutes + "분");
				if (diffMinutes > 1440) { // 24시간
					logType = "A";

					// 시간 업데이트
					Date newCurrentTime = new Date(System.currentTimeMillis());
					String newDTime = formatter.format(newCurrentTime);
					m_UserInfoPreference.setLastLoginDate(newDTime);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("Mem_No", m_UserInfoPreference.getMemNumber());
				jsonObj.put("User_Ip", NetworkUtils.getLocalIpAddress());
				// put replaces earlier values, so the sent Partner_Cd is "596" for non-social
				// accounts and the stored partner code when a social ID is present.
				jsonObj.put("Partner_Cd", "596");
				jsonObj.put("Sub_Domain", "");
				jsonObj.put("Device_Cd", "02");
				jsonObj.put("Browser_Cd", "04");
				jsonObj.put("Log_Ty", logType);
				if (m_UserInfoPreference.getSocialID().equals("")) { // 비소셜 로그인
					jsonObj.put("Partner_Cd", "596"); // 디폴트 (기본 회원) partner_cd 로 채운다
				} else { // 소셜 로그인인 경우
					String oauthPartnerCd = m_UserInfoPreference.getPartnerCode();
					jsonObj.put("Partner_Cd", oauthPartnerCd);
				}

				// The 1002 response arrives in processAutoLogin on success; on failure
				// OnRequestFail goes straight to moveToMain.
				m_NetworkManager.requestPost(1002, "https://mapi.jobboard.example/iphone.common/Login2.svc" + "/atjson",jsonObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// 바로 메인으로
			moveToMain();
		}
	}

	/**
	 * 자동로그인
	 */
	private void processAutoLogin(String data) {
		if (data != null) {
			try {
				// parsing data - json
				JSONObject json = new JSONObject(data);
				// The loop keeps only the last Mem_Nm, and an empty array saves "". Any parse
				// error skips saving the name, but the move to the main screen still happens.
				JSONArray jsonResultset = json.getJSONArray("ResultSet");

				String userName = "";
				for (int i = 0; i < jsonResultset.length(); i++) {
					JSONObject jsonObj = jsonResultset.getJSONObject(i);
					userName = jsonObj.getString("Mem_Nm"); // 사용자 이름
				}

				m_UserInfoPreference.setUserName(userName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 다음 메뉴 이동
		moveToMain();
	}

	/**
	 * 메인 화면으로 이동
	 */
	private void moveToMain() {
		// 푸시 상태 변경 요청을 체크 후 요청 여부 확인
		if (m_AppPreference.getIsReqPushStatusUpdateMapi()) {
			// 알림 설정 저장
			m_AppPreference.setIsReqPushStatusUpdateMapi(false);
			reqAppSettingMapi();
		}

		// The Handler is created on the UI thread, so the Runnable runs there about 1000 ms later.
		Handler hd = new Handler();
		hd.postDelayed(new Runnable() {
			@Override
			public void run() {
				// condition 체크해서 화면 이동시키기 위한 intent
				Intent intent = new Intent(SplashActivity.this,
						MainActivity.class);

				// Only the first non-empty value in this chain is attached to the MainActivity
				// intent.
				if (mDynamicLinkUrl.length() > 0) {
					intent.putExtra("DYNAMIC_LINK_URL", mDynamicLinkUrl);
				} else if (mDeferredLinkUrl.length() > 0) {
					intent.putExtra("DEFERRED_LINK_URL", mDeferredLinkUrl);
				} else if (mAppIndexingData.length() > 0) {
					intent.putExtra("APP_INDEXING_URL", mAppIndexingData);
				} else if (mPushData.length() > 0) {
					intent.putExtra("PUSH_DATA", mPushData);
				}
				startActivity(intent);
				// Turns off the transition animation; finish then removes the splash screen from
				// the back stack.
				overridePendingTransition(0, 0);
				finish();
			}
		}, 1000);
	}
}
