package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.json.JSONUtils;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.SystemCalendarUtils;
import com.jallatix.android.app.calendar.customdatetimepicker.SlideDateTimeListener;
import com.jallatix.android.app.calendar.customdatetimepicker.SlideDateTimePicker;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.JobDetailDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One object serves as click listener, network callback and spinner listener, so onClick,
 * OnRequestSuccess/OnRequestFail and onItemSelected each dispatch on a view id or an integer
 * request code rather than on separate listener objects.
 */
public class JobDetailActivity extends BaseActivity implements View.OnClickListener, NetworkManager.OnRequestResponse, AdapterView.OnItemSelectedListener {

	private RelativeLayout rl_back;
	private TextView tv_detail_company_name;
	private TextView tv_title;
	private TextView tv_content;
	/**
	 * Visibility of these four buttons is decided in setView from the entry's Cate_Ty, so they may
	 * be gone or invisible for some categories even though listeners are always attached.
	 */
	private Button btn_detail_favorite;
	private Button btn_detail_scrap;
	private Button btn_detail_summary;
	private Button btn_detail_view;

	/**
	 * Holds every date as a 14-character yyyyMMddHHmmss string. The deadline uses StartDt/EndDt;
	 * every other phase has its own start field (name ending in sDt) and end field (ending in Dt).
	 * Labels only display these strings, so anything that must reach saveTodoDB or the picker has
	 * to be written here, not just into a TextView.
	 */
	private JobDetailDataVo jobDetailDataVo;

	/**
	 * The last date label the user tapped. onClick sets it right before the picker opens, and
	 * slideDateTimeListener reads it to know which label and which model field to update, so only
	 * one picker session can use this slot at a time.
	 */
	private TextView onclickDateTextView;

	/**
	 * Created in init with this activity as the response listener; every request passes an integer
	 * code that comes back unchanged in OnRequestSuccess or OnRequestFail and selects the handling
	 * branch there.
	 */
	private NetworkManager m_NetworkManager;

	/**
	 * Read from the launching intent in init and used twice: as a query value in reqJobDetail and
	 * as the key for finding a saved to-do in setViewTodo. It stays null if the extra is absent or
	 * reading it throws.
	 */
	private String cld_seq;

	/**
	 * One spinner per phase, ten in all, sharing one adapter. Position 0 hides the phase's date
	 * row and means no alarm; positions 1 to 4 stand for alarm values 0, 1440, 2880 and 10080
	 * minutes as mapped in getSpinnerAlarmTime and setViewAlarmTime.
	 */
	private Spinner sp_todo_deadline, sp_todo_announce;
	private Spinner sp_todo_aptitude, sp_todo_aptitude_announce;
	private Spinner sp_todo_written, sp_todo_written_announce;
	private Spinner sp_todo_interview, sp_todo_interview_announce;
	private Spinner sp_todo_physical, sp_todo_last;

	/**
	 * Item order in this resource array must line up with the position-to-minutes mapping in
	 * getSpinnerAlarmTime and setViewAlarmTime; reordering it would silently change which alarm is
	 * saved.
	 */
	private String[] spinnerMenu;
	private ArrayAdapter<String> adapter;

	/**
	 * A start and an end label per phase. Each is clickable, and its view id alone decides which
	 * model field setStrTime and getStrTime touch, so a new label needs cases added in onClick,
	 * setStrTime and getStrTime.
	 */
	private TextView tv_todo_deadline_set_start_date, tv_todo_deadline_set_end_date;
	private TextView tv_todo_announce_set_start_date, tv_todo_announce_set_end_date;
	private TextView tv_todo_aptitude_set_start_date, tv_todo_aptitude_set_end_date;
	private TextView tv_todo_aptitude_announce_set_start_date, tv_todo_aptitude_announce_set_end_date;
	private TextView tv_todo_written_set_start_date, tv_todo_written_set_end_date;
	private TextView tv_todo_written_announce_set_start_date, tv_todo_written_announce_set_end_date;
	private TextView tv_todo_interview_set_start_date, tv_todo_interview_set_end_date;
	private TextView tv_todo_interview_announce_set_start_date, tv_todo_interview_announce_set_end_date;
	private TextView tv_todo_physical_set_start_date, tv_todo_physical_set_end_date;
	private TextView tv_todo_last_set_start_date, tv_todo_last_set_end_date;

	/**
	 * Rows holding a phase's start and end labels. They are shown when the phase's spinner leaves
	 * position 0, or when the server or local DB supplies a date for the phase.
	 */
	private RelativeLayout rl_todo_deadline_set, rl_todo_announce_set;
	private RelativeLayout rl_todo_aptitude_set, rl_todo_aptitude_announce_set;
	private RelativeLayout rl_todo_written_set, rl_todo_written_announce_set;
	private RelativeLayout rl_todo_interview_set, rl_todo_interview_announce_set;
	private RelativeLayout rl_todo_physical_set, rl_todo_last_set;

	/**
	 * Outer rows for every phase except the deadline; setView hides these as a whole for certain
	 * categories, which leaves the deadline as the only editable phase. There is no such field for
	 * the deadline, so it can never be hidden this way.
	 */
	private RelativeLayout rl_todo_announce, rl_todo_aptitude, rl_todo_aptitude_announce;
	private RelativeLayout rl_todo_written, rl_todo_written_announce;
	private RelativeLayout rl_todo_interview, rl_todo_interview_announce;
	private RelativeLayout rl_todo_physical;
	private RelativeLayout rl_todo_last;

	private Button btn_detail_save, btn_detail_cancel;

	private TodoDao mTodoDao;

	/**
	 * Copy of the last to-do that saveTodoDB stored successfully, kept so
	 * onRequestPermissionsResult can hand it to addCalendar after a permission dialog. It is null
	 * until a save succeeds.
	 */
	private TodoDataVo tmpTodoDataVo;

