package com.jallatix.android.app.calendar.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.adapter.ConditionJobListAdapter;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.manager.SelfPermissionManager;
import com.jallatix.android.app.calendar.common.network.NetworkManager;
import com.jallatix.android.app.calendar.common.response.ResponseJobData;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.SystemCalendarUtils;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.JobDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.util.Calendar;
import java.util.Locale;

public class ConditionJobListActivity extends BaseActivity implements NetworkManager.OnRequestResponse, View.OnClickListener {

    private NetworkManager m_NetworkManager;

    private TextView tv_empty_job_list;

    private TextView tv_toolbar_title;

    private RelativeLayout rl_back;

    private ListView lv_jobListView;
    private ConditionJobListAdapter mAdapter = null;


    /**
     * getIntentType holds the list type from the intent; startDate and endDate span today to two
     * months ahead and are sent as sdt and edt.
     */
    String getIntentType;
    String startDate;
    String endDate;

    /**
     * Query filters; any filter left empty is sent as an empty value in the request URL.
     */
    String my_cate = "";
    String sub_cate = "";
    String search_keyword = "";
    String school_item = "";
    String cate = "";
    /**
     * Next page to request, starting at 1; reqJobData increments it and OnRequestFail steps it
     * back.
     */
    int pageNum = 1;
    private String mno = "";

    /**
     * Written by onScroll and read once scrolling stops, to tell whether the bottom of the list
     * has been reached.
     */
    boolean lastItemVisibleFlag = false;

