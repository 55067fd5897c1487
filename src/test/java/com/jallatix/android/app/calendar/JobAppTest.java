package com.jallatix.android.app.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.view.CustomProgressDialog;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.JobDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the job calendar's and job detail's tests share: a member logged in from the start, the requests the app
 * sends, the list's rows, the jobs' days (jobs.json counts them from today) and the phone's calendar.
 */
public abstract class JobAppTest extends AppTest {

    protected static final String LIST = "Calendar.svc/List";

    /** A member of members.json, logged in since an earlier run, starts the app. */
    protected MainActivity startAsMember() throws Exception {
        UserInfoPreference user = new UserInfoPreference(RuntimeEnvironment.getApplication());
        user.setUserInfo(new JSONObject().put("MEM_NO", "100001").put("USER_ID", "gildong"));
        user.setIsLogin(true);
        return startFirstTime(true);
    }

    /** Does what the user does, waits until the app has the answer to the request it sent, returns its parameters. */
    protected Map<String, String> sent(String path, Runnable action) {
        // The count is taken before the action, so an earlier request to the same path cannot
        // satisfy the wait.
        int before = server.requests(path).size();
        action.run();
        // Also waits for the progress dialog to close, so the app has handled the answer, not just
        // sent the request.
        app.waitFor(path, () -> server.requests(path).size() > before && !waitingForServer());
        List<String> requests = server.requests(path);
        // The second space-separated token of the recorded request is taken as its URL.
        String url = requests.get(requests.size() - 1).split(" ")[1];
        Map<String, String> query = new HashMap<>();
        // With no '?', indexOf gives -1 and the whole URL is parsed as the query. Values stay
        // URL-encoded, and a repeated key keeps its last value.
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            String[] keyValue = pair.split("=", 2);
            // A key with no '=' maps to "".
            query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return query;
    }

    protected Map<String, String> listAfter(Runnable action) {
        return sent(LIST, action);
    }

    /** True while the app shows its progress dialog, i.e. waits for the server. */
    protected boolean waitingForServer() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CustomProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    protected ListView jobList(MainActivity main) {
        return main.findViewById(R.id.lv_joblist);
    }

    /** The Cld_Seq of each row. */
    protected List<String> jobs(MainActivity main) {
        List<String> jobs = new ArrayList<>();
        for (int i = 0; i < jobList(main).getCount(); i++) {
            jobs.add(((JobDataVo) jobList(main).getItemAtPosition(i)).getCld_Seq());
        }
        return jobs;
    }

    /** Scrolls the list to the job's row and returns it. */
    protected View row(MainActivity main, String cldSeq) {
        return ListRows.row(app, jobList(main), jobs(main).indexOf(cldSeq));
    }

    /** Taps the job's row and waits for its detail. */
    protected JobDetailActivity openJob(MainActivity main, String cldSeq) {
        ListRows.tap(app, jobList(main), jobs(main).indexOf(cldSeq));
        JobDetailActivity detail = app.top(JobDetailActivity.class);
        // The detail is ready once its title is set and no progress dialog shows.
        app.waitFor("the job detail", () -> text(detail, R.id.tv_title).length() > 0 && !waitingForServer());
        return detail;
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The to-do of the job kept on the phone, or null. */
    protected static TodoDataVo todo(String cldSeq) {
        for (TodoDataVo todo : TodoDao.mTodoList) {
            if (todo.getCld_Seq().equals(cldSeq)) {
                return todo;
            }
        }
        return null;
    }

    /** The day n days from today, yyyyMMdd. */
    protected static String day(int n) {
        // BASIC_ISO_DATE gives eight digits with no separators, in the JVM's default time zone.
        return LocalDate.now().plusDays(n).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** The day n days from today as the detail shows it. */
    protected static String dayText(int n) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, n);
        // The KOREA locale makes (E) a Korean weekday, matching the detail's text.
        return new SimpleDateFormat("yyyy.MM.dd(E)", java.util.Locale.KOREA).format(day.getTime());
    }

    /** The phone's calendar with one calendar account; the calendar permission is not granted yet. */
    protected DeviceCalendar deviceCalendar() {
        // Registered under the calendar authority, so the app's CalendarContract calls reach
        // DeviceCalendar.
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    /** The user allows the app the phone's calendar. */
    protected void grantCalendar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }
}
