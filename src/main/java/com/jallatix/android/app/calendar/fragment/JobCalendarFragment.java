/*
 * Shows a week-strip calendar above a paged list of job postings fetched from a web service, and
 * lets the user filter that list and add postings to a local to-do store and the system calendar.
 * Date taps, spinner choices, type buttons and scrolling to the bottom all end in reqJobData,
 * which builds a request from static AppConstans fields and preference flags and sends it through
 * NetworkManager. The reply comes back through OnRequestSuccess or OnRequestFail and is parsed
 * into the static ResponseJobData.m_JobList that backs the list adapter. State such as the page
 * number, refresh flag, sort type, career item and selected dates lives in AppConstans, so it is
 * shared with other code and outlives this fragment.
 */
package com.jallatix.android.app.calendar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.adapter.JobListAdapter;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.preference.NavigationCheckUnitPreference;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.response.ResponseJobData;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.SystemCalendarUtils;
import com.jallatix.android.app.calendar.common.view.CustomProgressDialog;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.JobDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;
import com.jallatix.android.app.calendar.weekcalendar.WeekHeaderView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Implements NetworkManager.OnRequestResponse so that request results for ID 1045 arrive in
 * OnRequestSuccess and OnRequestFail below.
 */
public class JobCalendarFragment extends Fragment implements View.OnClickListener, NetworkManager.OnRequestResponse
{
    private Context _context;
    private View view;
    private ListView lv_jobListView = null;
    private JobListAdapter mAdapter = null;
    /**
     * Set by onScroll when the last row is on screen, and read by onScrollStateChanged to decide
     * whether to load the next page.
     */
    boolean lastItemVisibleFlag = false;

    public WeekHeaderView mWeekHeaderView;
    /**
     * Today with the hour cleared, used by setDateView to decide whether the "today" button is
     * shown.
     */
    public Calendar mToday;
    public Calendar mSetDay;
    private TextView tv_date;
    private Button btn_myCalendar, btn_today;
    private Button btn_type_all, btn_type_rookie, btn_type_intern, btn_type_career;
    private View btn_type_all_underlineView, btn_type_rookie_underlineView, btn_type_intern_underlineView,
                btn_type_career_underlineView;


    /**
     * Request parameters that reqJobData fills in; cate, sub_cate, my_cate and school_item must be
     * empty before setCategory runs, because it appends to them.
     */
    private String sDate = "", eDate = "", cate = "", sub_cate = "" , my_cate = "",
            search_keyword = "", mno = "",
            school_item = "";
    private String[] spinnerMenu;
    private ArrayAdapter<String> adapter;
    /**
     * Guards against the spinner's first selection callback, so that callback does not repeat the
     * request onCreateView already sends.
     */
    private boolean isFirstSelectSpinner = true;

    private UserInfoPreference m_UserInfoPreference;
    private TodoDao mTodoDao;

    private NetworkManager m_NetworkManager;
    private CustomProgressDialog m_CustomProgressDialog;
    public SelfPermissionManager m_SelfPermissionManager;
    private TextView tv_empty_job_list;

    /**
     * The last to-do saved by checkTodoDB, kept so onRequestPermissionsResult can still add it to
     * the system calendar after a permission dialog.
     */
    private TodoDataVo tmpTodoDataVo;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _context = context;

        // The host activity must implement OnChangeFragmentListener, or this cast throws
        // ClassCastException while the fragment is attached.
        onChangeFragmentListener = (OnChangeFragmentListener) context;
        m_CustomProgressDialog = new CustomProgressDialog(_context);
        // This fragment is passed as the response listener, so every request made through
        // m_NetworkManager reports back to OnRequestSuccess or OnRequestFail here.
        m_NetworkManager = new NetworkManager(_context, m_CustomProgressDialog, this);
        m_UserInfoPreference = new UserInfoPreference(_context);
        mTodoDao = new TodoDao(_context);
        m_SelfPermissionManager = new SelfPermissionManager(getActivity());

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: init sets mToday, which initView needs for the date header, and
        // initView creates mAdapter, which reqJobData clears before it fetches the first page.
        init();
        initView(inflater, container);
        reqJobData(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dlog.e("");

    }