    private TodoDao mTodoDao;
    /**
     * The last to-do saved, kept so it can still be added to the calendar after the permission
     * dialog returns.
     */
    private TodoDataVo tmpTodoDataVo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition_joblist);

        // Order matters: init sets the dates, filters and NetworkManager that reqJobData uses,
        // initView creates the adapter the response will update, and setView reads the my_cate
        // that init set.
        init();
        initView();

        reqJobData(true);
        setView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows from the shared static list each time the screen comes back to the
        // foreground.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is static and outlives this activity, so it is emptied here to keep the next
        // instance from showing these rows.
        ResponseJobData.m_Condtion_JobList.clear();
    }

    private void init() {

        Intent intent = getIntent();
        if (intent != null) {
            getIntentType = intent.getStringExtra("JOB_LIST_TYPE");
            // Only SEARCH sets cate, sub_cate and a keyword; SCRAP and FAVORITE set only my_cate,
            // and any other type leaves every filter empty.
            if (getIntentType.equals("SCRAP")) {
                my_cate = "06";
            } else if (getIntentType.equals("FAVORITE")) {
                my_cate = "07";
            } else if (getIntentType.equals("SEARCH")) {
                search_keyword = intent.getStringExtra("KEYWORD");
                cate = "01,02,03,04,05,07";
                sub_cate = "01";
                Dlog.e(search_keyword);
            }

        }

        Calendar mCalendar = Calendar.getInstance();
        // Only the hour is zeroed; DateUtils turns the calendar into the start and end date
        // strings.
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startDate = DateUtils.getTodayString(mCalendar);
        endDate = DateUtils.getNext2MonthTodayString(mCalendar);
        m_NetworkManager = new NetworkManager(m_Context, m_CustomProgressDialog, this);
        mTodoDao = new TodoDao(ConditionJobListActivity.this);
        m_SelfPermissionManager = new SelfPermissionManager(this);
    }

    private void initView() {
        tv_toolbar_title = (TextView) findViewById(R.id.tv_toolbar_title);
        tv_empty_job_list = (TextView) findViewById(R.id.tv_empty_job_list);
        lv_jobListView = (ListView) findViewById(R.id.lv_joblist);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        // The adapter is backed by the static list, so parsing into that list and calling
        // notifyDataSetChanged is enough to show new rows; the row callback passes its flag to
        // checkTodoDB as is_check.
        mAdapter = new ConditionJobListAdapter(this, R.layout.list_job_row, ResponseJobData.m_Condtion_JobList, new ListClickListener() {
            @Override
            public void onListBtnClick(int position, boolean lastDay) {
                Dlog.e("list check click :: " + position);
                checkTodoDB(position, lastDay);
                mAdapter.notifyDataSetChanged();
            }
        });
        lv_jobListView.setAdapter(mAdapter);

        lv_jobListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                //리스트 바닥에 닿았는지 체크
                if (i == SCROLL_STATE_IDLE && lastItemVisibleFlag) {
                    Dlog.e("onScrollStateChanged최하단");
                    if (AppConstans.IS_MORE_CONDITION_LIST) {
                        reqJobData(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //현재 보이는 마지막 아이템과 전체 아이템 갯수가 같을 때 flag변수 변경
                lastItemVisibleFlag = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount);
            }
        });

        lv_jobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ConditionJobListActivity.this, JobDetailActivity.class);
                // Opens the detail screen for the tapped entry, identified by its cld_seq.
                intent.putExtra("cld_seq", mAdapter.getItem(position).getCld_Seq());
                startActivityForResult(intent, AppConstans.ACTIVITY_FOR_RESULT_JOB_DETAIL);
            }
        });


    }

    //==============================================================================================
    // Request Data
    //==============================================================================================

    public void reqJobData(boolean is_refresh) {

        // Records whether this request starts a fresh list; processJobData sets the flag back to
        // false after a successful parse.
        if (is_refresh) {
            AppConstans.IS_CONDITION_REFRESH_LIST = true;
        } else {
            AppConstans.IS_CONDITION_REFRESH_LIST = false;
        }

        mno = m_UserInfoPreference.getMemNumber();


        // Locale.US keeps the formatted numbers in ASCII digits; sort is always "0", and pt and
        // careerItem are always empty.
        String url = String.format(Locale.US, "https://api.jobcalendar.example/Mobile.Calendar/Calendar.svc/List?pnum=%s&psize=%s&sdt=%s&edt=%s&ct=%s&csb=%s&msb=%s&pt=%s&sw=%s&mno=%s&sort=%s&schoolItem=%s&careerItem=%s", pageNum,
                AppConstans.JOBDATA_PAGE_SIZE, startDate, endDate, cate, sub_cate, my_cate, "", search_keyword, mno, "0", school_item, "");
        m_NetworkManager.requestGet(1052, url);
        // The counter moves on as soon as the request is sent, so the next scroll asks for the
        // following page. Example: the first call asks for page 1 and leaves pageNum at 2; if that
        // call fails, OnRequestFail sets it back to 1.
        pageNum++;
    }


    @Override
    public void OnRequestSuccess(int requestCode, String result) {
        // 1052 is the request code passed to requestGet in reqJobData.
        if (requestCode == 1052) {
            Dlog.e(result);
            processJobData(result);
        }
    }

    @Override
    public void OnRequestFail(int requestCode, String message) {
        if (requestCode == 1052) {
            // 받지 못한 페이지는 다음에 다시 요청
            pageNum--;
        }
    }


    private void setView() {
        // The title follows the my_cate value that init set from the list type.
        if (my_cate.equals("06")) {
            tv_toolbar_title.setText("스크랩");

        } else if (my_cate.equals("07")) {
            tv_toolbar_title.setText("관심기업");

        } else {
            tv_toolbar_title.setText("검색");

        }

    }

    private void checkTodoDB(int position, boolean is_check) {
        JobDataVo jobdata = ResponseJobData.m_Condtion_JobList.get(position);

        TodoDataVo todoDataVo = new TodoDataVo();
        todoDataVo.setCate_Ty(jobdata.getCate_Ty());
        todoDataVo.setMy_Cate(jobdata.getMy_Cate());
        todoDataVo.setCld_Seq(jobdata.getCld_Seq());
        todoDataVo.setJob_Post_No(jobdata.getJob_Post_No());
        todoDataVo.setCompany_No(jobdata.getCompany_No());
        todoDataVo.setCom_Mem_No(jobdata.getCom_Mem_No());
        todoDataVo.setStartDt(jobdata.getStartDt() + "090000");
        todoDataVo.setEndDt(jobdata.getEndDt() + "180000");
        todoDataVo.setGrouping_Cd(jobdata.getGrouping_Cd());
        todoDataVo.setComp_Ty_Cd(jobdata.getComp_Ty_Cd());
        todoDataVo.setCompany_Nm(jobdata.getCompany_Nm());
        todoDataVo.setJob_Title(jobdata.getJob_Title());
        todoDataVo.setPlan_Nm(jobdata.getPlan_Nm());
        todoDataVo.setPlan_Date(jobdata.getPlan_Date());
        todoDataVo.setAlarm_time_EndDt(1440);

        if (is_check) {
            if (mTodoDao.deleteTodoData(jobdata.getCld_Seq())) {
                Toast.makeText(ConditionJobListActivity.this, "할일을 삭제하였습니다.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ConditionJobListActivity.this, "다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (mTodoDao.saveTodoData(todoDataVo)) {
                // 권한 허용 후 캘린더에 등록할 할일
                tmpTodoDataVo = todoDataVo;
                if (m_SelfPermissionManager.isPermissonReadCalendar()) {
                    Dlog.e("isPermissonWriteCalendar true");
                    addCalendar(todoDataVo);
                }
            } else {
                Toast.makeText(ConditionJobListActivity.this, "다시 시도해주세요.", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; either calendar request code adds the pending
        // to-do, and a denial is passed to SelfPermissionManager.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case SelfPermissionManager.MY_PERMISSIONS_READ_CALENDAR:
                case SelfPermissionManager.MY_PERMISSIONS_WRITE_CALENDAR:
                    Dlog.e("MY_PERMISSIONS_CALENDAR");
                    addCalendar(tmpTodoDataVo);
                    break;
                default:
                    break;
            }
        } else {
            // permission 거부
            m_SelfPermissionManager.processPermissionDenied(requestCode, this);
        }
    }

    /**
     * The calendar save and the alarm are in separate try blocks. If the save throws, a toast is
     * shown and the alarm step still runs, with strSelectedTodoSeq at its initial value.
     */
    private void addCalendar(TodoDataVo todoDataVo) {
        String strSelectedTodoSeq = "";

        try {
            strSelectedTodoSeq = SystemCalendarUtils.saveShedule(this, todoDataVo, todoDataVo.getEndDt(), todoDataVo.getAlarm_time_EndDt());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "'할 일' 등록을 위해서는 구글 계정이 필요합니다. 내 폰의 환경설정에서 구글 계정을 추가해주세요.", Toast.LENGTH_SHORT).show();
        }

        try {
            SystemCalendarUtils.SaveAlarm(ConditionJobListActivity.this, strSelectedTodoSeq, todoDataVo.getAlarm_time_EndDt());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void processJobData(String json) {
        // The empty-list text is hidden first and shown again only when the parse fails, an
        // exception occurs, or both the total and the list are zero.
        tv_empty_job_list.setVisibility(View.GONE);
        try {

            boolean success = new ResponseJobData(ConditionJobListActivity.this).conditionJobDataJsonParse(json);

            if (success) {
                Dlog.e("success");
                mAdapter.notifyDataSetChanged();
                Dlog.e("m_JobList.size" + ResponseJobData.m_Condtion_JobList.size());

                AppConstans.IS_CONDITION_REFRESH_LIST = false;


                // Scrolling requests more pages only while the response count left by the last
                // parse is nonzero.
                if (AppConstans.JOBDATA_CONDITION_RESPONSE_CNT == 0) {
                    AppConstans.IS_MORE_CONDITION_LIST = false;
                } else {
                    AppConstans.IS_MORE_CONDITION_LIST = true;
                }


                if ((AppConstans.JOBDATA_CONDITION_TOTAL_SIZE == 0) && (ResponseJobData.m_Condtion_JobList.size() == 0)) {
                    tv_empty_job_list.setVisibility(View.VISIBLE);

                }

            } else {
                Dlog.e("fail");
                // On a failed parse the list is scrolled to the top and the adapter is cleared
                // before the empty text is shown.
                lv_jobListView.setSelectionFromTop(0, 0);
                mAdapter.clear();
                tv_empty_job_list.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
            lv_jobListView.setSelectionFromTop(0, 0);
            mAdapter.clear();
            tv_empty_job_list.setVisibility(View.VISIBLE);
        }
    }
    //==============================================================================================
    // Click Listener
    //==============================================================================================

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:

                finish();
                break;
        }
    }

    /**
     * Rows report a button click with their position and a checked flag; the activity treats that
     * flag as "delete the existing to-do".
     */
    public interface ListClickListener{
        void onListBtnClick(int position, boolean checked);
    }
}
