/*
 * Hosts the app's screens as fragments in fl_main_container, with JobCalendarFragment as home, and
 * a drawer holding login/logout, my-calendar mode and the job filters. Filter and mode changes are
 * written to NavigationCheckUnitPreference or AppConstans.CATEGORY_TYPE, and then
 * reloadJobCalendar asks the visible JobCalendarFragment to request its data again. m_IsLogin
 * records the login state the menu shows; onResume compares it with the preference to pick up a
 * login done in LoginActivity. Links from launch and new intents are opened in
 * WebViewDefaultActivity.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.preference.NavigationCheckUnitPreference;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.jallatix.android.app.calendar.fragment.AlarmFragment;
import com.jallatix.android.app.calendar.fragment.JobCalendarFragment;
import com.jallatix.android.app.calendar.fragment.MyScheduleCalendarFragment;
import com.jallatix.android.app.calendar.fragment.PageCalendarFragment;
import com.jallatix.android.app.calendar.fragment.SearchJobFragment;
import com.jallatix.android.app.calendar.fragment.TodoJobListFragment;
import com.pridalio.android.paycologin.OnLogoutListener;
import com.pridalio.android.paycologin.PaycoLoginError;

import org.json.JSONObject;

/**
 * @ClassName : MainActivity
 * @Description : 메인 (채용 달력, 나의 일정, 검색, 알림 화면과 메뉴, 채용 달력 필터)
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		JobCalendarFragment.OnChangeFragmentListener, MyScheduleCalendarFragment.OnChangeFragmentListener,
		PageCalendarFragment.OnChangeFragmentListener, TodoJobListFragment.OnChangeFragmentListener,
		SearchJobFragment.OnChangeFragmentListener, AlarmFragment.OnChangeFragmentListener {

	private DrawerLayout dl_main;
	private NavigationCheckUnitPreference m_NavigationCheckUnitPreference;
	private TextView tv_menu_login;
	private boolean m_IsLogin;		// 메뉴에 보이는 로그인 상태

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		m_NavigationCheckUnitPreference = new NavigationCheckUnitPreference(m_Context);
		initView();

		// On recreation the fragment manager restores the shown fragment, so the calendar is not
		// added again and the launch link is not opened a second time.
		if (savedInstanceState == null) {
			showFragment(new JobCalendarFragment());
			processIntent(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A later intent to this running activity may carry a link too, so it goes through the
		// same handling.
		processIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 다른 화면에서 로그인했으면 메뉴와 채용 달력을 회원으로
		if (m_IsLogin != m_UserInfoPreference.getIsLogin()) {
			// setLoginMenu updates m_IsLogin, so the next onResume does not reload again. logout
			// refreshes the menu itself, so it triggers no reload here.
			setLoginMenu();
			reloadJobCalendar();
		}
	}

	private void initView() {
		dl_main = (DrawerLayout) findViewById(R.id.dl_main);
		tv_menu_login = (TextView) findViewById(R.id.tv_menu_login);
		tv_menu_login.setOnClickListener(this);
		// This also sets m_IsLogin for the first time, which onResume compares against.
		setLoginMenu();
		findViewById(R.id.btn_menu).setOnClickListener(this);
		findViewById(R.id.tv_menu_search).setOnClickListener(this);
		findViewById(R.id.tv_menu_scrap).setOnClickListener(this);
		findViewById(R.id.tv_menu_favorite).setOnClickListener(this);
		findViewById(R.id.tv_menu_alarm).setOnClickListener(this);
		findViewById(R.id.tv_menu_setting).setOnClickListener(this);

		// 내 캘린더 (스크랩, 관심기업 공고만 보기)
		RadioGroup rg_menu_my_calendar = (RadioGroup) findViewById(R.id.rg_menu_my_calendar);
		// The saved mode is checked before the listener is attached, so restoring it does not
		// write it back or reload the calendar.
		if (AppConstans.CATEGORY_TYPE.equals(AppConstans.MY_CALENDAR_SCRAP)) {
			rg_menu_my_calendar.check(R.id.rb_menu_my_scrap);
		} else if (AppConstans.CATEGORY_TYPE.equals(AppConstans.MY_CALENDAR_FAVORATE)) {
			rg_menu_my_calendar.check(R.id.rb_menu_my_favorite);
		} else {
			rg_menu_my_calendar.check(R.id.rb_menu_my_all);
		}
		rg_menu_my_calendar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_menu_my_scrap) {
					// The mode is kept in a static field, not in NavigationCheckUnitPreference
					// like the filters below.
					AppConstans.CATEGORY_TYPE = AppConstans.MY_CALENDAR_SCRAP;
				} else if (checkedId == R.id.rb_menu_my_favorite) {
					AppConstans.CATEGORY_TYPE = AppConstans.MY_CALENDAR_FAVORATE;
				} else {
					AppConstans.CATEGORY_TYPE = AppConstans.MY_CALENDAR_NOT_SELECT;
				}
				// The visible JobCalendarFragment requests its data again with the new mode; any
				// other fragment is left as it is.
				reloadJobCalendar();
			}
		});

		// 학력, 기업, 채용 일정 필터
		initFilter(R.id.cb_menu_high_school, m_NavigationCheckUnitPreference.getHighSchoolFlag());
		initFilter(R.id.cb_menu_college, m_NavigationCheckUnitPreference.getCollegeFlag());
		initFilter(R.id.cb_menu_university, m_NavigationCheckUnitPreference.getUniversityFlag());
		initFilter(R.id.cb_menu_company_1000, m_NavigationCheckUnitPreference.getCompany1000Or30Flag());
		initFilter(R.id.cb_menu_foreign, m_NavigationCheckUnitPreference.getForeignCompaniesFlag());
		initFilter(R.id.cb_menu_public, m_NavigationCheckUnitPreference.getPublicCompanyFlag());
		initFilter(R.id.cb_menu_good, m_NavigationCheckUnitPreference.getGoodCompanyFlag());
		initFilter(R.id.cb_menu_official, m_NavigationCheckUnitPreference.getOfficialTestFlag());
		initFilter(R.id.cb_menu_certificate, m_NavigationCheckUnitPreference.getCertificateLanguageFlag());
		initFilter(R.id.cb_menu_fair, m_NavigationCheckUnitPreference.getFairFlag());
		initFilter(R.id.cb_menu_briefing, m_NavigationCheckUnitPreference.getCareerBriefingFlag());
		initFilter(R.id.cb_menu_competition, m_NavigationCheckUnitPreference.getCompetitionFlag());
	}

	/**
	 * setChecked runs before the listener is attached, so restoring the saved flag does not call
	 * the preference setter or reload the calendar.
	 */
	private void initFilter(int id, boolean checked) {
		CheckBox checkBox = (CheckBox) findViewById(id);
		checkBox.setChecked(checked);
		checkBox.setOnCheckedChangeListener(mFilterChangeListener);
	}

	private final CompoundButton.OnCheckedChangeListener mFilterChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Each checkbox writes its own preference flag; an unknown id writes nothing but still
			// reloads.
			switch (buttonView.getId()) {
				case R.id.cb_menu_high_school:
					m_NavigationCheckUnitPreference.setHighSchoolFlag(isChecked);
					break;
				case R.id.cb_menu_college:
					m_NavigationCheckUnitPreference.setCollegeFlag(isChecked);
					break;
				case R.id.cb_menu_university:
					m_NavigationCheckUnitPreference.setUniversityFlag(isChecked);
					break;
				case R.id.cb_menu_company_1000:
					m_NavigationCheckUnitPreference.setCompany1000Or30Flag(isChecked);
					break;
				case R.id.cb_menu_foreign:
					m_NavigationCheckUnitPreference.setForeignCompaniesFlag(isChecked);
					break;
				case R.id.cb_menu_public:
					m_NavigationCheckUnitPreference.setPublicCompanyFlag(isChecked);
					break;
				case R.id.cb_menu_good:
					m_NavigationCheckUnitPreference.setGoodCompanyFlag(isChecked);
					break;
				case R.id.cb_menu_official:
					m_NavigationCheckUnitPreference.setOfficialTestFlag(isChecked);
					break;
				case R.id.cb_menu_certificate:
					m_NavigationCheckUnitPreference.setCertificateLanguageFlag(isChecked);
					break;
				case R.id.cb_menu_fair:
					m_NavigationCheckUnitPreference.setFairFlag(isChecked);
					break;
				case R.id.cb_menu_briefing:
					m_NavigationCheckUnitPreference.setCareerBriefingFlag(isChecked);
					break;
				case R.id.cb_menu_competition:
					m_NavigationCheckUnitPreference.setCompetitionFlag(isChecked);
					break;
				default:
					break;
			}
			// Every toggle reloads at once, so turning off three filters sends three requests.
			reloadJobCalendar();
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_menu:
				// Returns early so the drawer is not closed again at the end of this method.
				dl_main.openDrawer(GravityCompat.START);
				return;
			case R.id.tv_menu_search:
				showFragment(new SearchJobFragment());
				break;
			case R.id.tv_menu_alarm:
				showFragment(new AlarmFragment());
				break;
			case R.id.tv_menu_scrap:
				startConditionJobList("SCRAP");
				break;
			case R.id.tv_menu_favorite:
				startConditionJobList("FAVORITE");
				break;
			case R.id.tv_menu_setting:
				startActivity(new Intent(m_Context, SettingActivity.class));
				break;
			case R.id.tv_menu_login:
				if (m_UserInfoPreference.getIsLogin()) {
					logout();
				} else {
					startActivity(new Intent(m_Context, LoginActivity.class));
				}
				break;
			default:
				break;
		}
		// Every menu item except btn_menu closes the drawer, including logout, whose result
		// arrives later.
		dl_main.closeDrawer(GravityCompat.START);
	}

	/**
	 * 화면 전환 요청 (각 Fragment 의 버튼)
	 */
	@Override
	public void OnChangeClicked(View view) {
		// Handles the views the fragments forward through OnChangeFragmentListener; unknown ids
		// are ignored.
		switch (view.getId()) {
			case R.id.btn_my_calendar:
				showFragment(new MyScheduleCalendarFragment());
				break;
			case R.id.btn_jobCalendar:
				showFragment(new JobCalendarFragment());
				break;
			case R.id.ll_calendar_list_btn_up:
				// The list is added on top of the calendar with a back-stack entry, so back or the
				// next showFragment removes it and shows the calendar beneath.
				getSupportFragmentManager().beginTransaction()
						.add(R.id.fl_main_container, new TodoJobListFragment())
						.addToBackStack(null)
						.commit();
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 채용 달력에서 요청한 캘린더 권한 결과 전달
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
		// Permission requests made through SelfPermissionManager use this activity, so the results
		// arrive here. Only the two calendar codes are passed on, and only while
		// JobCalendarFragment is shown.
		if ((requestCode == SelfPermissionManager.MY_PERMISSIONS_READ_CALENDAR || requestCode == SelfPermissionManager.MY_PERMISSIONS_WRITE_CALENDAR) && fragment instanceof JobCalendarFragment) {
			fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onBackPressed() {
		if (dl_main.isDrawerOpen(GravityCompat.START)) {
			dl_main.closeDrawer(GravityCompat.START);
		} else if (getSupportFragmentManager().getBackStackEntryCount() == 0
				&& !(getSupportFragmentManager().findFragmentById(R.id.fl_main_container) instanceof JobCalendarFragment)) {
			// 검색, 알림, 내 캘린더에서는 채용 달력으로
			showFragment(new JobCalendarFragment());
		} else {
			super.onBackPressed();
		}
	}

	private void showFragment(Fragment fragment) {
		getSupportFragmentManager().popBackStackImmediate();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main_container, fragment).commit();
	}

	/**
	 * 로그인 상태에 맞는 메뉴 (로그인 / 로그아웃)
	 */
	private void setLoginMenu() {
		// Reads the preference each time, so the label follows logins made on other screens.
		m_IsLogin = m_UserInfoPreference.getIsLogin();
		tv_menu_login.setText(m_IsLogin ? R.string.menu_logout : R.string.menu_login);
	}

	/**
	 * 로그아웃: 소셜 로그인 SDK 로그아웃 후 회원 정보 삭제 (SDK 로그아웃이 실패하면 그대로 로그인 상태)
	 */
	private void logout() {
		// The preference is cleared only in onLogout; on onFail the stored member and menu stay as
		// they were.
		m_SocialLogout.logout(new OnLogoutListener() {
			@Override
			public void onLogout() {
				m_UserInfoPreference.setLogout();
				// 웹 로그인 쿠키도 지운다
				WebViewUtils.cookieManager.removeAllCookies(null);
				// After the member is removed, the menu switches to login and the calendar is
				// reloaded as a guest.
				setLoginMenu();
				reloadJobCalendar();
				Toast.makeText(m_Context, getString(R.string.logout_done), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFail(PaycoLoginError error) {
				Dlog.e("logout fail :: " + error.getErrorMessage());
				Toast.makeText(m_Context, getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void reloadJobCalendar() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
		// Does nothing when another fragment is shown; that calendar loads with the current
		// settings when showFragment creates it again.
		if (fragment instanceof JobCalendarFragment) {
			((JobCalendarFragment) fragment).reqJobData(true);
		}
	}

	private void startConditionJobList(String type) {
		Intent intent = new Intent(m_Context, ConditionJobListActivity.class);
		// "SCRAP" or "FAVORITE" tells ConditionJobListActivity which list to show.
		intent.putExtra("JOB_LIST_TYPE", type);
		startActivity(intent);
	}

	/**
	 * 실행 경로(다이나믹 링크, 앱 인덱싱, 푸시)로 받은 링크 열기
	 */
	private void processIntent(Intent intent) {
		// processIntent takes the launch intent from onCreate and new intents from onNewIntent.
		if (intent == null) {
			return;
		}
		String url = "";
		// Only the first extra found is used, in this order: dynamic link, deferred link, app
		// indexing, push.
		if (intent.getStringExtra("DYNAMIC_LINK_URL") != null) {
			url = intent.getStringExtra("DYNAMIC_LINK_URL");
		} else if (intent.getStringExtra("DEFERRED_LINK_URL") != null) {
			url = intent.getStringExtra("DEFERRED_LINK_URL");
		} else if (intent.getStringExtra("APP_INDEXING_URL") != null) {
			url = intent.getStringExtra("APP_INDEXING_URL");
		} else if (intent.getStringExtra("PUSH_DATA") != null) {
			try {
				// The push payload is JSON and only its "Link" key is used. A missing key gives
				// "", and a parse failure is logged and leaves url empty, so nothing opens.
				url = new JSONObject(intent.getStringExtra("PUSH_DATA")).optString("Link");
			} catch (Exception e) {
				Dlog.e("PUSH_DATA :: " + e);
			}
		}

		// An empty url opens no page.
		if (StringUtils.nvl(url).length() > 0) {
			Dlog.e("open link :: " + url);
			Intent webIntent = new Intent(m_Context, WebViewDefaultActivity.class);
			webIntent.putExtra("url", url);
			startActivity(webIntent);
		}
	}
}