	/**
	 * Shared by every picker that setDateTimePicker opens; it relies on onclickDateTextView having
	 * been set by onClick before the picker was shown.
	 */
	private SlideDateTimeListener slideDateTimeListener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date) {
			// The picked date is turned back into the same 14-digit form the model stores, so the
			// next tap on this label can parse it again in setDateTimePicker.
			String getDate = DateUtils.dateToString(date, "yyyyMMddHHmmss");

			// Display form is a dotted date with the short day of week; the time of day is not
			// shown, although the stored string keeps it.
			String getFormatedDate = DateUtils.getFormatStringCalendar(getDate, "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			onclickDateTextView.setText(getFormatedDate);

			// Writing the model after the label is what makes the choice count: saveTodoDB and
			// later picker sessions read jobDetailDataVo, not the label text.
			setStrTime(onclickDateTextView, getDate);
		}

		@Override
		public void onDateTimeCancel() {
			// Cancel only logs; the label and the model keep their previous values.
			Dlog.e("");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: init creates the network manager, the model and cld_seq; initView then
		// binds views and listeners; only after that does reqJobDetail fire, because its reply
		// writes into those views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_detail);
		init();
		initView();

		reqJobDetail();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the login screen's request code with RESULT_OK triggers a new detail request, which
		// sends the now logged-in member number so the favorite and scrap flags come back for that
		// member; any other result is ignored.
		super.onActivityResult(requestCode, resultCode, data);

		Dlog.e("onActivityResult requestCode ::" + requestCode + "\nresultCode ::" + resultCode);
		// 로그인 화면에서 돌아온 경우 다시 조회
		if (requestCode == AppConstans.ACTIVITY_FOR_RESULT_FROM_JOB_DETAIL_ACTIVITY && resultCode == RESULT_OK) {

			reqJobDetail();
		}

	}

	private void init() {
		// m_Context, m_CustomProgressDialog, m_UserInfoPreference and m_SelfPermissionManager are
		// not declared here, so they come from BaseActivity; the permission manager is created
		// here and used later by saveTodoDB and onRequestPermissionsResult.
		m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);
		m_SelfPermissionManager = new SelfPermissionManager(this);
		// A fresh model each time the activity is created; everything the screen shows or saves
		// lives here until the activity ends.
		jobDetailDataVo = new JobDetailDataVo();
		mTodoDao = new TodoDao(this);
		// Any exception while reading the intent is only printed, leaving cld_seq null for the
		// later request and lookup.
		try {

			Intent intent = getIntent();
			if (intent != null) {
				cld_seq = intent.getStringExtra("cld_seq");
				Dlog.e(cld_seq);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds every view and attaches listeners; it must run before any server reply or spinner
	 * event arrives, since those handlers use the fields set here.
	 */
	private void initView() {
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		rl_back.setOnClickListener(this);

		tv_detail_company_name = (TextView) findViewById(R.id.tv_detail_company_name);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);

		btn_detail_favorite = (Button) findViewById(R.id.btn_detail_favorite);
		btn_detail_scrap = (Button) findViewById(R.id.btn_detail_scrap);
		btn_detail_summary = (Button) findViewById(R.id.btn_detail_summary);
		btn_detail_view = (Button) findViewById(R.id.btn_detail_view);

		btn_detail_favorite.setOnClickListener(this);
		btn_detail_scrap.setOnClickListener(this);
		btn_detail_summary.setOnClickListener(this);
		btn_detail_view.setOnClickListener(this);

		sp_todo_deadline = (Spinner) findViewById(R.id.sp_todo_deadline);
		sp_todo_announce = (Spinner) findViewById(R.id.sp_todo_announce);

		sp_todo_aptitude = (Spinner) findViewById(R.id.sp_todo_aptitude);
		sp_todo_aptitude_announce = (Spinner) findViewById(R.id.sp_todo_aptitude_announce);

		sp_todo_written = (Spinner) findViewById(R.id.sp_todo_written);
		sp_todo_written_announce = (Spinner) findViewById(R.id.sp_todo_written_announce);

		sp_todo_interview = (Spinner) findViewById(R.id.sp_todo_interview);
		sp_todo_interview_announce = (Spinner) findViewById(R.id.sp_todo_interview_announce);

		sp_todo_physical = (Spinner) findViewById(R.id.sp_todo_physical);
		sp_todo_last = (Spinner) findViewById(R.id.sp_todo_last);

		// The spinner items come from a resource array whose order defines what each position
		// means to the alarm mapping.
		spinnerMenu = getResources().getStringArray(R.array.spinnerArray_alarmItem);

		// A single adapter instance backs all ten spinners, so every phase offers exactly the same
		// list of alarm choices.
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_custom_alarm_item, R.id.tv_spinner, spinnerMenu);

		// 드롭다운이 나타날 때의 레이아웃 설정
		adapter.setDropDownViewResource(R.layout.spinner_custom_item_drop);

		// 앞에서 생성한 adapter를 Spinner에 설정함
		sp_todo_deadline.setAdapter(adapter);
		// Each spinner reports to this activity's onItemSelected, which tells them apart by the
		// parent view's id.
		sp_todo_deadline.setOnItemSelectedListener(this);

		sp_todo_announce.setAdapter(adapter);
		sp_todo_announce.setOnItemSelectedListener(this);

		sp_todo_aptitude.setAdapter(adapter);
		sp_todo_aptitude.setOnItemSelectedListener(this);

		sp_todo_aptitude_announce.setAdapter(adapter);
		sp_todo_aptitude_announce.setOnItemSelectedListener(this);

		sp_todo_written.setAdapter(adapter);
		sp_todo_written.setOnItemSelectedListener(this);

		sp_todo_written_announce.setAdapter(adapter);
		sp_todo_written_announce.setOnItemSelectedListener(this);

		sp_todo_interview.setAdapter(adapter);
		sp_todo_interview.setOnItemSelectedListener(this);

		sp_todo_interview_announce.setAdapter(adapter);
		sp_todo_interview_announce.setOnItemSelectedListener(this);

		sp_todo_physical.setAdapter(adapter);
		sp_todo_physical.setOnItemSelectedListener(this);

		sp_todo_last.setAdapter(adapter);
		sp_todo_last.setOnItemSelectedListener(this);

		// Rows that show or hide a phase's start and end labels; toggled in onItemSelected and in
		// both fill paths.
		rl_todo_deadline_set = (RelativeLayout) findViewById(R.id.rl_todo_deadline_set);
		rl_todo_announce_set = (RelativeLayout) findViewById(R.id.rl_todo_announce_set);

		rl_todo_aptitude_set = (RelativeLayout) findViewById(R.id.rl_todo_aptitude_set);
		rl_todo_aptitude_announce_set = (RelativeLayout) findViewById(R.id.rl_todo_aptitude_announce_set);

		rl_todo_written_set = (RelativeLayout) findViewById(R.id.rl_todo_written_set);
		rl_todo_written_announce_set = (RelativeLayout) findViewById(R.id.rl_todo_written_announce_set);

		rl_todo_interview_set = (RelativeLayout) findViewById(R.id.rl_todo_interview_set);
		rl_todo_interview_announce_set = (RelativeLayout) findViewById(R.id.rl_todo_interview_announce_set);

		rl_todo_physical_set = (RelativeLayout) findViewById(R.id.rl_todo_physical_set);
		rl_todo_last_set = (RelativeLayout) findViewById(R.id.rl_todo_last_set);

		// Looked up here and written by setView's fill paths, the spinner handlers and the picker
		// listener.
		tv_todo_deadline_set_start_date = (TextView) findViewById(R.id.tv_todo_deadline_set_start_date);
		tv_todo_deadline_set_end_date = (TextView) findViewById(R.id.tv_todo_deadline_set_end_date);

		tv_todo_announce_set_start_date = (TextView) findViewById(R.id.tv_todo_announce_set_start_date);
		tv_todo_announce_set_end_date = (TextView) findViewById(R.id.tv_todo_announce_set_end_date);

		tv_todo_aptitude_set_start_date = (TextView) findViewById(R.id.tv_todo_aptitude_set_start_date);
		tv_todo_aptitude_set_end_date = (TextView) findViewById(R.id.tv_todo_aptitude_set_end_date);

		tv_todo_aptitude_announce_set_start_date = (TextView) findViewById(R.id.tv_todo_aptitude_announce_set_start_date);
		tv_todo_aptitude_announce_set_end_date = (TextView) findViewById(R.id.tv_todo_aptitude_announce_set_end_date);

		tv_todo_written_set_start_date = (TextView) findViewById(R.id.tv_todo_written_set_start_date);
		tv_todo_written_set_end_date = (TextView) findViewById(R.id.tv_todo_written_set_end_date);

		tv_todo_written_announce_set_start_date = (TextView) findViewById(R.id.tv_todo_written_announce_set_start_date);
		tv_todo_written_announce_set_end_date = (TextView) findViewById(R.id.tv_todo_written_announce_set_end_date);

		tv_todo_interview_set_start_date = (TextView) findViewById(R.id.tv_todo_interview_set_start_date);
		tv_todo_interview_set_end_date = (TextView) findViewById(R.id.tv_todo_interview_set_end_date);

		tv_todo_interview_announce_set_start_date = (TextView) findViewById(R.id.tv_todo_interview_announce_set_start_date);
		tv_todo_interview_announce_set_end_date = (TextView) findViewById(R.id.tv_todo_interview_announce_set_end_date);

		tv_todo_physical_set_start_date = (TextView) findViewById(R.id.tv_todo_physical_set_start_date);
		tv_todo_physical_set_end_date = (TextView) findViewById(R.id.tv_todo_physical_set_end_date);

		tv_todo_last_set_start_date = (TextView) findViewById(R.id.tv_todo_last_set_start_date);
		tv_todo_last_set_end_date = (TextView) findViewById(R.id.tv_todo_last_set_end_date);

		// Every date label routes to onClick, which opens a picker seeded from the model field for
		// that label.
		tv_todo_deadline_set_start_date.setOnClickListener(this);
		tv_todo_deadline_set_end_date.setOnClickListener(this);

		tv_todo_announce_set_start_date.setOnClickListener(this);
		tv_todo_announce_set_end_date.setOnClickListener(this);

		tv_todo_aptitude_set_start_date.setOnClickListener(this);
		tv_todo_aptitude_set_end_date.setOnClickListener(this);

		tv_todo_aptitude_announce_set_start_date.setOnClickListener(this);
		tv_todo_aptitude_announce_set_end_date.setOnClickListener(this);

		tv_todo_written_set_start_date.setOnClickListener(this);
		tv_todo_written_set_end_date.setOnClickListener(this);

		tv_todo_written_announce_set_start_date.setOnClickListener(this);
		tv_todo_written_announce_set_end_date.setOnClickListener(this);

		tv_todo_interview_set_start_date.setOnClickListener(this);
		tv_todo_interview_set_end_date.setOnClickListener(this);

		tv_todo_interview_announce_set_start_date.setOnClickListener(this);
		tv_todo_interview_announce_set_end_date.setOnClickListener(this);

		tv_todo_physical_set_start_date.setOnClickListener(this);
		tv_todo_physical_set_end_date.setOnClickListener(this);

		tv_todo_last_set_start_date.setOnClickListener(this);
		tv_todo_last_set_end_date.setOnClickListener(this);

		btn_detail_save = (Button) findViewById(R.id.btn_detail_save);
		btn_detail_cancel = (Button) findViewById(R.id.btn_detail_cancel);

		// Save runs saveTodoDB; cancel closes without writing anything.
		btn_detail_save.setOnClickListener(this);
		btn_detail_cancel.setOnClickListener(this);

		// Outer phase rows that setView hides for certain categories; the deadline has no such row
		// here.
		rl_todo_announce = (RelativeLayout) findViewById(R.id.rl_todo_announce);

		rl_todo_aptitude = (RelativeLayout) findViewById(R.id.rl_todo_aptitude);
		rl_todo_aptitude_announce = (RelativeLayout) findViewById(R.id.rl_todo_aptitude_announce);

		rl_todo_written = (RelativeLayout) findViewById(R.id.rl_todo_written);
		rl_todo_written_announce = (RelativeLayout) findViewById(R.id.rl_todo_written_announce);

		rl_todo_interview = (RelativeLayout) findViewById(R.id.rl_todo_interview);
		rl_todo_interview_announce = (RelativeLayout) findViewById(R.id.rl_todo_interview_announce);

		rl_todo_physical = (RelativeLayout) findViewById(R.id.rl_todo_physical);
		rl_todo_last = (RelativeLayout) findViewById(R.id.rl_todo_last);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; ids not listed fall through with no effect.
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.btn_detail_favorite:
				// Favorite needs a login. The add-or-delete choice comes from the flag last
				// confirmed by the server, because OnRequestSuccess is the only place the flag
				// changes after parsing.
				if (m_UserInfoPreference.getIsLogin()) {

					if (jobDetailDataVo.getFav_Comp_Yn().equals("Y")) {
						reqFavoriteDelete();
					} else {
						reqFavoriteAdd();
					}
				} else {
					// Not logged in: open the login screen for a result, and onActivityResult
					// re-fetches the detail when login reports RESULT_OK.
					Intent intent = new Intent(this, LoginActivity.class);
					startActivityForResult(intent, AppConstans.ACTIVITY_FOR_RESULT_FROM_JOB_DETAIL_ACTIVITY);
				}

				break;
			case R.id.btn_detail_scrap:
				if (m_UserInfoPreference.getIsLogin()) {
					// Scrap follows the same pattern as favorite, reading Scrap_Yn and choosing
					// reqScrapDelete or reqScrapAdd.
					if (jobDetailDataVo.getScrap_Yn().equals("Y")) {
						reqScrapDelete();
					} else {
						reqScrapAdd();
					}
				} else {
					Intent intent = new Intent(this, LoginActivity.class);
					startActivityForResult(intent, AppConstans.ACTIVITY_FOR_RESULT_FROM_JOB_DETAIL_ACTIVITY);
				}

				break;
			case R.id.btn_detail_summary:
				// The summary page needs a company number; an empty one shows a short "no
				// information" toast instead of opening the web view.
				if (jobDetailDataVo.getCompany_No().length() > 0) {
					Intent intent = new Intent(this, WebViewDefaultActivity.class);
					// The company number fills the single %s in a fixed web address, passed with a
					// title to the generic web-view screen.
					intent.putExtra("url", String.format("http://m.jobcalendar.example/entry/openempcoreview_mobile.asp?f=android&pco=596&comp=%s", jobDetailDataVo.getCompany_No()));
					intent.putExtra("title", "공채총정리");
					startActivity(intent);

				} else {
					Toast.makeText(this, "정보가 없습니다." , Toast.LENGTH_SHORT).show();

				}

				break;
			case R.id.btn_detail_view:

				// Opens the posting page using the link string parsed from the server, passed as
				// is.
				Intent intent = new Intent(this, WebViewJobPostActivity.class);
				intent.putExtra("JOB_POST_URL", jobDetailDataVo.getLink_Url());
				startActivity(intent);

				break;

			// All twenty date labels share this branch, since the label's own id later selects the
			// model field.
			case R.id.tv_todo_deadline_set_start_date:
			case R.id.tv_todo_deadline_set_end_date:
			case R.id.tv_todo_announce_set_start_date:
			case R.id.tv_todo_announce_set_end_date:
			case R.id.tv_todo_aptitude_set_start_date:
			case R.id.tv_todo_aptitude_set_end_date:
			case R.id.tv_todo_aptitude_announce_set_start_date:
			case R.id.tv_todo_aptitude_announce_set_end_date:
			case R.id.tv_todo_written_set_start_date:
			case R.id.tv_todo_written_set_end_date:
			case R.id.tv_todo_written_announce_set_start_date:
			case R.id.tv_todo_written_announce_set_end_date:
			case R.id.tv_todo_interview_set_start_date:
			case R.id.tv_todo_interview_set_end_date:
			case R.id.tv_todo_interview_announce_set_start_date:
			case R.id.tv_todo_interview_announce_set_end_date:
			case R.id.tv_todo_physical_set_start_date:
			case R.id.tv_todo_physical_set_end_date:
			case R.id.tv_todo_last_set_start_date:
			case R.id.tv_todo_last_set_end_date:
				// Must be stored before the picker opens, because the picker's listener reads this
				// field to know where the chosen date goes.
				onclickDateTextView = (TextView) v;
				setDateTimePicker(onclickDateTextView);
				break;

			case R.id.btn_detail_save:
				// Builds and stores the to-do from the model and current spinner positions; see
				// saveTodoDB.
				saveTodoDB();
				break;

			case R.id.btn_detail_cancel:
				finish();
				break;

		}
	}

	/**
	 * Network 통신 성공
	 */
	@Override
	public void OnRequestSuccess(int reqeustCode, String responseBody) {
		// Each code pairs with one request method: 1046 reqJobDetail, 1047 reqFavoriteAdd, 1048
		// reqFavoriteDelete, 1050 reqScrapAdd, 1051 reqScrapDelete. Only the detail reply body is
		// parsed; for the toggles, success alone is taken as confirmation. Other codes are
		// ignored.
		if (reqeustCode == 1046) {
			Dlog.e(responseBody);
			processJobDataDetail(responseBody);
		} else if (reqeustCode == 1047) {
			Dlog.e(responseBody);
			Toast.makeText(this, "관심기업으로 추가 하였습니다.", Toast.LENGTH_SHORT).show();
			// The flag is set locally from the request type, then the icons are redrawn, so the
			// next tap sends the opposite request.
			jobDetailDataVo.setFav_Comp_Yn("Y");
			setViewBtnFavoriteCompAndScrap();
		} else if (reqeustCode == 1048) {
			Dlog.e(responseBody);
			Toast.makeText(this, "관심기업을 삭제 하였습니다.", Toast.LENGTH_SHORT).show();
			// Clearing the flag to "N" makes setViewBtnFavoriteCompAndScrap show the normal icon
			// and the next tap call reqFavoriteAdd.
			jobDetailDataVo.setFav_Comp_Yn("N");
			setViewBtnFavoriteCompAndScrap();
		} else if (reqeustCode == 1050) {
			Dlog.e(responseBody);
			Toast.makeText(this, "해당공고를 스크랩 하였습니다.", Toast.LENGTH_SHORT).show();
			// Scrap add confirmed: flag to "Y", so the button shows its pressed icon and the next
			// tap deletes.
			jobDetailDataVo.setScrap_Yn("Y");
			setViewBtnFavoriteCompAndScrap();
		} else if (reqeustCode == 1051) {
			Dlog.e(responseBody);
			Toast.makeText(this, "해당공고 스크랩을 삭제 하였습니다.", Toast.LENGTH_SHORT).show();
			jobDetailDataVo.setScrap_Yn("N");
			setViewBtnFavoriteCompAndScrap();
		}
	}

	/**
	 * Network 통신 실패
	 */
	@Override
	public void OnRequestFail(int reqeustCode, String message) {
		// A failed detail request closes the screen, since nothing on it can be filled. Toggle
		// failures only show the given message and leave the flag and icons as they were.
		if (reqeustCode == 1046) {
			Toast.makeText(this, "조회에 실패하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
			finish();
		} else if (reqeustCode == 1047) {

			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

		} else if (reqeustCode == 1048) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		} else if (reqeustCode == 1050) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		} else if (reqeustCode == 1051) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 일자리 상세정보 요청
	 */
	private void reqJobDetail() {
		// Both values are formatted into the query string; a null cld_seq would be printed by
		// String.format as the text null.
		String url = String.format("https://mapi.jobcalendar.example/Mobile.Calendar/Calendar.svc/Detail?cld_seq=%s&mem_no=%s", cld_seq, m_UserInfoPreference.getMemNumber());

		Dlog.e(url);
		// Asynchronous; the result comes back through OnRequestSuccess or OnRequestFail with code
		// 1046.
		m_NetworkManager.requestGet(1046, url);
	}

	/**
	 * 일자리 상세정보 처리 함수
	 */
	private void processJobDataDetail(String responseBody) {
		// Any exception from parsing or from setView is printed only, leaving the screen partly
		// filled or empty but open.
		try {
			if (jobDataDetailParse(responseBody)) {
				setView();
			} else {
				// 읽지 못한 응답은 조회 실패와 같이
				OnRequestFail(1046, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 일자리 상세 정보 파싱 함수
	 */
	public boolean jobDataDetailParse(String str) {
		// Returns false only when something throws, such as a body that is not a JSON object or
		// has no CalList array. An empty array returns true while changing nothing, so setView
		// then shows the model's prior values.
		Dlog.e("jobDataDetailParse");

		boolean result = true;
		try {
			JSONObject resultJson = new JSONObject(str);
			JSONArray resArray = resultJson.getJSONArray("CalList");
			int resCount = resArray.length();

			// Each array entry overwrites the same model, so with several entries the last one
			// wins.
			for (int i = 0; i < resCount; i++) {
				JSONObject resData = resArray.getJSONObject(i);
				// GetJsonItem returns strings that callers test with length(), so absent keys are
				// expected to yield empty text rather than null.
				jobDetailDataVo.setComp_Org_Nm(JSONUtils.GetJsonItem(resData, "Comp_Org_Nm"));
				jobDetailDataVo.setCld_Seq(JSONUtils.GetJsonItem(resData, "Cld_Seq"));
				jobDetailDataVo.setTitle(JSONUtils.GetJsonItem(resData, "Title"));
				jobDetailDataVo.setCont(JSONUtils.GetJsonItem(resData, "Cont"));
				jobDetailDataVo.setCate_Ty(JSONUtils.GetJsonItem(resData, "Cate_Ty"));
				jobDetailDataVo.setOpen_Emp_Yn(JSONUtils.GetJsonItem(resData, "Open_Emp_Yn"));

				// Server dates arrive as yyyy-MM-dd. They are reformatted to yyyyMMdd, then 090000
				// is appended for the start and 180000 for the end, giving 14-character
				// yyyyMMddHHmmss values at 09:00:00 and 18:00:00 that the rest of the class
				// parses.
				String sdtTmp = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
				String edtTmp = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "EndDt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

				jobDetailDataVo.setStartDt(sdtTmp);
				jobDetailDataVo.setEndDt(edtTmp);

				jobDetailDataVo.setCompany_No(JSONUtils.GetJsonItem(resData, "Company_No"));
				jobDetailDataVo.setCom_Mem_No(JSONUtils.GetJsonItem(resData, "Com_Mem_No"));
				jobDetailDataVo.setFav_Comp_Yn(JSONUtils.GetJsonItem(resData, "Fav_Comp_Yn"));
				jobDetailDataVo.setScrap_Yn(JSONUtils.GetJsonItem(resData, "Scrap_Yn"));
				jobDetailDataVo.setLink_Url(JSONUtils.GetJsonItem(resData, "Link_Url"));
				jobDetailDataVo.setJob_Post_No(JSONUtils.GetJsonItem(resData, "Job_Post_No"));

				// A phase is filled only when the server sends a non-empty date for it. Its start
				// is always the posting's StartDt at 09:00 and its end is the phase date at 18:00;
				// phases without a date keep whatever the model held before.
				if (JSONUtils.GetJsonItem(resData, "Wirtten_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Wirtten_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setWirtten_sDt(sdt);
					jobDetailDataVo.setWirtten_Dt(edt);
				}
				// Same pattern for the interview phase: start copied from StartDt, end from
				// Intv_Dt.
				if (JSONUtils.GetJsonItem(resData, "Intv_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Intv_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setIntv_sDt(sdt);
					jobDetailDataVo.setIntv_Dt(edt);
				}
				// Same pattern for the announce phase shown by sp_todo_announce.
				if (JSONUtils.GetJsonItem(resData, "Pest_Anunc_Dt").length() > 0) {

					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Pest_Anunc_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setPest_Anunc_sDt(sdt);
					jobDetailDataVo.setPest_Anunc_Dt(edt);
				}

				// Same pattern for the aptitude phase.
				if (JSONUtils.GetJsonItem(resData, "ApTest_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "ApTest_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setApTest_sDt(sdt);
					jobDetailDataVo.setApTest_Dt(edt);
				}

				// Same pattern for the physical phase shown by sp_todo_physical.
				if (JSONUtils.GetJsonItem(resData, "Body_Dt").length() > 0) {

					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Body_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setBody_sDt(sdt);
					jobDetailDataVo.setBody_Dt(edt);
				}

				// Same pattern for the written-announce phase.
				if (JSONUtils.GetJsonItem(resData, "Wirtten_Anunc_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Wirtten_Anunc_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setWirtten_Anunc_sDt(sdt);
					jobDetailDataVo.setWirtten_Anunc_Dt(edt);
				}

				// Same pattern for the aptitude-announce phase.
				if (JSONUtils.GetJsonItem(resData, "ApTest_Anunc_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "ApTest_Anunc_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setApTest_Anunc_sDt(sdt);
					jobDetailDataVo.setApTest_Anunc_Dt(edt);
				}

				// Same pattern for the interview-announce phase.
				if (JSONUtils.GetJsonItem(resData, "Intv_Anunc_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Intv_Anunc_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setIntv_Anunc_sDt(sdt);
					jobDetailDataVo.setIntv_Anunc_Dt(edt);
				}

				// Same pattern for the last phase shown by sp_todo_last.
				if (JSONUtils.GetJsonItem(resData, "Succ_Anunc_Dt").length() > 0) {
					String sdt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "StartDt"), "yyyy-MM-dd", "yyyyMMdd") + "090000";
					String edt = DateUtils.getFormatStringCalendar(JSONUtils.GetJsonItem(resData, "Succ_Anunc_Dt"), "yyyy-MM-dd", "yyyyMMdd") + "180000";

					jobDetailDataVo.setSucc_Anunc_sDt(sdt);
					jobDetailDataVo.setSucc_Anunc_Dt(edt);
				}
			}

		} catch (Exception e) {
			// Fields written before the exception stay in the model; the false result makes
			// processJobDataDetail treat the reply as a failed request.
			result = false;
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Fills the text, sets button and row visibility by category, then always fills the phase
	 * dates through setViewTodo.
	 */
	private void setView() {
		tv_detail_company_name.setText(jobDetailDataVo.getComp_Org_Nm());
		tv_title.setText(jobDetailDataVo.getTitle());
		tv_content.setText(jobDetailDataVo.getCont());
		Dlog.e("getCate_Ty : " + jobDetailDataVo.getCate_Ty());

		// For categories 02, 03, 04, 05 and 07 the favorite and scrap controls and every phase row
		// except the deadline are removed, leaving only the deadline for the to-do.
		if (jobDetailDataVo.getCate_Ty().equals("02") ||
				jobDetailDataVo.getCate_Ty().equals("03") ||
				jobDetailDataVo.getCate_Ty().equals("04") ||
				jobDetailDataVo.getCate_Ty().equals("05") ||
				jobDetailDataVo.getCate_Ty().equals("07")) {

			// GONE frees the layout space, while INVISIBLE on the summary button keeps its space
			// so neighbouring views do not shift.
			btn_detail_favorite.setVisibility(View.GONE);
			btn_detail_scrap.setVisibility(View.GONE);
			btn_detail_summary.setVisibility(View.INVISIBLE);

			rl_todo_announce.setVisibility(View.GONE);
			rl_todo_aptitude.setVisibility(View.GONE);
			rl_todo_aptitude_announce.setVisibility(View.GONE);
			rl_todo_written.setVisibility(View.GONE);
			rl_todo_written_announce.setVisibility(View.GONE);
			rl_todo_interview.setVisibility(View.GONE);
			rl_todo_interview_announce.setVisibility(View.GONE);
			rl_todo_physical.setVisibility(View.GONE);
			rl_todo_last.setVisibility(View.GONE);

			// Category 05 additionally hides the posting-view button, again keeping its space.
			if (jobDetailDataVo.getCate_Ty().equals("05")) {
				btn_detail_view.setVisibility(View.INVISIBLE);
			}
		} else {

			// For all other categories the summary button appears only when Open_Emp_Yn is exactly
			// "Y".
			if (jobDetailDataVo.getOpen_Emp_Yn().equals("Y")) {
				btn_detail_summary.setVisibility(View.VISIBLE);
			} else {
				btn_detail_summary.setVisibility(View.INVISIBLE);
			}

			// Icons are only set in this branch, since the favorite and scrap buttons are gone in
			// the other one.
			setViewBtnFavoriteCompAndScrap();
		}

		// Runs for every category, so the deadline row is filled even when the other phases are
		// hidden.
		setViewTodo();

	}

	private void setViewTodo() {

		Dlog.e("size : " + TodoDao.mTodoList.size());

		boolean isDBdata = false;
		TodoDataVo todoDataVo = null;

		// Linear search for the first saved to-do with the same cld_seq; with duplicates, the
		// earlier entry wins.
		for (int i = 0; i < TodoDao.mTodoList.size(); i++) {
			todoDataVo = TodoDao.mTodoList.get(i);
			Dlog.e(cld_seq + " : " + todoDataVo.getCld_Seq());
			if (cld_seq.equals(todoDataVo.getCld_Seq())) {

				isDBdata = true;
				break;
			}
		}

		// A saved to-do takes precedence over server dates, so the user's own dates and alarm
		// choices reappear when the entry is reopened.
		if (isDBdata) {
			setViewTodoTimeFromLocalDB(todoDataVo);
		} else {
			setViewTodoTimeFromServer();
		}

	}

	/**
	 * Also fires when code calls setSelection, as both fill paths do. Position 0 hides a phase's
	 * date row. Any other position shows it and, except for the deadline, calls the phase's view
	 * helper, which falls back to the deadline dates for empty fields and writes them into the
	 * model.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		switch (parent.getId()) {
			case R.id.sp_todo_aptitude:
				Dlog.e(parent.getId() + " : " + position);
				// Hiding the row does not clear the model fields; saveTodoDB skips a phase's dates
				// by checking the spinner, not the row.
				if (position == 0) {
					rl_todo_aptitude_set.setVisibility(View.GONE);
				} else {
					rl_todo_aptitude_set.setVisibility(View.VISIBLE);
					setApTest_View();
				}
				break;

			case R.id.sp_todo_aptitude_announce:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_aptitude_announce_set.setVisibility(View.GONE);
				} else {
					rl_todo_aptitude_announce_set.setVisibility(View.VISIBLE);
					setApTest_Anunc_View();
				}
				break;

			case R.id.sp_todo_deadline:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_deadline_set.setVisibility(View.GONE);
				} else {
					rl_todo_deadline_set.setVisibility(View.VISIBLE);

					// The deadline needs no fallback: its labels are reformatted straight from
					// StartDt and EndDt.
					String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
					String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

					tv_todo_deadline_set_start_date.setText(sdt);
					tv_todo_deadline_set_end_date.setText(edt);
				}

				break;

			case R.id.sp_todo_announce:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_announce_set.setVisibility(View.GONE);
				} else {
					rl_todo_announce_set.setVisibility(View.VISIBLE);
					// Fills the announce labels, taking deadline dates for any empty announce
					// field.
					setPest_Anunc_View();
				}

				break;

			case R.id.sp_todo_interview:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_interview_set.setVisibility(View.GONE);
				} else {
					rl_todo_interview_set.setVisibility(View.VISIBLE);
					// Fills the interview labels through setIntv_View.
					setIntv_View();
				}

				break;

			case R.id.sp_todo_interview_announce:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_interview_announce_set.setVisibility(View.GONE);
				} else {
					rl_todo_interview_announce_set.setVisibility(View.VISIBLE);
					setIntv_Anunc_View();
				}

				break;

			case R.id.sp_todo_last:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_last_set.setVisibility(View.GONE);
				} else {
					rl_todo_last_set.setVisibility(View.VISIBLE);
					// Fills the last phase's labels through setSucc_Anunc_View.
					setSucc_Anunc_View();
				}

				break;

			case R.id.sp_todo_physical:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_physical_set.setVisibility(View.GONE);
				} else {
					rl_todo_physical_set.setVisibility(View.VISIBLE);
					// Fills the physical phase's labels through setBody_View.
					setBody_View();
				}

				break;

			case R.id.sp_todo_written:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_written_set.setVisibility(View.GONE);
				} else {
					rl_todo_written_set.setVisibility(View.VISIBLE);
					// Fills the written phase's labels through setWirtten_View.
					setWirtten_View();
				}

				break;

			case R.id.sp_todo_written_announce:
				Dlog.e(parent.getId() + " : " + position);
				if (position == 0) {
					rl_todo_written_announce_set.setVisibility(View.GONE);
				} else {
					rl_todo_written_announce_set.setVisibility(View.VISIBLE);
					setWirtten_Anunc_View();
				}

				break;
		}

	}

	/**
	 * Required by the interface; nothing changes when the selection clears.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * 서버로 부터 받아온 날짜시간값 사용
	 */
	private void setViewTodoTimeFromServer() {

		// Used when no saved to-do matches. The deadline row is shown if either deadline date is
		// present, and its spinner is preset to position 2, which saveTodoDB reads as 1440
		// minutes.
		if (jobDetailDataVo.getStartDt().length() > 0 || jobDetailDataVo.getEndDt().length() > 0) {
			Dlog.e(jobDetailDataVo.getStartDt());
			Dlog.e(jobDetailDataVo.getEndDt());
			rl_todo_deadline_set.setVisibility(View.VISIBLE);
			// setSelection also makes onItemSelected run for position 2, which shows the same row
			// and writes the same labels again.
			sp_todo_deadline.setSelection(2);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			tv_todo_deadline_set_start_date.setText(sdt);
			tv_todo_deadline_set_end_date.setText(edt);

		}

		// Other phases are shown only when the parser stored an end date for them; their spinners
		// keep their current position, so a phase saves no alarm unless the user picks one.
		if (jobDetailDataVo.getPest_Anunc_Dt().length() > 0) {
			rl_todo_announce_set.setVisibility(View.VISIBLE);

			// The start label uses StartDt, the same 09:00 value the parser copied into each
			// phase's start field.
			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getPest_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_announce_set_start_date.setText(sdt);
			tv_todo_announce_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getApTest_Dt().length() > 0) {
			rl_todo_aptitude_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_aptitude_set_start_date.setText(sdt);
			tv_todo_aptitude_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getApTest_Anunc_Dt().length() > 0) {
			rl_todo_aptitude_announce_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_aptitude_announce_set_start_date.setText(sdt);
			tv_todo_aptitude_announce_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getWirtten_Dt().length() > 0) {
			rl_todo_written_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_written_set_start_date.setText(sdt);
			tv_todo_written_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getWirtten_Anunc_Dt().length() > 0) {
			rl_todo_written_announce_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_written_announce_set_start_date.setText(sdt);
			tv_todo_written_announce_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getIntv_Dt().length() > 0) {
			rl_todo_interview_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_interview_set_start_date.setText(sdt);
			tv_todo_interview_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getIntv_Anunc_Dt().length() > 0) {
			rl_todo_interview_announce_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_interview_announce_set_start_date.setText(sdt);
			tv_todo_interview_announce_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getBody_Dt().length() > 0) {
			rl_todo_physical_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getBody_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_physical_set_start_date.setText(sdt);
			tv_todo_physical_set_end_date.setText(edt);

		}

		if (jobDetailDataVo.getSucc_Anunc_Dt().length() > 0) {
			rl_todo_last_set.setVisibility(View.VISIBLE);

			String sdt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");
			String edt = DateUtils.getFormatStringCalendar(jobDetailDataVo.getSucc_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)");

			tv_todo_last_set_start_date.setText(sdt);
			tv_todo_last_set_end_date.setText(edt);

		}

	}

	/**
	 * 날짜 선택 클릭 이벤트
	 */
	private void setDateTimePicker(TextView timezeon_tv) {

		// The picker opens on the date stored in the model field for this label, so the user
		// starts from the value the save would use.
		Date date = DateUtils.stringToDate(getStrTime(timezeon_tv), "yyyyMMddHHmmss");

		// The picker is shown through the support fragment manager, and its result reaches
		// slideDateTimeListener.
		new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(slideDateTimeListener).setInitialDate(date).build().show();

	}

	// 로컬 DB에 저장된 할일 값으로 날짜와 알람 스피너 셋팅
	private void setViewTodoTimeFromLocalDB(TodoDataVo todoDataVo) {

		// The deadline is restored first, and it replaces the model's StartDt; the start labels of
		// later phases format jobDetailDataVo.getStartDt(), so they show the saved deadline start
		// whenever this block ran.
		if (todoDataVo.getStartDt().length() > 0 || todoDataVo.getEndDt().length() > 0) {
			rl_todo_deadline_set.setVisibility(View.VISIBLE);
			// Sets the spinner from the stored alarm minutes before the dates are copied; the
			// resulting onItemSelected call comes later through the listener.
			setViewAlarmTime(todoDataVo, sp_todo_deadline);

			jobDetailDataVo.setStartDt(todoDataVo.getStartDt());
			jobDetailDataVo.setEndDt(todoDataVo.getEndDt());

			tv_todo_deadline_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_deadline_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// A phase is restored only when its saved end date is non-empty; both its start and end
		// are copied into the model so the picker and a new save use the saved values.
		if (todoDataVo.getPest_Anunc_Dt().length() > 0) {
			rl_todo_announce_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_announce);

			jobDetailDataVo.setPest_Anunc_sDt(todoDataVo.getPest_Anunc_sDt());
			jobDetailDataVo.setPest_Anunc_Dt(todoDataVo.getPest_Anunc_Dt());

			tv_todo_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getPest_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the aptitude phase follows the same pattern.
		if (todoDataVo.getApTest_Dt().length() > 0) {
			rl_todo_aptitude_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_aptitude);

			jobDetailDataVo.setApTest_sDt(todoDataVo.getApTest_sDt());
			jobDetailDataVo.setApTest_Dt(todoDataVo.getApTest_Dt());

			tv_todo_aptitude_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_aptitude_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the aptitude-announce phase follows the same pattern.
		if (todoDataVo.getApTest_Anunc_Dt().length() > 0) {
			rl_todo_aptitude_announce_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_aptitude_announce);

			jobDetailDataVo.setApTest_Anunc_sDt(todoDataVo.getApTest_Anunc_sDt());
			jobDetailDataVo.setApTest_Anunc_Dt(todoDataVo.getApTest_Anunc_Dt());
			tv_todo_aptitude_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_aptitude_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the written phase follows the same pattern.
		if (todoDataVo.getWirtten_Dt().length() > 0) {
			rl_todo_written_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_written);

			jobDetailDataVo.setWirtten_sDt(todoDataVo.getWirtten_sDt());
			jobDetailDataVo.setWirtten_Dt(todoDataVo.getWirtten_Dt());
			tv_todo_written_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_written_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the written-announce phase follows the same pattern.
		if (todoDataVo.getWirtten_Anunc_Dt().length() > 0) {
			rl_todo_written_announce_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_written_announce);

			jobDetailDataVo.setWirtten_Anunc_sDt(todoDataVo.getWirtten_Anunc_sDt());
			jobDetailDataVo.setWirtten_Anunc_Dt(todoDataVo.getWirtten_Anunc_Dt());
			tv_todo_written_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_written_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the interview phase follows the same pattern.
		if (todoDataVo.getIntv_Dt().length() > 0) {
			rl_todo_interview_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_interview);

			jobDetailDataVo.setIntv_sDt(todoDataVo.getIntv_sDt());
			jobDetailDataVo.setIntv_Dt(todoDataVo.getIntv_Dt());
			tv_todo_interview_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_interview_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the interview-announce phase follows the same pattern.
		if (todoDataVo.getIntv_Anunc_Dt().length() > 0) {
			rl_todo_interview_announce_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_interview_announce);

			jobDetailDataVo.setIntv_Anunc_sDt(todoDataVo.getIntv_Anunc_sDt());
			jobDetailDataVo.setIntv_Anunc_Dt(todoDataVo.getIntv_Anunc_Dt());
			tv_todo_interview_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_interview_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the physical phase follows the same pattern.
		if (todoDataVo.getBody_Dt().length() > 0) {
			rl_todo_physical_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_physical);

			jobDetailDataVo.setBody_sDt(todoDataVo.getBody_sDt());
			jobDetailDataVo.setBody_Dt(todoDataVo.getBody_Dt());
			tv_todo_physical_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_physical_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getBody_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

		// Restore of the last phase follows the same pattern.
		if (todoDataVo.getSucc_Anunc_Dt().length() > 0) {
			rl_todo_last_set.setVisibility(View.VISIBLE);
			setViewAlarmTime(todoDataVo, sp_todo_last);

			jobDetailDataVo.setSucc_Anunc_sDt(todoDataVo.getSucc_Anunc_sDt());
			jobDetailDataVo.setSucc_Anunc_Dt(todoDataVo.getSucc_Anunc_Dt());
			tv_todo_last_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			tv_todo_last_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getSucc_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));

		}

	}

	/**
	 * 디비의 알람값을 기반으로 시간 스피너 불러오기
	 */
	private void setViewAlarmTime(TodoDataVo todoDataVo, Spinner sp) {

		// Chooses the stored alarm field by the spinner's id and maps minutes to a position: -1→0,
		// 0→1, 1440→2, 2880→3, 10080→4. Any other value leaves the selection unchanged. This is
		// the inverse of getSpinnerAlarmTime, so the two mappings must be kept in step.
		switch (sp.getId()) {
			case R.id.sp_todo_deadline:
				// Example: a saved value of 2880 selects position 3, and saving again without
				// changes turns position 3 back into 2880.
				if (todoDataVo.getAlarm_time_EndDt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_EndDt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_EndDt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_EndDt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_EndDt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_announce:

				if (todoDataVo.getAlarm_time_Pest_Anunc_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Pest_Anunc_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Pest_Anunc_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Pest_Anunc_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Pest_Anunc_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_aptitude:

				if (todoDataVo.getAlarm_time_ApTest_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_ApTest_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_ApTest_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_ApTest_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_ApTest_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_aptitude_announce:
				if (todoDataVo.getAlarm_time_ApTest_Anunc_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_ApTest_Anunc_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_ApTest_Anunc_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_ApTest_Anunc_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_ApTest_Anunc_Dt() == 10080) {
					sp.setSelection(4);
				}
				break;

			case R.id.sp_todo_written:
				if (todoDataVo.getAlarm_time_Wirtten_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Wirtten_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Wirtten_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Wirtten_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Wirtten_Dt() == 10080) {
					sp.setSelection(4);
				}
				break;

			case R.id.sp_todo_written_announce:
				if (todoDataVo.getAlarm_time_Wirtten_Anunc_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Wirtten_Anunc_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Wirtten_Anunc_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Wirtten_Anunc_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Wirtten_Anunc_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_interview:
				if (todoDataVo.getAlarm_time_Intv_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Intv_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Intv_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Intv_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Intv_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_interview_announce:
				if (todoDataVo.getAlarm_time_Intv_Anunc_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Intv_Anunc_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Intv_Anunc_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Intv_Anunc_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Intv_Anunc_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_physical:
				if (todoDataVo.getAlarm_time_Body_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Body_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Body_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Body_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Body_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

			case R.id.sp_todo_last:

				if (todoDataVo.getAlarm_time_Succ_Anunc_Dt() == -1) {
					sp.setSelection(0);
				} else if (todoDataVo.getAlarm_time_Succ_Anunc_Dt() == 0) {
					sp.setSelection(1);
				} else if (todoDataVo.getAlarm_time_Succ_Anunc_Dt() == 1440) {
					sp.setSelection(2);
				} else if (todoDataVo.getAlarm_time_Succ_Anunc_Dt() == 2880) {
					sp.setSelection(3);
				} else if (todoDataVo.getAlarm_time_Succ_Anunc_Dt() == 10080) {
					sp.setSelection(4);
				}

				break;

		}

	}

	// 스피너 선택 위치를 알람 시간(분)으로 변환, 미선택은 -1
	private int getSpinnerAlarmTime(Spinner sp) {

		// The starting 0 is always overwritten: positions 1 to 4 give 0, 1440, 2880 or 10080
		// minutes, and position 0 or any higher position gives -1. For example, position 2 gives
		// 1440, which is 24 hours.
		int alarmTime = 0;

		if (sp.getSelectedItemPosition() == 1) {
			alarmTime = 0;
		} else if (sp.getSelectedItemPosition() == 2) {
			alarmTime = 1440;
		} else if (sp.getSelectedItemPosition() == 3) {
			alarmTime = 2880;
		} else if (sp.getSelectedItemPosition() == 4) {
			alarmTime = 10080;
		} else {
			alarmTime = -1;
		}

		return alarmTime;
	}

	/**
	 * 할일목록 db에 저장 후 시스템 캘린더에 저장
	 */
	private void saveTodoDB() {

		// Builds a new to-do from the model and the current spinner positions; labels are not
		// read.
		TodoDataVo todoDataVo = new TodoDataVo();

		todoDataVo.setCate_Ty(jobDetailDataVo.getCate_Ty());
		todoDataVo.setCld_Seq(jobDetailDataVo.getCld_Seq());
		todoDataVo.setJob_Post_No(jobDetailDataVo.getJob_Post_No());

		todoDataVo.setCompany_No(jobDetailDataVo.getCompany_No());
		todoDataVo.setCom_Mem_No(jobDetailDataVo.getCom_Mem_No());
		todoDataVo.setComp_Ty_Cd(jobDetailDataVo.getComp_Ty_Cd());
		todoDataVo.setCompany_Nm(jobDetailDataVo.getComp_Org_Nm());

		todoDataVo.setJob_Title(jobDetailDataVo.getTitle());

		// Plan_Date is built from the deadline only, as two MM/dd values joined by " ~ ".
		String sday = DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "MM/dd");
		String eday = DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "MM/dd");

		String planDay = String.format("%s ~ %s", sday, eday);
		todoDataVo.setPlan_Date(planDay);

		// The alarm value is stored for every phase, -1 included, but the phase's dates are copied
		// only when the spinner is not at position 0, so an unselected phase carries no dates set
		// here.
		todoDataVo.setAlarm_time_EndDt(getSpinnerAlarmTime(sp_todo_deadline));
		if (getSpinnerAlarmTime(sp_todo_deadline) != -1) {

			todoDataVo.setStartDt(jobDetailDataVo.getStartDt());
			todoDataVo.setEndDt(jobDetailDataVo.getEndDt());
		}

		// Each later phase follows the same rule: store the spinner's minutes, and copy its start
		// and end only when the minutes are not -1.
		todoDataVo.setAlarm_time_Pest_Anunc_Dt(getSpinnerAlarmTime(sp_todo_announce));
		if (getSpinnerAlarmTime(sp_todo_announce) != -1) {

			todoDataVo.setPest_Anunc_sDt(jobDetailDataVo.getPest_Anunc_sDt());
			todoDataVo.setPest_Anunc_Dt(jobDetailDataVo.getPest_Anunc_Dt());
		}

		todoDataVo.setAlarm_time_ApTest_Dt(getSpinnerAlarmTime(sp_todo_aptitude));
		if (getSpinnerAlarmTime(sp_todo_aptitude) != -1) {
			todoDataVo.setApTest_sDt(jobDetailDataVo.getApTest_sDt());
			todoDataVo.setApTest_Dt(jobDetailDataVo.getApTest_Dt());
		}

		todoDataVo.setAlarm_time_ApTest_Anunc_Dt(getSpinnerAlarmTime(sp_todo_aptitude_announce));
		if (getSpinnerAlarmTime(sp_todo_aptitude_announce) != -1) {
			todoDataVo.setApTest_Anunc_sDt(jobDetailDataVo.getApTest_Anunc_sDt());
			todoDataVo.setApTest_Anunc_Dt(jobDetailDataVo.getApTest_Anunc_Dt());
		}

		todoDataVo.setAlarm_time_Wirtten_Dt(getSpinnerAlarmTime(sp_todo_written));
		if (getSpinnerAlarmTime(sp_todo_written) != -1) {
			todoDataVo.setWirtten_sDt(jobDetailDataVo.getWirtten_sDt());
			todoDataVo.setWirtten_Dt(jobDetailDataVo.getWirtten_Dt());
		}

		todoDataVo.setAlarm_time_Wirtten_Anunc_Dt(getSpinnerAlarmTime(sp_todo_written_announce));
		if (getSpinnerAlarmTime(sp_todo_written_announce) != -1) {
			todoDataVo.setWirtten_Anunc_sDt(jobDetailDataVo.getWirtten_Anunc_sDt());
			todoDataVo.setWirtten_Anunc_Dt(jobDetailDataVo.getWirtten_Anunc_Dt());
		}

		todoDataVo.setAlarm_time_Intv_Dt(getSpinnerAlarmTime(sp_todo_interview));
		if (getSpinnerAlarmTime(sp_todo_interview) != -1) {
			todoDataVo.setIntv_sDt(jobDetailDataVo.getIntv_sDt());
			todoDataVo.setIntv_Dt(jobDetailDataVo.getIntv_Dt());
		}

		todoDataVo.setAlarm_time_Intv_Anunc_Dt(getSpinnerAlarmTime(sp_todo_interview_announce));
		if (getSpinnerAlarmTime(sp_todo_interview_announce) != -1) {
			todoDataVo.setIntv_Anunc_sDt(jobDetailDataVo.getIntv_Anunc_sDt());
			todoDataVo.setIntv_Anunc_Dt(jobDetailDataVo.getIntv_Anunc_Dt());
		}

		todoDataVo.setAlarm_time_Body_Dt(getSpinnerAlarmTime(sp_todo_physical));
		if (getSpinnerAlarmTime(sp_todo_physical) != -1) {
			todoDataVo.setBody_sDt(jobDetailDataVo.getBody_sDt());
			todoDataVo.setBody_Dt(jobDetailDataVo.getBody_Dt());
		}

		todoDataVo.setAlarm_time_Succ_Anunc_Dt(getSpinnerAlarmTime(sp_todo_last));
		if (getSpinnerAlarmTime(sp_todo_last) != -1) {
			todoDataVo.setSucc_Anunc_sDt(jobDetailDataVo.getSucc_Anunc_sDt());
			todoDataVo.setSucc_Anunc_Dt(jobDetailDataVo.getSucc_Anunc_Dt());
		}

		// On a successful save the to-do is kept for the permission callback and RESULT_OK is set
		// for the caller. Calendar entries are written and the screen closes here only when the
		// read-calendar check passes; otherwise the screen stays open and
		// onRequestPermissionsResult, if it arrives, writes them from tmpTodoDataVo.
		if (mTodoDao.saveTodoData(todoDataVo)) {
			tmpTodoDataVo = todoDataVo;
			setResult(RESULT_OK);
			if (m_SelfPermissionManager.isPermissonReadCalendar()) {
				Dlog.e("isPermissonWriteCalendar true");
				addCalendar(todoDataVo);
				finish();
			}
		} else {
			// A failed save shows a retry toast, keeps the screen open and does not set a result.
			Toast.makeText(this, "다시 시도해주세요.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Routes a picked 14-digit date into the model field for the tapped label; the deadline labels
	 * write StartDt/EndDt and the other labels write their phase's start or end field. Unknown ids
	 * are ignored.
	 */
	private void setStrTime(TextView timezeon_tv, String strTime) {
		switch (timezeon_tv.getId()) {
			case R.id.tv_todo_deadline_set_start_date:
				jobDetailDataVo.setStartDt(strTime);
				break;
			case R.id.tv_todo_deadline_set_end_date:
				jobDetailDataVo.setEndDt(strTime);
				break;
			case R.id.tv_todo_announce_set_start_date:
				jobDetailDataVo.setPest_Anunc_sDt(strTime);
				break;
			case R.id.tv_todo_announce_set_end_date:
				jobDetailDataVo.setPest_Anunc_Dt(strTime);
				break;
			case R.id.tv_todo_aptitude_set_start_date:
				jobDetailDataVo.setApTest_sDt(strTime);
				break;
			case R.id.tv_todo_aptitude_set_end_date:
				jobDetailDataVo.setApTest_Dt(strTime);
				break;
			case R.id.tv_todo_aptitude_announce_set_start_date:
				jobDetailDataVo.setApTest_Anunc_sDt(strTime);
				break;
			case R.id.tv_todo_aptitude_announce_set_end_date:
				jobDetailDataVo.setApTest_Anunc_Dt(strTime);
				break;
			case R.id.tv_todo_written_set_start_date:
				jobDetailDataVo.setWirtten_sDt(strTime);
				break;
			case R.id.tv_todo_written_set_end_date:
				jobDetailDataVo.setWirtten_Dt(strTime);
				break;
			case R.id.tv_todo_written_announce_set_start_date:
				jobDetailDataVo.setWirtten_Anunc_sDt(strTime);
				break;
			case R.id.tv_todo_written_announce_set_end_date:
				jobDetailDataVo.setWirtten_Anunc_Dt(strTime);
				break;
			case R.id.tv_todo_interview_set_start_date:
				jobDetailDataVo.setIntv_sDt(strTime);
				break;
			case R.id.tv_todo_interview_set_end_date:
				jobDetailDataVo.setIntv_Dt(strTime);
				break;
			case R.id.tv_todo_interview_announce_set_start_date:
				jobDetailDataVo.setIntv_Anunc_sDt(strTime);
				break;
			case R.id.tv_todo_interview_announce_set_end_date:
				jobDetailDataVo.setIntv_Anunc_Dt(strTime);
				break;
			case R.id.tv_todo_physical_set_start_date:
				jobDetailDataVo.setBody_sDt(strTime);
				break;
			case R.id.tv_todo_physical_set_end_date:
				jobDetailDataVo.setBody_Dt(strTime);
				break;
			case R.id.tv_todo_last_set_start_date:
				jobDetailDataVo.setSucc_Anunc_sDt(strTime);
				break;
			case R.id.tv_todo_last_set_end_date:
				jobDetailDataVo.setSucc_Anunc_Dt(strTime);
				break;
			default:
				break;
		}

	}

	/**
	 * 화면 TextView id값 기반으로 클릭 시 멤버변수로 저장 되는 값 가져오기
	 */
	private String getStrTime(TextView timezeon_tv) {
		// Inverse of setStrTime: reads the model field for a label id and returns "" for any id
		// not listed.
		String strTime = "";

		switch (timezeon_tv.getId()) {
			case R.id.tv_todo_deadline_set_start_date:
				strTime = jobDetailDataVo.getStartDt();
				break;
			case R.id.tv_todo_deadline_set_end_date:
				strTime = jobDetailDataVo.getEndDt();
				break;
			case R.id.tv_todo_announce_set_start_date:
				strTime = jobDetailDataVo.getPest_Anunc_sDt();
				break;
			case R.id.tv_todo_announce_set_end_date:
				strTime = jobDetailDataVo.getPest_Anunc_Dt();
				break;
			case R.id.tv_todo_aptitude_set_start_date:
				strTime = jobDetailDataVo.getApTest_sDt();
				break;
			case R.id.tv_todo_aptitude_set_end_date:
				strTime = jobDetailDataVo.getApTest_Dt();
				break;
			case R.id.tv_todo_aptitude_announce_set_start_date:
				strTime = jobDetailDataVo.getApTest_Anunc_sDt();
				break;
			case R.id.tv_todo_aptitude_announce_set_end_date:
				strTime = jobDetailDataVo.getApTest_Anunc_Dt();
				break;
			case R.id.tv_todo_written_set_start_date:
				strTime = jobDetailDataVo.getWirtten_sDt();
				break;
			case R.id.tv_todo_written_set_end_date:
				strTime = jobDetailDataVo.getWirtten_Dt();
				break;
			case R.id.tv_todo_written_announce_set_start_date:
				strTime = jobDetailDataVo.getWirtten_Anunc_sDt();
				break;
			case R.id.tv_todo_written_announce_set_end_date:
				strTime = jobDetailDataVo.getWirtten_Anunc_Dt();
				break;
			case R.id.tv_todo_interview_set_start_date:
				strTime = jobDetailDataVo.getIntv_sDt();
				break;
			case R.id.tv_todo_interview_set_end_date:
				strTime = jobDetailDataVo.getIntv_Dt();
				break;
			case R.id.tv_todo_interview_announce_set_start_date:
				strTime = jobDetailDataVo.getIntv_Anunc_sDt();
				break;
			case R.id.tv_todo_interview_announce_set_end_date:
				strTime = jobDetailDataVo.getIntv_Anunc_Dt();
				break;
			case R.id.tv_todo_physical_set_start_date:
				strTime = jobDetailDataVo.getBody_sDt();
				break;
			case R.id.tv_todo_physical_set_end_date:
				strTime = jobDetailDataVo.getBody_Dt();
				break;
			case R.id.tv_todo_last_set_start_date:
				strTime = jobDetailDataVo.getSucc_Anunc_sDt();
				break;
			case R.id.tv_todo_last_set_end_date:
				strTime = jobDetailDataVo.getSucc_Anunc_Dt();
				break;
			default:
				break;
		}

		return strTime;
	}

	/**
	 * 서류 발표일 뷰 셋팅
	 */
	private void setPest_Anunc_View() {
		// Empty phase fields take the deadline's StartDt and EndDt, and these defaults are written
		// back into the model so the picker and saveTodoDB see them. Example: with no announce
		// dates, both labels show the deadline range and the fields receive the deadline strings.
		if (jobDetailDataVo.getPest_Anunc_sDt().length() > 0) {

			tv_todo_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getPest_Anunc_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setPest_Anunc_sDt(jobDetailDataVo.getStartDt());
		}

		// Start and end are checked separately, so a phase can end up with its own end date next
		// to the deadline's start.
		if (jobDetailDataVo.getPest_Anunc_Dt().length() > 0) {
			tv_todo_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getPest_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setPest_Anunc_Dt(jobDetailDataVo.getEndDt());
		}

	}

	/**
	 * 적성검사일 뷰 셋팅
	 */
	private void setApTest_View() {
		// Same defaulting for the aptitude phase, reached when its spinner leaves position 0.
		if (jobDetailDataVo.getApTest_sDt().length() > 0) {

			tv_todo_aptitude_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_aptitude_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setApTest_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getApTest_Dt().length() > 0) {
			tv_todo_aptitude_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_aptitude_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setApTest_Dt(jobDetailDataVo.getEndDt());
		}

	}

	/**
	 * 적성검사 합격자 발표일 셋팅
	 */
	private void setApTest_Anunc_View() {
		// Same defaulting for the aptitude-announce phase.
		if (jobDetailDataVo.getApTest_Anunc_sDt().length() > 0) {

			tv_todo_aptitude_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Anunc_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_aptitude_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setApTest_Anunc_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getApTest_Anunc_Dt().length() > 0) {
			tv_todo_aptitude_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getApTest_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_aptitude_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setApTest_Anunc_Dt(jobDetailDataVo.getEndDt());
		}

	}

	/**
	 * 필기시험일 셋팅
	 */
	private void setWirtten_View() {
		// Same defaulting for the written phase.
		if (jobDetailDataVo.getWirtten_sDt().length() > 0) {

			tv_todo_written_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_written_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setWirtten_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getWirtten_Dt().length() > 0) {
			tv_todo_written_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_written_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setWirtten_Dt(jobDetailDataVo.getEndDt());
		}

	}

	/**
	 * 필기 합격자 발표일 셋팅
	 */
	private void setWirtten_Anunc_View() {
		// Same defaulting for the written-announce phase.
		if (jobDetailDataVo.getWirtten_Anunc_sDt().length() > 0) {

			tv_todo_written_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Anunc_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_written_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setWirtten_Anunc_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getWirtten_Anunc_Dt().length() > 0) {
			tv_todo_written_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getWirtten_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_written_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setWirtten_Anunc_Dt(jobDetailDataVo.getEndDt());
		}
	}

	/**
	 * 면접일 셋팅
	 */
	private void setIntv_View() {
		// Same defaulting for the interview phase.
		if (jobDetailDataVo.getIntv_sDt().length() > 0) {

			tv_todo_interview_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_interview_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setIntv_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getIntv_Dt().length() > 0) {
			tv_todo_interview_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_interview_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setIntv_Dt(jobDetailDataVo.getEndDt());
		}
	}

	/**
	 * 면접 합격자 발표일 셋팅
	 */
	private void setIntv_Anunc_View() {

		// Same defaulting for the interview-announce phase.
		if (jobDetailDataVo.getIntv_Anunc_sDt().length() > 0) {

			tv_todo_interview_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Anunc_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_interview_announce_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setIntv_Anunc_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getIntv_Anunc_Dt().length() > 0) {
			tv_todo_interview_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getIntv_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_interview_announce_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setIntv_Anunc_Dt(jobDetailDataVo.getEndDt());
		}

	}

	/**
	 * 신체검사일 셋팅
	 */
	private void setBody_View() {
		// Same defaulting for the physical phase.
		if (jobDetailDataVo.getBody_sDt().length() > 0) {

			tv_todo_physical_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getBody_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_physical_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setBody_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getBody_Dt().length() > 0) {
			tv_todo_physical_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getBody_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_physical_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setBody_Dt(jobDetailDataVo.getEndDt());
		}

	}

	/**
	 * 최종합격자 발표일 셋팅
	 */
	private void setSucc_Anunc_View() {
		// Same defaulting for the last phase.
		if (jobDetailDataVo.getSucc_Anunc_sDt().length() > 0) {

			tv_todo_last_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getSucc_Anunc_sDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_last_set_start_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getStartDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setSucc_Anunc_sDt(jobDetailDataVo.getStartDt());
		}

		if (jobDetailDataVo.getSucc_Anunc_Dt().length() > 0) {
			tv_todo_last_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getSucc_Anunc_Dt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
		} else {
			tv_todo_last_set_end_date.setText(DateUtils.getFormatStringCalendar(jobDetailDataVo.getEndDt(), "yyyyMMddHHmmss", "yyyy.MM.dd(E)"));
			jobDetailDataVo.setSucc_Anunc_Dt(jobDetailDataVo.getEndDt());
		}
	}

	/**
	 * 디테일별 북마크, 스크랩 표시 설정
	 */
	private void setViewBtnFavoriteCompAndScrap() {
		// Only the exact value "Y" selects the pressed drawable; "N" or any other text shows the
		// normal one. Both icons are always reset, so calling this again after a flag change is
		// enough to redraw them.
		if (jobDetailDataVo.getFav_Comp_Yn().equals("Y")) {
			btn_detail_favorite.setBackgroundResource(R.drawable.btn_icon_favorite_press);
		} else {
			btn_detail_favorite.setBackgroundResource(R.drawable.btn_icon_favorite);
		}

		if (jobDetailDataVo.getScrap_Yn().equals("Y")) {
			btn_detail_scrap.setBackgroundResource(R.drawable.btn_icon_scrap_press);
		} else {
			btn_detail_scrap.setBackgroundResource(R.drawable.btn_icon_scrap);
		}

	}

	/**
	 * 관심기업 추가
	 */
	private void reqFavoriteAdd() {
		// Sends the member number, company number and company member number; the reply comes back
		// with code 1047.
		String url = String.format("https://mapi.jobcalendar.example/iPhone.My/ScrapComp.svc/JSON?pk=1&ps=1&mem=%s&comp=%s&compmem=%s", m_UserInfoPreference.getMemNumber(), jobDetailDataVo.getCompany_No(), jobDetailDataVo.getCom_Mem_No());

		Dlog.e(url);
		m_NetworkManager.requestGet(1047, url);

	}

	/**
	 * 관심기업 취소
	 */
	private void reqFavoriteDelete() {
		// Delete sends only the member and company member numbers, without the company number;
		// reply code 1048.
		String url = String.format("https://mapi.jobcalendar.example/iPhone.My/ScrapCompDelete.svc/JSON?pk=1&ps=1&mem=%s&compmem=%s", m_UserInfoPreference.getMemNumber(), jobDetailDataVo.getCom_Mem_No());

		Dlog.e(url);
		m_NetworkManager.requestGet(1048, url);

	}

	/**
	 * 스크랩 추가
	 */
	private void reqScrapAdd() {
		// Scrap is keyed by the job post number parsed from the detail; reply code 1050.
		String url = String.format("https://mapi.jobcalendar.example/iPhone.My/ScrapJob.svc/JSON?pk=1&ps=1&mem=%s&job=%s", m_UserInfoPreference.getMemNumber(), jobDetailDataVo.getJob_Post_No());

		Dlog.e(url);
		m_NetworkManager.requestGet(1050, url);

	}

	/**
	 * 스크랩 취소
	 */
	private void reqScrapDelete() {
		// Scrap delete uses the same keys as scrap add; reply code 1051.
		String url = String.format("https://mapi.jobcalendar.example/iPhone.My/ScrapJobDelete.svc/JSON?pk=1&ps=1&mem=%s&job=%s", m_UserInfoPreference.getMemNumber(), jobDetailDataVo.getJob_Post_No());

		Dlog.e(url);
		m_NetworkManager.requestGet(1051, url);
	}

	/**
	 * Only the first grant result is checked. A grant for either calendar code writes the saved
	 * to-do into the calendar; a denial goes to the permission manager's handler. The screen
	 * closes in every case, including grants for other codes.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				case SelfPermissionManager.MY_PERMISSIONS_READ_CALENDAR: {
					Dlog.e("MY_PERMISSIONS_READ_CALENDAR");
					// tmpTodoDataVo is set only by a successful saveTodoDB, which runs before any
					// permission prompt that leads here.
					addCalendar(tmpTodoDataVo);
					break;
				}
				case SelfPermissionManager.MY_PERMISSIONS_WRITE_CALENDAR: {

					Dlog.e("MY_PERMISSIONS_WRITE_CALENDAR");
					addCalendar(tmpTodoDataVo);
					break;
				}
			}
		} else {
			// Denial handling is delegated, with the request code and this activity passed along.
			m_SelfPermissionManager.processPermissionDenied(requestCode, this);
		}
		// 권한 요청 결과를 받은 뒤 닫는다
		finish();
	}

	/**
	 * Writes each phase with a non-empty end date as a calendar event, then attaches an alarm to
	 * it. tmpCalenderIdString carries the identifier returned by saveShedule to the SaveAlarm call
	 * that follows. Every step has its own try block, so a failure in one phase does not stop the
	 * later phases.
	 */
	private void addCalendar(TodoDataVo todoDataVo) {
		String tmpCalenderIdString = "";
		// The deadline event is created from EndDt alone, with the deadline's stored alarm
		// minutes.
		if (todoDataVo.getEndDt().length() > 0) {

			try {

				// If creating the event throws, the toast tells the user that an account must be
				// added in the phone's settings before a to-do can be registered.
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getEndDt(), todoDataVo.getAlarm_time_EndDt());

			} catch (Exception e) {
				Toast.makeText(this, "'할 일' 등록을 위해서는 구글 계정이 필요합니다. 내 폰의 환경설정에서 구글 계정을 추가해주세요.", Toast.LENGTH_SHORT).show();
			}

			// The alarm step is in its own try block, so it runs whether or not the event step
			// succeeded.
			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_EndDt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The announce phase repeats the pattern with its own end date and alarm minutes.
		if (todoDataVo.getPest_Anunc_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getPest_Anunc_Dt(), todoDataVo.getAlarm_time_Pest_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";	// 이 단계는 저장되지 않았으니 앞 단계 일정에 알람을 달지 않는다

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Pest_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Aptitude phase: event from ApTest_Dt, alarm from its stored minutes.
		if (todoDataVo.getApTest_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getApTest_Dt(), todoDataVo.getAlarm_time_ApTest_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_ApTest_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Aptitude-announce phase: same two steps.
		if (todoDataVo.getApTest_Anunc_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getApTest_Anunc_Dt(), todoDataVo.getAlarm_time_ApTest_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_ApTest_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Written phase: same two steps.
		if (todoDataVo.getWirtten_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getWirtten_Dt(), todoDataVo.getAlarm_time_Wirtten_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Wirtten_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Written-announce phase: same two steps.
		if (todoDataVo.getWirtten_Anunc_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getWirtten_Anunc_Dt(), todoDataVo.getAlarm_time_Wirtten_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Wirtten_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Interview phase: same two steps.
		if (todoDataVo.getIntv_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getIntv_Dt(), todoDataVo.getAlarm_time_Intv_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Intv_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Interview-announce phase: same two steps.
		if (todoDataVo.getIntv_Anunc_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getIntv_Anunc_Dt(), todoDataVo.getAlarm_time_Intv_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Intv_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Physical phase: same two steps.
		if (todoDataVo.getBody_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getBody_Dt(), todoDataVo.getAlarm_time_Body_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Body_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Last phase: same two steps; after it the method returns and the caller closes the
		// screen.
		if (todoDataVo.getSucc_Anunc_Dt().length() > 0) {

			try {
				tmpCalenderIdString = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getSucc_Anunc_Dt(), todoDataVo.getAlarm_time_Succ_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
				tmpCalenderIdString = "";

			}

			try {
				SystemCalendarUtils.SaveAlarm(this, tmpCalenderIdString, todoDataVo.getAlarm_time_Succ_Anunc_Dt());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
