/*
 * Settings screen that shows five toggles read from the app preferences and the installed version.
 * An update button appears when a background lookup finds a newer market version. The checkboxes
 * are loaded in setView and written back only when the apply button runs setSettings; back and
 * cancel just finish, though the event-push toggle saves itself on each change. A BackgroundThread
 * started in init fetches the market version and hands it to m_Handler, which compares it with
 * mAppVersion. Server responses are told apart by request code, and code 1049 refreshes the
 * notification-push preference before the view is rebuilt.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.CommonUtils;
import com.jallatix.android.app.calendar.common.util.DeviceUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.NetworkUtils;
import com.jallatix.android.app.calendar.common.util.SecurityUtils;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.vo.PushSettingVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener, NetworkManager.OnRequestResponse {

	private RelativeLayout rl_back;

	/** 1번 설정 체크박스 */
	private CheckBox cb_setting_chk_noti;

	/** 2번 설정 체크박스 */
	private CheckBox cb_setting_chk_event;

	/** 3번 설정 체크박스 */
	private CheckBox cb_setting_chk_calendar;

	/** 4번 설정 체크박스 */
	private CheckBox cb_setting_chk_todo;

	/** 5번 설정 체크박스 */
	private CheckBox cb_setting_chk_syscalendar;

	/** APP 버전 텍스트 */
	private TextView tv_version;

	/** 현재버전 */
	private String mAppVersion = "";

	/** 업데이트 버튼 */
	private Button btn_update;

	/** 적용 버튼 */
	private Button btn_setting_ok;

	/** 적용 취소버튼 */
	private Button btn_setting_cancel;

	/**
	 * Message.what tag used by BackgroundThread so m_Handler can recognise the market-version
	 * result.
	 */
	private static final int HANDLER_GET_MARKET_VERSION = 100;

	/**
	 * OS 알람 처리
	 */
	private LinearLayout os_linear;

	private NetworkManager m_NetworkManager;

	private BackgroundThread mBackgroundThread;

	/**
	 * Created with the no-argument constructor while the activity is constructed, so it is bound
	 * to the main thread's looper and handles messages there.
	 */
	private Handler m_Handler = new Handler() {

		public void handleMessage(Message msg) {

			if (msg.what == HANDLER_GET_MARKET_VERSION) {

				try {

					final String MarketVersion = (String) msg.obj;
					Dlog.e("MarketVersion : " + MarketVersion);

					// A null or empty version leaves the update button as the layout defines it.
					if (MarketVersion != null && MarketVersion.length() > 0) {

						runOnUiThread(new Runnable() {

							@Override
							public void run() {

								// When compareToVersion reports false for the installed and market
								// versions the button is shown; INVISIBLE rather than GONE keeps
								// its space in the layout.
								if (!StringUtils.compareToVersion(mAppVersion, MarketVersion)) {

									btn_update.setVisibility(View.VISIBLE);

								} else {

									btn_update.setVisibility(View.INVISIBLE);
								}

							}
						});

					}

				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		init();

		initView();
	}

	/**
	 * 초기화
	 */
	private void init() {

		getVersion();

		// getVersion runs first so mAppVersion is set before the thread's result can be compared
		// against it.
		mBackgroundThread = new BackgroundThread();
		mBackgroundThread.start();

		m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);

	}

	/**
	 * View 초기화
	 */
	private void initView() {

		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		// OS 설정에서 알람이 해제되어 있으면 가이드 노출
		os_linear = (LinearLayout) findViewById(R.id.os_linear);

		// 1번 설정 ( 푸시 알림 설정 )
		cb_setting_chk_noti = (CheckBox) findViewById(R.id.cb_setting_chk_noti);

		// 2번 설정 ( 어플 푸시 설정 )
		cb_setting_chk_event = (CheckBox) findViewById(R.id.cb_setting_chk_event);

		// 3번 설정 ( 공고달력 )
		cb_setting_chk_calendar = (CheckBox) findViewById(R.id.cb_setting_chk_calendar);

		// 4번 설정 ( TODO 리스트 )
		cb_setting_chk_todo = (CheckBox) findViewById(R.id.cb_setting_chk_todo);

		// 5번 설정 ( 스마트폰 기본 캘린더 연결 )
		cb_setting_chk_syscalendar = (CheckBox) findViewById(R.id.cb_setting_chk_syscalendar);

		cb_setting_chk_calendar.setOnClickListener(this);

		cb_setting_chk_todo.setOnClickListener(this);

		// APP 버전
		tv_version = (TextView) findViewById(R.id.tv_version);

		// 업데이트 버튼
		btn_update = (Button) findViewById(R.id.btn_update);
		btn_update.setOnClickListener(this);

		btn_setting_ok = (Button) findViewById(R.id.btn_setting_ok);
		btn_setting_cancel = (Button) findViewById(R.id.btn_setting_cancel);

		btn_setting_ok.setOnClickListener(this);
		btn_setting_cancel.setOnClickListener(this);

		setView();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_back: {
			finish();
		}
			break;

		case R.id.cb_setting_chk_calendar: {

			Dlog.e("click");

			cb_setting_chk_calendar.setChecked(true);
			cb_setting_chk_todo.setChecked(false);

		}
			break;

		case R.id.cb_setting_chk_todo: {

			Dlog.e("click");

			cb_setting_chk_todo.setChecked(true);
			cb_setting_chk_calendar.setChecked(false);
		}
			break;

		case R.id.btn_update: {

			// Opens the store page for this package through the market URI scheme.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		}
			break;

		case R.id.btn_setting_ok: {

			// Saves all five checkbox states to preferences and then closes.
			setSettings();

			finish();
		}
			break;

		case R.id.btn_setting_cancel: {

			finish();
		}
			break;
		}
	}

	@Override
	public void OnRequestSuccess(int requestCode, String result) {

		if (requestCode == NetworkManager.REQUEST_REGIST_DEVICE_AD) {

			Dlog.e("nREQUEST_REGIST_DEVICE_AD_V3 result :: " + result);

		}
		else if (requestCode == NetworkManager.REQUEST_APP_SETTING) {
			
			Dlog.e("nREQUEST_APP_SETTING ");
			// A successful settings upload closes the screen; on failure the user sees a toast and
			// stays.
			finish();

		}
		else if (requestCode == 1049) {

			Dlog.e("nREQUEST_APP_SETTING_INFO ");
			// Hands the server's push settings to processAppSettingInfo, which rebuilds the view
			// afterwards.
			processAppSettingInfo(result);
		}
	}

	@Override
	public void OnRequestFail(int requestCode, String result) {

		if (requestCode == NetworkManager.REQUEST_REGIST_DEVICE_AD) {

			Dlog.e("nREQUEST_REGIST_DEVICE_AD_V3 :: " + result);

			Toast.makeText(
					m_Context,
					m_Context.getResources().getString(
							R.string.request_common_error),
					Toast.LENGTH_SHORT).show();

		}
		else if(requestCode == NetworkManager.REQUEST_APP_SETTING)
		{

			Dlog.e("nREQUEST_APP_SETTING :: " + result);

			Toast.makeText(
					m_Context,
					m_Context.getResources().getString(
							R.string.request_common_error),
					Toast.LENGTH_SHORT).show();

		}
		else if(requestCode == 1049)
		{

			// On failure the view is rebuilt from the locally stored preferences instead.
			Dlog.e("nREQUEST_APP_SETTING_INFO ");
			// 실패시 기본 설정 정보 출력
			initView();
		}
	}

	/**
	 * 설정화면 초기화
	 */
	private void setView() {

		setViewOSAlarm();
		setViewCheckbox();
		// 앱 버전 정보 표시
		tv_version.setText(String.format(getResources().getString(R.string.str_version_info), mAppVersion));
	}

	/**
	 * OS 설정에서 알람이 해제되어 있는 경우 가이드 화면 설정
	 */
	private void setViewOSAlarm() {
		// 19버전 이상에만 감지하여 알림 설정
		int currentApiVersion = Build.VERSION.SDK_INT;
		// The guide is only considered on API 19 (KITKAT) and later; on older versions os_linear
		// keeps its layout visibility.
		if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
			// When DeviceUtils reports notifications off, the guide is shown with a coloured hint
			// text and a button that opens the system app-details settings page for the hard-coded
			// package name.
			if (!DeviceUtils.isNotificationEnabled(this)) {
				os_linear = (LinearLayout) findViewById(R.id.os_linear);
				os_linear.setVisibility(View.VISIBLE);
				TextView tv_os_alarm_sub = (TextView) findViewById(R.id.tv_os_alarm_sub);
				tv_os_alarm_sub
						.setText(Html
								.fromHtml("<font color=\"#333333\">채용도우미앱에서 대한 알림을 받으시려면</font><font color=\"#ff460a\"> '설정 > 알림 > 공채달력'</font><font color=\"#333333\">에서 설정해주세요.</font>"));

				Button btn_settin = (Button) findViewById(R.id.a_setting_os_ok);
				
				btn_settin.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.parse("package:com.jallatix.android.app.calendar"));
						startActivity(intent);
						
					}
				});
				
			}
		}
	}

	/**
	 * 체크 박스 설정
	 */
	private void setViewCheckbox() {
		// 푸시알림 설정값
		// 이벤트 푸시알림 설정값
		// 일정의 푸시알림 설정값

		cb_setting_chk_noti.setChecked(m_AppPreference.getIsNotiPush());
		cb_setting_chk_event.setChecked(m_AppPreference.getIsAllowEventPush());
		cb_setting_chk_calendar.setChecked(m_AppPreference.getIsTitleViewJobList());
		cb_setting_chk_todo.setChecked(m_AppPreference.getIsTitleViewTodo());

		cb_setting_chk_syscalendar.setChecked(m_AppPreference.getIsDeviceCalConnect());

		// Attached after the stored values are applied, so loading them on first setup does not
		// fire it. Afterwards each toggle saves the event preference at once and shows
		// EventOnOffAlertActivity with type 0 for on or 1 for off. It also records today's
		// yyyyMMdd date, or an empty string when turned off.
		cb_setting_chk_event.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				m_AppPreference.setIsAllowEventPush(isChecked);
				if (isChecked) {
					Intent intent = new Intent(SettingActivity.this, EventOnOffAlertActivity.class);
					intent.putExtra("type", 0);
					startActivity(intent);
					m_AppPreference.setEventNotiOnDate(CommonUtils.getTodayDate("yyyyMMdd"));
					CommonUtils.registerEventSettingNotiAlarm(m_Context, false);
				} else {
					Intent intent = new Intent(SettingActivity.this, EventOnOffAlertActivity.class);
					intent.putExtra("type", 1);
					startActivity(intent);
					m_AppPreference.setEventNotiOnDate("");
					CommonUtils.registerEventSettingNotiAlarm(m_Context, true);
				}
			}
		});
	}

	/**
	 * 설정리스트 파싱
	 * 
	 * @param result
	 */
	private void processAppSettingInfo(String result) {
		JSONObject jsonObject = null;
		JSONArray jsonArray = null;

		if (result != null) {
			try {
				// Expects ResultSet to hold a PushSetting_List array and a Sound value; any
				// missing key or bad JSON throws and is caught, so the preference stays unchanged.
				jsonObject = new JSONObject(result);
				jsonObject = jsonObject.getJSONObject("ResultSet");
				jsonArray = jsonObject.getJSONArray("PushSetting_List");
				jsonObject.getString("Sound");

				ArrayList<PushSettingVo> pushSettingList = new ArrayList<PushSettingVo>();

				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject data = jsonArray.getJSONObject(i);

					PushSettingVo vo = new PushSettingVo(data.getString("Push_Ty"), data.getString("Push_Yn"));

					pushSettingList.add(vo);
				}

				// An empty list turns notification push off. Otherwise only entries with Push_Ty
				// 02 count, each setting it on for Push_Yn Y and off for anything else, so the
				// last 02 entry wins: for 02:Y, 05:N, 02:N the result is off.
				if (pushSettingList.size() == 0) {
					m_AppPreference.setIsNotiPush(false);

				} else {

					for (int i = 0; i < pushSettingList.size(); i++) {

						switch (pushSettingList.get(i).getPush_Ty()) {
						case "02": {

							if (pushSettingList.get(i).getPush_Yn().equals("Y")) {
								m_AppPreference.setIsNotiPush(true);
							} else {
								m_AppPreference.setIsNotiPush(false);
							}
						}
							break;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Runs even after a parse error so the screen is redrawn from preferences; a null
				// result skips both parsing and redraw.
				initView();
			}
		}
	}

	/**
	 * 회원 설정 정보 설정 요청
	 */
	private void reqAppSettingInfo() {

		// 멤버번호
		String strMemNumber = "";

		// The stored member number is URL-encoded into the query along with service id 004 and the
		// device UUID; the response arrives under request code 1049.
		if (m_UserInfoPreference.getMemNumber().length() > 0) {
			strMemNumber = m_UserInfoPreference.getMemNumber();
		}

		String strDeviceId = SecurityUtils.getDeviceUUID(this);
		String url = String.format("https://mapi.recruit-app.example/iPhone.Common/AppBaseHttps.svc/AppSettingInfo?sid=%s&mem=%s&asid=%s", "004",
				StringUtils.encodeURL(strMemNumber), strDeviceId);

		m_NetworkManager.requestGet(1049, url);
	}

	/**
	 * 핸들러 메시지 발행을 위한 스레드
	 * */
	public class BackgroundThread extends Thread {

		@Override
		public void run() {

			// The lookup runs off the main thread, and its result is posted to m_Handler for the
			// comparison.
			String MarketVersion = NetworkUtils.getMarketVersionFast(getPackageName());

			try {

				Message msg = new Message();
				msg.what = HANDLER_GET_MARKET_VERSION;
				msg.obj = MarketVersion;

				m_Handler.sendMessage(msg);

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * APP 버전 정보 얻어오기
	 */
	private void getVersion() {
		// 버전 얻어오기
		try {
			// If the package lookup fails, mAppVersion stays empty and the version text shows an
			// empty version.
			PackageInfo i = getPackageManager().getPackageInfo(getPackageName(), 0);
			mAppVersion = i.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 적용 설정
	 * 
	 */
	private void setSettings() {
		/** 푸시알림 체크 */
		if (cb_setting_chk_noti.isChecked()) {
			// Each checkbox state is copied to its preference one to one; the event value was
			// already saved by its change listener, so this write repeats it.
			m_AppPreference.setIsNotiPush(true);
		} else {
			m_AppPreference.setIsNotiPush(false);
		}
		/** 이벤트 알림 체크 */
		if (cb_setting_chk_event.isChecked()) {
			m_AppPreference.setIsAllowEventPush(true);
		} else {
			m_AppPreference.setIsAllowEventPush(false);
		}

		/** 캘린더 */
		if (cb_setting_chk_calendar.isChecked()) {
			m_AppPreference.setIsTitleViewJobList(true);
		} else {
			m_AppPreference.setIsTitleViewJobList(false);
		}

		/** TODO 리스트 */
		if (cb_setting_chk_todo.isChecked()) {
			m_AppPreference.setIsTitleViewTodo(true);
		} else {
			m_AppPreference.setIsTitleViewTodo(false);
		}
	
		/** 스마트폰 일정연결 */
		if (cb_setting_chk_syscalendar.isChecked()) {
			m_AppPreference.setIsDeviceCalConnect(true);

		} else {
			m_AppPreference.setIsDeviceCalConnect(false);
		}
	}
}
