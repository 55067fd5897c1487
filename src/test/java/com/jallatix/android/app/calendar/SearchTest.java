/*
 * Robolectric tests of the menu's keyword search: openSearch opens MainActivity's search box,
 * search types a keyword and presses the keyboard's search key, and waitForResults waits on
 * ConditionJobListActivity until it shows rows or its empty view. The tests check the list
 * request's query and the paging, the empty keyword and no-match cases, the recent-keyword list
 * with its re-search and delete dialog, and a result row's check, which saves a to-do and a
 * device-calendar event and, on a second tap, deletes it. The server answers the requests and
 * records them for the query assertions.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.ConditionJobListActivity;
import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.db.TodoDao;
import com.jallatix.android.app.calendar.vo.JobDataVo;
import com.jallatix.android.app.calendar.vo.KeywordDataVo;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: keyword search from the menu, the recent keywords, and a result row's detail and to-do check. */
public class SearchTest extends AppTest {

    @Test
    public void keywordSearchPagesThroughTheMatches() {
        openSearch();
        ConditionJobListActivity results = search("채용");

        assertEquals("검색", text(results, R.id.tv_toolbar_title));
        // The keyword appears percent-encoded as UTF-8; the first page asks for 20 rows from today
        // to two months ahead.
        assertTrue(server.requests("sw=%EC%B1%84%EC%9A%A9").get(0).contains("?pnum=1&psize=20&sdt=" + DateUtils.getTodayString()
                + "&edt=" + DateUtils.getNext2MonthTodayString(Calendar.getInstance()) + "&ct=01,02,03,04,05,07&csb=01&msb=&"));
        ListView rows = results.findViewById(R.id.lv_joblist);
        // 20 rows is the first page (psize=20).
        assertEquals(20, rows.getCount());
        ListRows.scrollToEnd(app, rows);
        // Scrolling to the end loads a second page of 8, for 28 matches in all.
        app.waitFor("the second page", () -> rows.getCount() == 28);
        for (int i = 0; i < rows.getCount(); i++) {
            JobDataVo job = (JobDataVo) rows.getAdapter().getItem(i);
            // A row matches when the keyword is in the company name or the title, so the two are
            // joined before the check.
            assertTrue((job.getCompany_Nm() + job.getJob_Title()).contains("채용"));
        }
    }

    @Test
    public void emptyKeywordIsNotSearchedAndNoMatchShowsTheEmptyView() {
        MainActivity main = openSearch();
        EditText box = main.findViewById(R.id.et_search_text);
        // An empty box with the search key pressed opens no result screen and adds no history row.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.pump();
        assertTrue(app.top() instanceof MainActivity);
        assertEquals(0, main.<ListView>findViewById(R.id.lv_search_list).getCount());

        ConditionJobListActivity results = search("우주정거장");
        assertEquals(0, results.<ListView>findViewById(R.id.lv_joblist).getCount());
        // A keyword with no match shows the empty view instead of rows.
        assertTrue(results.findViewById(R.id.tv_empty_job_list).isShown());
    }

    @Test
    public void recentKeywordsNewestFirstSearchAgainAndAreDeleted() {
        MainActivity main = openSearch();
        // "한빛" is searched twice; app.back() returns to MainActivity after each search.
        for (String keyword : new String[]{"한빛", "인턴", "한빛"}) {
            search(keyword);
            app.back();
        }
        ListView history = main.findViewById(R.id.lv_search_list);
        String today = DateUtils.getTodayString();
        // Two rows, not three: a repeated keyword keeps one entry and moves to the top, so the
        // newest search comes first.
        assertEquals(2, history.getCount());
        assertEquals("한빛", ((KeywordDataVo) history.getAdapter().getItem(0)).GetKeyWord());
        assertEquals("인턴", ((KeywordDataVo) history.getAdapter().getItem(1)).GetKeyWord());
        // The row's date is MM.dd, made from characters 4–5 and 6–7 of the yyyyMMdd date.
        assertEquals(today.substring(4, 6) + "." + today.substring(6), text(ListRows.row(app, history, 1), R.id.a_search_list_date));

        ListRows.tap(app, history, 1);
        ConditionJobListActivity results = waitForResults();
        // Tapping a history row passes the keyword percent-encoded in the KEYWORD extra.
        assertEquals("%EC%9D%B8%ED%84%B4", results.getIntent().getStringExtra("KEYWORD"));
        assertEquals(7, results.<ListView>findViewById(R.id.lv_joblist).getCount());
        app.back();

        app.click(R.id.tv_search_footer);
        // Cancelling the delete dialog keeps both rows; confirming it empties the list and hides
        // the footer.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, history.getCount());
        app.click(R.id.tv_search_footer);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, history.getCount());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_search_footer).getVisibility());
    }

    @Test
    public void resultRowOpensTheDetailAndItsCheckSavesAndDeletesTheTodo() {
        // Registers DeviceCalendar under the calendar authority, so the inserted events and
        // reminders can be read back.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        openSearch();
        ConditionJobListActivity results = search("한빛");
        ListView rows = results.findViewById(R.id.lv_joblist);
        JobDataVo job = (JobDataVo) rows.getAdapter().getItem(0);

        ListRows.check(app, rows, 0);
        // the first check asks for the calendar permission, which the user grants
        ShadowActivity.PermissionsRequest request = shadowOf(results).getLastRequestedPermission();
        shadowOf(results.getApplication()).grantPermissions(request.requestedPermissions);
        results.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The to-do's end is the job's end date followed by "180000", so it falls at 18:00:00 on
        // that day.
        assertEquals(job.getEndDt() + "180000", TodoDao.mTodoList.get(0).getEndDt());
        assertEquals("[" + job.getCompany_Nm() + "] " + job.getJob_Title(), calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // The device-calendar reminder is 1440 minutes, one day before the event.
        assertEquals(1440, (int) calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        ImageView check = ListRows.row(app, rows, 0).findViewById(R.id.a_calendar_list_title_check);
        assertEquals(R.drawable.list_check_on, shadowOf(check.getDrawable()).getCreatedFromResId());

        // Checking the same row again deletes the to-do and shows the deletion toast.
        ListRows.check(app, rows, 0);
        assertEquals("할일을 삭제하였습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(TodoDao.mTodoList.isEmpty());

        ListRows.tap(app, rows, 0);
        // Tapping the row body, not its check, opens the detail for that job's cld_seq.
        assertEquals(job.getCld_Seq(), app.top(JobDetailActivity.class).getIntent().getStringExtra("cld_seq"));
    }

    private MainActivity openSearch() {
        MainActivity main = startFirstTime(true);
        app.click(R.id.btn_menu);
        app.click(R.id.tv_menu_search);
        return main;
    }

    /** Types the keyword and presses the keyboard's search key. */
    private ConditionJobListActivity search(String keyword) {
        EditText box = app.top(MainActivity.class).findViewById(R.id.et_search_text);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return waitForResults();
    }

    /** The result list with the server's answer (rows or the empty view). */
    private ConditionJobListActivity waitForResults() {
        ConditionJobListActivity results = app.top(ConditionJobListActivity.class);
        // Either outcome ends the wait: some rows or the empty view shown.
        app.waitFor("the results", () -> results.<ListView>findViewById(R.id.lv_joblist).getCount() > 0
                || results.findViewById(R.id.tv_empty_job_list).isShown());
        return results;
    }

    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("검색기록을 삭제하시겠습니까?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        app.pump();
        // Reset so the next answer call reads the next dialog, not this one.
        ShadowAlertDialog.reset();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