    /**
     * Only redraws the existing rows when the detail screen returns RESULT_OK; it does not fetch
     * the list again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Dlog.e("onActivityResult requestCode ::" + requestCode + "\nresultCode ::" + resultCode);
        // 상세 화면에서 RESULT_OK 로 돌아오면 리스트 갱신
        if (requestCode == AppConstans.ACTIVITY_FOR_RESULT_JOB_DETAIL
                && resultCode == Activity.RESULT_OK)
        {
            // list adpater
            mAdapter.notifyDataSetChanged();
        }
    }

    private void init()
    {
        mToday = Calendar.getInstance();
        // Only the hour is cleared; minutes and seconds keep the current time, and setDateView
        // compares days by formatted text, so this does not matter there.
        mToday.set(Calendar.HOUR_OF_DAY, 0);
        mSetDay = (Calendar) mToday.clone();
        // TodoData load
        if(!mTodoDao.loadTodoData()){
            Toast.makeText(_context , "할일 정보 로드에 실패하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
        }

    }

    private void initView(LayoutInflater inflater, ViewGroup container)
    {
        // inflater view
        view = inflater.inflate(R.layout.fragment_job_calendar, container, false);
        mWeekHeaderView = (WeekHeaderView) view.findViewById(R.id.weekheaderview);
        btn_myCalendar = (Button) view.findViewById(R.id.btn_my_calendar);
        btn_myCalendar.setOnClickListener(this);
        btn_today = (Button) view.findViewById(R.id.btn_today);
        btn_today.setOnClickListener(this);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        // Sets the header text and the shared SET_DATE range from today before any request is
        // sent.
        setDateView(mToday);
        setChoiceDate(mToday);
        tv_empty_job_list = (TextView) view.findViewById(R.id.tv_empty_job_list);

        mWeekHeaderView.setDateSelectedChangeListener(new WeekHeaderView.DateSelectedChangeListener() {

            @Override
            public void onDateSelectedChange(Calendar prevSelectedCalendar, Calendar selectCalendar)
            {
                // A tapped day updates the header, stores the new date range, then restarts the
                // list from page one.
                setDateView(selectCalendar);
                setChoiceDate(selectCalendar);
                reqJobData(true);
            }
        });

        mWeekHeaderView.setScrollListener(new WeekHeaderView.ScrollListener() {

            @Override
            public void onFirstVisibleDayChanged(Calendar firstvisibleDay, Calendar prevFirstVisibleDay) {

            }

            @Override
            public void onDateScrollFinished()
            {
                // After a swipe, only the header text follows the day shown; the date range and
                // the list stay unchanged until a day is tapped.
                setDateView(mWeekHeaderView.getScrollSelectedDay());
            }
        });

        // 필터 선택 spinner 세팅
        mSp_conditionMenu = (Spinner) view.findViewById(R.id.sp_conditionCate);
        spinnerMenu = getResources().getStringArray(R.array.spinnerArray_conditionCate);
        // The spinner entries come from a string array, and their positions map to the sort types
        // set in onItemSelected.
        adapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_custom_item,R.id.tv_spinner, spinnerMenu);
        adapter.setDropDownViewResource(R.layout.spinner_custom_item_drop);
        mSp_conditionMenu.setAdapter(adapter);
        mSp_conditionMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Dlog.e("onItemSelected ::" + position);
                // Positions 0 to 4 each pick one PT_SORTING_TYPE; any other position keeps the
                // previous sort type.
                if (position == 0)
                {
                    AppConstans.PT_SORTING_TYPE = AppConstans.PT_EMPTY;
                }
                else if (position == 1)
                {
                    AppConstans.PT_SORTING_TYPE = AppConstans.PT_EXPECT;
                }
                else if (position == 2)
                {
                    AppConstans.PT_SORTING_TYPE = AppConstans.PT_START;
                }
                else if (position == 3)
                {
                    AppConstans.PT_SORTING_TYPE = AppConstans.PT_PROGRESS;
                }
                else if (position == 4)
                {
                    AppConstans.PT_SORTING_TYPE = AppConstans.PT_END;
                }

                // The first callback happens when the adapter is set, and onCreateView already
                // sends the first request, so only later choices reload the list.
                if (!isFirstSelectSpinner)
                {
                    reqJobData(true);
                }
                isFirstSelectSpinner = false;
            }
        });

        lv_jobListView = (ListView) view.findViewById(R.id.lv_joblist);

        // The adapter is built over the static ResponseJobData.m_JobList, so after parsing,
        // processJobData only needs notifyDataSetChanged, and checkTodoDB reads rows by position
        // from the same list.
        mAdapter = new JobListAdapter(getContext(), R.layout.list_job_row,
                ResponseJobData.m_JobList, new ListClickListener() {

            @Override
            public void onListBtnClick(int position, boolean isChecked)
            {
                Dlog.e("list check click :: " + position);
                // isChecked is the row's state before the tap, so true removes the to-do and false
                // adds it; the adapter is then redrawn to show the new state.
                checkTodoDB(position, isChecked);
                mAdapter.notifyDataSetChanged();
            }
        });
        lv_jobListView.setAdapter(mAdapter);

        // 화면 이벤트 리스너 등록
        lv_jobListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState)
            {
                // 리스트 최하단에서 페이징
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemVisibleFlag)
                {
                    Dlog.e("onScrollStateChanged최하단");
                    // Paging stops once processJobData has set IS_MORE_LIST to false after an
                    // empty page, so scrolling to the bottom again sends no more requests.
                    if (AppConstans.IS_MORE_LIST)
                    {
                        reqJobData(false);	// 페이징 추가
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // 마지막 항목이 보이는지 확인
                lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });

        lv_jobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Intent intent = new Intent(_context, JobDetailActivity.class);
                intent.putExtra("cld_seq", mAdapter.getItem(position).getCld_Seq());
                // The request code is the one onActivityResult checks before it redraws the list.
                startActivityForResult(intent, AppConstans.ACTIVITY_FOR_RESULT_JOB_DETAIL);
            }
        });

        /** type 선택 버튼 **/
        btn_type_all = (Button) view.findViewById(R.id.btn_type_all);
        btn_type_rookie = (Button) view.findViewById(R.id.btn_type_rookie);
        btn_type_intern = (Button) view.findViewById(R.id.btn_type_intern);
        btn_type_career = (Button) view.findViewById(R.id.btn_type_career);

