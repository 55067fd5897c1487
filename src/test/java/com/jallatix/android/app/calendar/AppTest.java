package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jallatix.android.app.calendar.activity.AdAgreePopupActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.PermissionPopupActivity;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.response.ResponseJobData;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.db.SearchDao;
import com.jallatix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;

/**
 * Base of the app's tests: the stand-in server with its shipped data, the app's static state as a fresh
 * process has it, and a driver that plays the host's part.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected AppDriver app;

    @Before
    public void startServerAndHost() throws Exception {
        server = StubServer.start();
        app = new AppDriver();
        // a new process: the app's own static state as the class loader leaves it
        AppConstans.IS_APP_RUNNED = false;
        AppConstans.IS_REFRESH_LIST = true;
        AppConstans.IS_CONDITION_REFRESH_LIST = true;
        AppConstans.IS_MORE_LIST = false;
        AppConstans.IS_MORE_CONDITION_LIST = false;
        AppConstans.CATEGORY_TYPE = AppConstans.MY_CALENDAR_NOT_SELECT;
        AppConstans.CAREER_BTN_TYPE = 1;
        AppConstans.CAREER_ITEM = "";
        AppConstans.PT_SORTING_TYPE = "";
        AppConstans.MY_CAL_SELECTED_DATE = "";
        ResponseJobData.m_JobList.clear();
        ResponseJobData.m_Condtion_JobList.clear();
        TodoDao.mTodoList.clear();
        TodoDao.mChoiceTodoList.clear();
        SearchDao.mKeywordList.clear();
    }

    @After
    public void stopHost() {
        app.close();
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.clearInstancesForTest();
    }

    /** A first start: launcher → splash → permission popup (확인) → ad-consent popup (좋아요 or 싫어요) → main. */
    protected MainActivity startFirstTime(boolean agreeToAds) {
        app.launch();
        app.top(PermissionPopupActivity.class);
        app.click(R.id.btn_permission_ok);
        app.top(AdAgreePopupActivity.class);
        app.click(agreeToAds ? R.id.btn_ad_agree_ok : R.id.btn_ad_agree_cancel);
        return waitForJobList();
    }

    /** Waits until MainActivity shows the job calendar with the server's answer (rows or the empty view). */
    protected MainActivity waitForJobList() {
        MainActivity main = app.top(MainActivity.class);
        app.waitFor("the job list", () -> {
            ListView list = main.findViewById(R.id.lv_joblist);
            View empty = main.findViewById(R.id.tv_empty_job_list);
            return list != null && (list.getAdapter().getCount() > 0 || empty.getVisibility() == View.VISIBLE);
        });
        assertTrue(main.findViewById(R.id.lv_joblist).isShown());
        return main;
    }
}
