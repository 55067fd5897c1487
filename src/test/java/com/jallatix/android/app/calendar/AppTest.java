package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jallatix.android.app.calendar.activity.AdAgreePopupActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.PermissionPopupActivity;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.response.ResponseJobData;
import com.jallatix.android.app.calendar.common.view.WebContainer;
import com.jallatix.android.app.calendar.db.SearchDao;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.stub.StubServer;

import java.lang.reflect.Method;
import java.util.Arrays;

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
        // The app's static lists are emptied for the same reason.
        ResponseJobData.m_JobList.clear();
        ResponseJobData.m_Condtion_JobList.clear();
        TodoDao.mTodoList.clear();
        TodoDao.mChoiceTodoList.clear();
        SearchDao.mKeywordList.clear();
    }

    @After
    public void stopHost() {
        // Activities are ended before the Firebase instances are cleared, so the next test's
        // Application starts Firebase afresh.
        app.close();
        FirebaseInstanceId.clearInstancesForTest();
        FirebaseApp.clearInstancesForTest();
    }

    /** A first start: launcher → splash → permission popup (확인) → ad-consent popup (좋아요 or 싫어요) → main. */
    protected MainActivity startFirstTime(boolean agreeToAds) {
        app.launch();
        // top(Class) waits, so each of these lines also waits for its popup to appear.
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
            // The list is ready once it has rows or the empty view shows; it is null until
            // MainActivity has set its content.
            return list != null && (list.getAdapter().getCount() > 0 || empty.getVisibility() == View.VISIBLE);
        });
        assertTrue(main.findViewById(R.id.lv_joblist).isShown());
        return main;
    }

    /** The WebView of a BaseWebViewActivity (its WebContainer in R.id.mWebView). */
    protected static WebView webView(Activity activity) {
        // Throws ClassCastException unless the first child of R.id.mWebView is a WebContainer.
        return ((WebContainer) ((ViewGroup) activity.findViewById(R.id.mWebView)).getChildAt(0)).getWebView();
    }

    /** A link tapped on the WebView's page. */
    protected void tapLink(WebView webView, String url) {
        // Calls the app's WebViewClient directly, as WebView would for a tapped link; its return
        // value is ignored.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        app.pump();
    }

    /** The URL the WebView was told to load, once it has one. */
    protected String loadedUrl(WebView webView) {
        app.waitFor("a page to load", () -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Calls a method of the page bridge (window.INCRUITAPP) of the WebView, as its page would. */
    protected void bridge(WebView webView, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("INCRUITAPP");
        // One String parameter per argument; getMethod finds only public methods, so other
        // signatures throw NoSuchMethodException.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        // Needed when the bridge's class itself is not public.
        call.setAccessible(true);
        // Cast so the array is spread into separate arguments rather than passed as a single one.
        call.invoke(bridge, (Object[]) args);
        app.pump();
    }
}