        btn_type_all_underlineView = view.findViewById(R.id.btn_type_all_underlineView);
        btn_type_rookie_underlineView = view.findViewById(R.id.btn_type_rookie_underlineView);
        btn_type_intern_underlineView = view.findViewById(R.id.btn_type_intern_underlineView);
        btn_type_career_underlineView = view.findViewById(R.id.btn_type_career_underlineView);

        btn_type_all.setOnClickListener(this);
        btn_type_rookie.setOnClickListener(this);
        btn_type_intern.setOnClickListener(this);
        btn_type_career.setOnClickListener(this);

        // Restores the type tab saved in AppConstans.CAREER_BTN_TYPE, which also sets CAREER_ITEM
        // for the first request.
        setBtnTypeDraw(AppConstans.CAREER_BTN_TYPE);
        // Adjusts JOBDATA_PAGE_NUM using IS_REFRESH_LIST as it stands at this point; reqJobData
        // then sets the flag and calls setJobDataPage again before building its URL.
        setJobDataPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_my_calendar:
                Dlog.e("click");
                // Tells the host activity to switch fragments, using the listener captured in
                // onAttach.
                onChangeFragmentListener.OnChangeClicked(view);
                break;
            case R.id.btn_today:
                Dlog.e("click");
                // goToday is expected to fire the date selection listener, which then reloads the
                // list for today.
                mWeekHeaderView.goToday();
                break;
            case R.id.btn_type_all:
                // Buttons 1 to 4 select the tab and set CAREER_ITEM through setBtnTypeDraw, then
                // restart the list so the new career filter is used.
                setBtnTypeDraw(1);
                reqJobData(true);
                break;
            case R.id.btn_type_rookie:
                setBtnTypeDraw(2);
                reqJobData(true);
                break;
            case R.id.btn_type_intern:
                setBtnTypeDraw(3);
                reqJobData(true);
                break;
            case R.id.btn_type_career:
                setBtnTypeDraw(4);
                reqJobData(true);
                break;

        }
    }

    @Override
    public void OnRequestSuccess(final int nRequestID, final String Json) {
        switch (nRequestID)
        {
            case 1045:  // 채용정보 리스트 조회

                // A null body is ignored, so the list keeps whatever it already showed.
                if (Json != null)
                {
                    Dlog.e("nREQUEST_JOB_DATA result :: " + Json);
                    processJobData(Json);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void OnRequestFail(int csID, String message)
    {
        switch (csID)
        {
            case 1045:  // 채용정보 리스트 조회
                Dlog.e("nREQUEST_JOB_DATA fail message" + message);
                // A failed request empties the list, but unlike the parse failure path in
                // processJobData it does not show the empty label.
                mAdapter.clear();
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it does not outlive the fragment's views.
        if (m_CustomProgressDialog != null) {
            m_CustomProgressDialog.dissmissDialog();

        }
        Dlog.e("destroy");
    }

    public interface OnChangeFragmentListener
    {
        public void OnChangeClicked(View view);
    }

    private Spinner mSp_conditionMenu;

    private OnChangeFragmentListener onChangeFragmentListener;

    /**
     * A refresh scrolls to the top and starts at page 1; otherwise the page number goes up by one,
     * so page 3 becomes 4 on a load-more request.
     */
    public void setJobDataPage()
    {
        if (AppConstans.IS_REFRESH_LIST)
        {
            lv_jobListView.setSelectionFromTop(0, 0);
            AppConstans.JOBDATA_PAGE_NUM = 1;
        }
        else
        {
            AppConstans.JOBDATA_PAGE_NUM = AppConstans.JOBDATA_PAGE_NUM + 1;
        }

    }

    /**
     * Builds the category filters for reqJobData. When CATEGORY_TYPE is one of the four
     * my-calendar types, only my_cate is set. Otherwise the preference flags are joined with
     * commas: for example, the college and university flags give school_item "02,03", which makes
     * cate start with "01", and the official-test flag then makes it "01,02".
     */
    private void setCategory()
    {
        NavigationCheckUnitPreference mNavigationCheckUnitPreference =
                new NavigationCheckUnitPreference(_context);
        if (AppConstans.CATEGORY_TYPE.equals(AppConstans.MY_CALENDAR_SCRAP))
        {
            my_cate = "06";
        }
        else if (AppConstans.CATEGORY_TYPE.equals(AppConstans.MY_CALENDAR_FAVORATE))
        {
            my_cate = "07";
        }
        else if (AppConstans.CATEGORY_TYPE.equals(AppConstans.MY_CALENDAR_TARGET))
        {
            my_cate = "05";
        }
        else if (AppConstans.CATEGORY_TYPE.equals(AppConstans.MY_CALENDAR_FRIEND))
        {
            my_cate = "08";
        }
        else
        {
            // 학력 선택
            if (mNavigationCheckUnitPreference.getHighSchoolFlag()) {
                school_item = "01";
            }
            if (mNavigationCheckUnitPreference.getCollegeFlag()) {
                // Each append adds a comma only when the string already has a value, so the result
                // never starts with a comma.
                school_item = school_item + (school_item.length() > 0 ? ",02" : "02");
            }
            if (mNavigationCheckUnitPreference.getUniversityFlag())
            {
                school_item = school_item + (school_item.length() > 0 ? ",03" : "03");
            }

            // 1000대 or 30대 기업
            if (mNavigationCheckUnitPreference.getCompany1000Or30Flag())
            {
                sub_cate = sub_cate + (sub_cate.length() > 0 ? ",03,04" : "03,04");
            }
            // 외국계
            if (mNavigationCheckUnitPreference.getForeignCompaniesFlag())
            {
                sub_cate = sub_cate + (sub_cate.length() > 0 ? ",11" : "11");
            }
            // 공기업
            if (mNavigationCheckUnitPreference.getPublicCompanyFlag())
            {
                sub_cate = sub_cate + (sub_cate.length() > 0 ? ",09" : "09");
            }
            // 우량기업
            if (mNavigationCheckUnitPreference.getGoodCompanyFlag())
            {
                sub_cate = sub_cate + (sub_cate.length() > 0 ? ",10" : "10");
            }
            // 기업
            if (sub_cate.length() > 0
                    || school_item.length() > 0)
            {
                cate = "01";
            }

            // 공채
            if (mNavigationCheckUnitPreference.getOfficialTestFlag())
            {
                cate = cate + (cate.length() > 0 ? ",02" : "02");
            }
            // 자격, 교육, 어학
            if (mNavigationCheckUnitPreference.getCertificateLanguageFlag())
            {
                cate = cate + (cate.length() > 0 ? ",03" : "03");
            }
            // 박람회
            if (mNavigationCheckUnitPreference.getFairFlag())
            {
                cate = cate + (cate.length() > 0 ? ",04" : "04");
            }
            // 설명회
            if (mNavigationCheckUnitPreference.getCareerBriefingFlag())
            {
                cate = cate + (cate.length() > 0 ? ",05" : "05");
            }
            // 공모전
            if (mNavigationCheckUnitPreference.getCompetitionFlag())
            {
                cate = cate + (cate.length() > 0 ? ",07" : "07");
            }
        }
    }

    /*************************************************************************
     * [기능 설명]
     *
     * 1. 리스트 통신함수
     *
     * @param isshowloading
     * 			true: 리스트를 비우고 첫 페이지부터 새로 조회한다.
     * 			false: 다음 페이지를 조회한다.
     *
     **************************************************************************/
    public void reqJobData(boolean isshowloading)
    {
        // true clears the rows and marks a refresh, so setJobDataPage resets to page 1; false
        // keeps the rows and asks for the next page.
        if (isshowloading)
        {
            mAdapter.clear();
            AppConstans.IS_REFRESH_LIST = true;	// list 새로고침

        }
        else
        {
            AppConstans.IS_REFRESH_LIST = false;
        }
        // 페이지 넘버 셋팅
        setJobDataPage();
        // The date range comes from the statics that setChoiceDate fills in, so the selected day
        // must be stored before this call.
        sDate = AppConstans.SET_DATE;
        eDate = AppConstans.SET_NEXT2MONTH_DATE;
        mno = m_UserInfoPreference.getMemNumber();



        setCategory();

        // Locale.US keeps the number formatting locale-independent. The page number, page size,
        // dates, filters, sort type and member number all go into the query string, and sort is
        // always "0".
        String url =String.format(Locale.US,
                "https://api.jobcalendar.example/Mobile.Calendar/Calendar.svc/List?pnum=%s&psize=%s&sdt=%s&edt=%s&ct=%s&csb=%s&msb=%s&pt=%s&sw=%s&mno=%s&sort=%s&schoolItem=%s&careerItem=%s",
                AppConstans.JOBDATA_PAGE_NUM, AppConstans.JOBDATA_PAGE_SIZE,
                sDate, eDate, cate, sub_cate, my_cate, AppConstans.PT_SORTING_TYPE,
                search_keyword, mno, "0", school_item, AppConstans.CAREER_ITEM);


        // 1045 is the request ID that OnRequestSuccess and OnRequestFail match on.
        m_NetworkManager.requestGet(1045, url);

        // 초기화
        cate = "";
        sub_cate = "";
        my_cate = "";
        school_item = "";
    }

    private void processJobData(String Json)
    {
        // The empty label is hidden first and shown again only when this reply leaves the list
        // empty or cannot be parsed.
        tv_empty_job_list.setVisibility(View.GONE);

        try {
            ResponseJobData mJobData = new ResponseJobData(_context);

            // When parsing succeeds, the rows are already in the static list behind mAdapter, so
            // redrawing is enough to show them.
            if (mJobData.allJobDataJsonParse(Json))
            {
                Dlog.e("success");
                mAdapter.notifyDataSetChanged();
                Dlog.e("m_JobList.size" + ResponseJobData.m_JobList.size());

                // Cleared so later paging requests are treated as additions rather than a refresh.
                AppConstans.IS_REFRESH_LIST = false;	// refresh

                // A page with zero rows ends paging; any other count lets the next scroll to the
                // bottom send a request.
                if (AppConstans.JOBDATA_RESPONSE_CNT == 0)
                {
                    AppConstans.IS_MORE_LIST = false;	// 통신 종료
                }
                else
                {
                    AppConstans.IS_MORE_LIST = true;	// 통신 진행
                }

                // The empty label is shown only when both the reported total and the loaded list
                // are zero.
                if (AppConstans.JOBDATA_TOTAL_SIZE == 0
                        && ResponseJobData.m_JobList.size() == 0)
                {
                    tv_empty_job_list.setVisibility(View.VISIBLE);
                }

            }
            else
            {
                Dlog.e("fail");
                // A parse failure and an exception are handled the same way: back to the top,
                // empty rows and the empty label.
                lv_jobListView.setSelectionFromTop(0, 0);
                mAdapter.clear();
                tv_empty_job_list.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            lv_jobListView.setSelectionFromTop(0, 0);
            mAdapter.clear();
            tv_empty_job_list.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Stores the selected day in mSetDay and writes the shared request range: SET_DATE as year,
     * month and day digits in that order, and SET_NEXT2MONTH_DATE as the end date from DateUtils.
     */
    private void setChoiceDate(Calendar set)
    {
        // 선택된 날짜 갱신
        mSetDay = (Calendar) set.clone();
        if (set != null)
        {
            SimpleDateFormat todaySdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            AppConstans.SET_DATE = todaySdf.format(set.getTime());
            AppConstans.SET_NEXT2MONTH_DATE = DateUtils.getNext2MonthTodayString(set);
        }
    }

    /**
     * The header shows only the year and month, while the "today" button compares full day
     * strings, so it hides only when the chosen day matches mToday and ignores time of day.
     */
    private void setDateView(Calendar today)
    {
        // 상단Date 갱신
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 M월",
                Locale.getDefault());
        tv_date.setText(simpleDateFormat.format(today.getTime()));
        // 이동버튼 visible값 설정
        String str = "yyyy년 M월 d일(E)";
        SimpleDateFormat formatter = new SimpleDateFormat(str,
                Locale.getDefault());
        String todayStr = formatter.format(mToday.getTime());
        String selectDay = formatter.format(today.getTime());
        if (todayStr.equals(selectDay))
        {
            btn_today.setVisibility(View.GONE);
        }
        else
        {
            btn_today.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Draws every tab unselected, then highlights tab x and sets the career filter: 1 gives "", 2
     * "01", 3 "02", 4 "03". Any other value leaves all tabs unselected and CAREER_ITEM unchanged.
     */
    private void setBtnTypeDraw(int x)
    {
        int selectedColor = Color.parseColor("#ff460a");
        int unselectedColor = Color.parseColor("#666666");

        btn_type_all.setTextColor(unselectedColor);
        btn_type_rookie.setTextColor(unselectedColor);
        btn_type_intern.setTextColor(unselectedColor);
        btn_type_career.setTextColor(unselectedColor);

        btn_type_all_underlineView.setVisibility(View.GONE);
        btn_type_rookie_underlineView.setVisibility(View.GONE);
        btn_type_intern_underlineView.setVisibility(View.GONE);
        btn_type_career_underlineView.setVisibility(View.GONE);


        if (x == 1)
        {
        	btn_type_all.setTextColor(selectedColor);
            btn_type_all_underlineView.setVisibility(View.VISIBLE);
            AppConstans.CAREER_ITEM = "";
        }
        else if (x == 2)
        {
            btn_type_rookie.setTextColor(selectedColor);
            btn_type_rookie_underlineView.setVisibility(View.VISIBLE);
            AppConstans.CAREER_ITEM = "01";
        }
        else if (x == 3)
        {
            btn_type_intern.setTextColor(selectedColor);
            btn_type_intern_underlineView.setVisibility(View.VISIBLE);
            AppConstans.CAREER_ITEM = "02";
        }
        else if (x == 4)
        {
            btn_type_career.setTextColor(selectedColor);
            btn_type_career_underlineView.setVisibility(View.VISIBLE);
            AppConstans.CAREER_ITEM = "03";
        }

    }


    private void checkTodoDB(int position, boolean isChecked)
    {
        // position indexes the same static list that backs the adapter, so it must be a valid
        // index into the rows currently loaded.
        JobDataVo jobDataVo = ResponseJobData.m_JobList.get(position);

        TodoDataVo mTodoDataVo = new TodoDataVo();
        mTodoDataVo.setCate_Ty(jobDataVo.getCate_Ty());
        mTodoDataVo.setMy_Cate(jobDataVo.getMy_Cate());
        mTodoDataVo.setCld_Seq(jobDataVo.getCld_Seq());
        mTodoDataVo.setJob_Post_No(jobDataVo.getJob_Post_No());
        mTodoDataVo.setCompany_No(jobDataVo.getCompany_No());
        mTodoDataVo.setCom_Mem_No(jobDataVo.getCom_Mem_No());
        // Fixed times are appended to the day strings, so an eight-digit day becomes a
        // fourteen-digit value with a 09:00:00 start and an 18:00:00 end.
        mTodoDataVo.setStartDt(jobDataVo.getStartDt() + "090000");
        mTodoDataVo.setEndDt(jobDataVo.getEndDt() + "180000");
        mTodoDataVo.setGrouping_Cd(jobDataVo.getGrouping_Cd());
        mTodoDataVo.setComp_Ty_Cd(jobDataVo.getComp_Ty_Cd());
        mTodoDataVo.setCompany_Nm(jobDataVo.getCompany_Nm());
        mTodoDataVo.setJob_Title(jobDataVo.getJob_Title());
        mTodoDataVo.setPlan_Nm(jobDataVo.getPlan_Nm());
        mTodoDataVo.setPlan_Date(jobDataVo.getPlan_Date());

        mTodoDataVo.setAlarm_time_EndDt(1440);

        if (isChecked)
        {
            // Removal uses only the row's cld_seq; the to-do built above is used only when saving.
            if(mTodoDao.deleteTodoData(jobDataVo.getCld_Seq()))
            {
                Toast.makeText(_context , "할일을 삭제하였습니다.", Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(_context , "다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }

        }
        else
        {
            // save
            if(mTodoDao.saveTodoData(mTodoDataVo))
            {
                // Kept before the permission check so the permission callback can add this same
                // to-do to the calendar later.
                tmpTodoDataVo = mTodoDataVo;
                // Only the read permission is checked here; when it is not granted, the to-do
                // stays saved locally and is not added to the system calendar.
                if (m_SelfPermissionManager.isPermissonReadCalendar())
                {
                    Dlog.e("isPermissonWriteCalendar true");
                    addCalendar(mTodoDataVo);
                }
            }
            else
            {
                Toast.makeText(_context , "다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        // Either calendar permission code leads to the same step, adding the to-do held in
        // tmpTodoDataVo; any denial goes to SelfPermissionManager with the host activity.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            switch (requestCode)
            {
                case SelfPermissionManager.MY_PERMISSIONS_READ_CALENDAR:
                {
                    Dlog.e("MY_PERMISSIONS_READ_CALENDAR");
                    addCalendar(tmpTodoDataVo);
                }

                break;
                case SelfPermissionManager.MY_PERMISSIONS_WRITE_CALENDAR:
                {
                    Dlog.e("MY_PERMISSIONS_WRITE_CALENDAR");
                    addCalendar(tmpTodoDataVo);
                }

                break;
                default:
                    break;
            }
        }
        else
        {
            // permission 거부
            m_SelfPermissionManager.processPermissionDenied(requestCode, (Activity) _context);
        }
    }

    /**
     * Adds the to-do to the system calendar, then sets its alarm from the returned ID. Each step
     * has its own try, so a failure in the first does not skip the second.
     */
    private void addCalendar(TodoDataVo todoDataVo)
    {
        String cld_seq = "";

        try {
            cld_seq = SystemCalendarUtils.saveShedule(_context, todoDataVo,
                    todoDataVo.getEndDt(),
                    todoDataVo.getAlarm_time_EndDt());
        } catch (Exception e) {
            e.printStackTrace();
            // Shown when the calendar insert throws; the message asks the user to add a Google
            // account.
            Toast.makeText(_context, "'할 일' 등록을 위해서는 구글 계정이 필요합니다. 내 폰의 환경설정에서 구글 계정을 추가해주세요.", Toast.LENGTH_SHORT).show();
        }

        try {
            SystemCalendarUtils.SaveAlarm(_context, cld_seq,
                    todoDataVo.getAlarm_time_EndDt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by list rows with the row position and the check state it had before the tap, which
     * checkTodoDB uses to choose delete or save.
     */
    public interface ListClickListener
    {
        public void onListBtnClick(int position, boolean isChecked);
    }

}
