/*
 * Tests the user's own calendar inside MainActivity: a ViewPager of month pages whose grids mark
 * days that hold to-dos, the list under a tapped day, the whole to-do list opened with the up
 * button, the alarm and search screens, and what Back does from each. Each test calls
 * startFirstTime(true) and checks to-dos on job calendar rows through ListRows.check before
 * switching to the month calendar. The helpers turn a yyyyMMdd day into a pager position, with
 * today's month at position 2, and into the grid index of a cell that belongs to that month. A day
 * shown on a neighbouring month's page is therefore never matched.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.adapter.CalendarPagerAdapter;
import com.jallatix.android.app.calendar.common.util.DateUtils;
import com.jallatix.android.app.calendar.fragment.AlarmFragment;
import com.jallatix.android.app.calendar.fragment.JobCalendarFragment;
import com.jallatix.android.app.calendar.vo.CalendarDayDataVo;
import com.jallatix.android.app.calendar.vo.JobDataVo;
import com.jallatix.android.app.calendar.vo.TodoDataVo;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: the month calendar of the user's to-dos, a day's to-dos, the whole to-do list, the alarm screen. */
public class MyScheduleTest extends AppTest {

    /**
     * BASIC_ISO_DATE reads and writes the eight-digit yyyyMMdd form used by getFullDate, getEndDt
     * and DateUtils.getTodayString.
     */
    private static final DateTimeFormatter YMD = DateTimeFormatter.BASIC_ISO_DATE;

    @Test
    public void monthCalendarFollowsSwipesAndSwitchesBackAndForth() {
        MainActivity main = startFirstTime(true);
        // Checking the first row puts a to-do on that job's end date, which the grid cell must
        // later report.
        JobDataVo job = checkJobs(main, 0).get(0);

        app.click(R.id.btn_my_calendar);
        ViewPager pager = main.findViewById(R.id.vp_calendar_pager);
        // The pager opens at position 2, the current month. Position 3 is the following month, so
        // the title moves to title(1).
        assertEquals(2, pager.getCurrentItem());
        assertEquals(title(0), text(main, R.id.tv_date));
        pager.setCurrentItem(3);
        app.pump();
        assertEquals(title(1), text(main, R.id.tv_date));

        app.click(R.id.btn_jobCalendar);
        waitForJobList();
        // the month pages leave with the month calendar
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
        app.click(R.id.btn_my_calendar);
        // Reopening the month calendar starts again at the current month, not at the month swiped
        // to before.
        assertEquals(title(0), text(main, R.id.tv_date));
        View page = month(main, job.getEndDt());
        assertTrue(cell(page, job.getEndDt()).getIsTodoData());
        assertTrue(selected(month(main, DateUtils.getTodayString())).contains(DateUtils.getTodayString()));
    }

    @Test
    public void tappedDayShowsItsTodos() {
        MainActivity main = startFirstTime(true);
        JobDataVo job = checkJobs(main, 0).get(0);
        String day = job.getEndDt();
        app.click(R.id.btn_my_calendar);
        View page = month(main, day);
        GridView grid = page.findViewById(R.id.v_calendar_grid);

        // Taps another day of the same month that has no to-do: day 01, or day 02 when the job
        // ends on the 1st. For example, an end date ending in 15 taps the 01 cell.
        ListRows.tap(app, grid, index(grid, day.substring(0, 6) + (day.endsWith("01") ? "02" : "01")));
        assertTrue(page.findViewById(R.id.ll_calendar_list_empty).isShown());
        assertEquals("", text(page, R.id.tv_calendar_count));

        ListRows.tap(app, grid, index(grid, day));
        assertEquals(DateUtils.getFormatStringCalendar(day, "yyyyMMdd", "MM월 dd일 E요일"), text(page, R.id.tv_calendar_date));
        // Only the one checked job falls on that day, hence the count of 1.
        assertEquals("(할일 : 1)", text(page, R.id.tv_calendar_count));
        // a day tapped on the next month's page leaves this page's to-dos as they are
        String nextMonth = YearMonth.from(LocalDate.parse(day, YMD)).plusMonths(1).atDay(1).format(YMD);
        GridView nextGrid = month(main, nextMonth).findViewById(R.id.v_calendar_grid);
        ListRows.tap(app, nextGrid, index(nextGrid, nextMonth));
        page = month(main, day);
        ListRows.tap(app, page.<ListView>findViewById(R.id.lv_calendar_list_today), 0);
        assertEquals(job.getCld_Seq(), app.top(JobDetailActivity.class).getIntent().getStringExtra("cld_seq"));
    }

    @Test
    public void wholeTodoListInDateOrder() {
        MainActivity main = startFirstTime(true);
        // Rows are checked in the order 2, 0, 1. Sorting by end date gives the order the whole
        // list must show, whatever the order of checking.
        List<JobDataVo> jobs = checkJobs(main, 2, 0, 1);
        jobs.sort(Comparator.comparing(JobDataVo::getEndDt));
        app.click(R.id.btn_my_calendar);

        app.click(month(main, DateUtils.getTodayString()).findViewById(R.id.ll_calendar_list_btn_up));
        ListView todos = main.findViewById(R.id.lv_todo);
        for (int i = 0; i < jobs.size(); i++) {
            assertEquals(jobs.get(i).getCld_Seq(), ((TodoDataVo) todos.getAdapter().getItem(i)).getCld_Seq());
        }
        String first = jobs.get(0).getEndDt();
        assertEquals(DateUtils.getFormatStringCalendar(first, "yyyyMMdd", "MM월 dd일 E요일"), text(main, R.id.tv_todo_list_date));
        // The header's count covers only the jobs that share the earliest end date.
        assertEquals(String.format("할일 : %d건", jobs.stream().filter(job -> job.getEndDt().equals(first)).count()),
                text(main, R.id.tv_todo_list_count));
        ListRows.tap(app, todos, 2);
        assertEquals(jobs.get(2).getCld_Seq(), app.top(JobDetailActivity.class).getIntent().getStringExtra("cld_seq"));
        app.back();

        // The down button closes the whole list: lv_todo leaves the view tree and the month pager
        // is shown again.
        app.click(app.top(MainActivity.class).findViewById(R.id.ll_calendar_list_btn_down));
        assertNull(main.findViewById(R.id.lv_todo));
        assertTrue(main.findViewById(R.id.vp_calendar_pager).isShown());
    }

    @Test
    public void todosOfOneDayShareOneHeaderWhateverTheirTimes() {
        MainActivity main = startFirstTime(true);
        ListView jobs = main.findViewById(R.id.lv_joblist);
        // Precondition: the first two jobs end on the same day, so their to-dos fall under one
        // date.
        assertEquals(((JobDataVo) jobs.getAdapter().getItem(0)).getEndDt(), ((JobDataVo) jobs.getAdapter().getItem(1)).getEndDt());
        // the second job saved from its detail with its deadline at 10:30, the first checked in the list (18:00)
        ListRows.tap(app, jobs, 1);
        JobDetailActivity detail = app.top(JobDetailActivity.class);
        app.waitFor("the detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        detail.<Spinner>findViewById(R.id.sp_todo_deadline).setSelection(3);
        app.pump();
        app.click(R.id.tv_todo_deadline_set_end_date);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The TimePicker is reached through the dialog's custom view: that view's first child,
        // then the second child of that.
        TimePicker time = (TimePicker) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(1);
        time.setHour(10);
        time.setMinute(30);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();
        app.click(R.id.btn_detail_save);
        // Denying both requested permissions lets the save finish without the phone's calendar.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        checkJobs(waitForJobList(), 0);

        app.click(R.id.btn_my_calendar);
        app.click(month(main, DateUtils.getTodayString()).findViewById(R.id.ll_calendar_list_btn_up));
        ListView todos = main.findViewById(R.id.lv_todo);
        assertEquals(2, todos.getCount());
        // The second row's header is hidden because it shares its day with the first row, even
        // though the two deadline times differ.
        assertEquals(View.GONE, ListRows.row(app, todos, 1).findViewById(R.id.rl_header).getVisibility());
    }

    @Test
    public void detailReplacesTheJobCalendarsTodoAndTheCheckDeletesIt() {
        MainActivity main = startFirstTime(true);
        JobDataVo job = checkJobs(main, 0).get(0);
        ListRows.tap(app, main.<ListView>findViewById(R.id.lv_joblist), 0);
        JobDetailActivity detail = app.top(JobDetailActivity.class);
        app.waitFor("the detail", () -> text(detail.getWindow().getDecorView(), R.id.tv_title).length() > 0);
        detail.<Spinner>findViewById(R.id.sp_todo_deadline).setSelection(3);   // 2일 전
        app.click(R.id.btn_detail_save);
        // the user doesn't allow the phone's calendar: the to-do is kept in the app only
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        app.top(MainActivity.class);

        app.click(R.id.btn_my_calendar);
        app.click(month(main, DateUtils.getTodayString()).findViewById(R.id.ll_calendar_list_btn_up));
        ListView todos = main.findViewById(R.id.lv_todo);
        assertEquals(1, todos.getCount());
        // 2880 is 2 × 24 × 60, two days in minutes, which fits the spinner choice at index 3.
        assertEquals(2880, ((TodoDataVo) todos.getAdapter().getItem(0)).getAlarm_time_EndDt());

        app.click(R.id.ll_calendar_list_btn_down);
        app.click(R.id.btn_jobCalendar);
        // Checking the same row again deletes the to-do. The toast confirms it, and the end date's
        // cell no longer reports to-do data.
        checkJobs(waitForJobList(), 0);
        assertEquals("할일을 삭제하였습니다.", ShadowToast.getTextOfLatestToast());
        app.click(R.id.btn_my_calendar);
        assertFalse(cell(month(main, job.getEndDt()), job.getEndDt()).getIsTodoData());
    }

    @Test
    public void alarmSearchAndMyCalendarGoBackToTheJobCalendar() {
        MainActivity main = startFirstTime(true);
        app.click(R.id.btn_menu);
        app.click(R.id.tv_menu_alarm);
        assertTrue(shown(main) instanceof AlarmFragment);
        app.click(R.id.btn_jobCalendar);
        waitForJobList();

        // Back from either menu screen must return to JobCalendarFragment in the main container.
        for (int menu : new int[]{R.id.tv_menu_alarm, R.id.tv_menu_search}) {
            app.click(R.id.btn_menu);
            app.click(menu);
            app.back();
            assertTrue(shown(main) instanceof JobCalendarFragment);
        }
        // the whole to-do list over 내 캘린더 closes first
        app.click(R.id.btn_my_calendar);
        app.click(month(main, DateUtils.getTodayString()).findViewById(R.id.ll_calendar_list_btn_up));
        // Back runs in this order: the whole list closes, then the month calendar gives way to the
        // job calendar, then the activity finishes.
        app.back();
        assertTrue(main.findViewById(R.id.vp_calendar_pager).isShown());
        app.back();
        assertTrue(shown(main) instanceof JobCalendarFragment);
        app.back();
        assertTrue(main.isFinishing());
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    @Test
    public void monthPagesAroundNewYear() {
        MainActivity main = startFirstTime(true);
        // a page's month is today's plus (position - 2): the positions of next December and January
        int toDecember = 12 - YearMonth.now().getMonthValue();
        YearMonth december = YearMonth.now().plusMonths(toDecember);
        // A separate adapter builds the two pages, and assertMonthPage attaches them to the
        // manager itself.
        CalendarPagerAdapter pages = new CalendarPagerAdapter(main.getSupportFragmentManager(), main);
        assertMonthPage(main, pages.getItem(2 + toDecember), december);
        assertMonthPage(main, pages.getItem(3 + toDecember), december.plusMonths(1));
    }

    /** Checks the to-do of the job calendar's rows (in this order) and returns their jobs. */
    private List<JobDataVo> checkJobs(MainActivity main, int... rows) {
        ListView list = main.findViewById(R.id.lv_joblist);
        List<JobDataVo> jobs = new ArrayList<>();
        for (int row : rows) {
            // Each job is read from the adapter before its row is checked, so the returned list
            // follows the order of the arguments.
            jobs.add((JobDataVo) list.getAdapter().getItem(row));
            ListRows.check(app, list, row);
        }
        return jobs;
    }

    /** Swipes to the month of the day (yyyyMMdd) and returns that page. */
    private View month(MainActivity main, String day) {
        ViewPager pager = main.findViewById(R.id.vp_calendar_pager);
        YearMonth month = YearMonth.from(LocalDate.parse(day.substring(0, 8), YMD));
        // The position is 2 plus the months from now to the day's month, e.g. 4 for two months
        // ahead and 1 for last month.
        pager.setCurrentItem(2 + (int) YearMonth.now().until(month, ChronoUnit.MONTHS));
        app.pump();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pager keeps neighbouring pages as children, and those can show the day as an
            // outside cell. The page is therefore chosen by an in-month match, and fail is called
            // when no child has one.
            if (index(page.findViewById(R.id.v_calendar_grid), day) >= 0) {
                return page;
            }
        }
        fail("no page shows " + day);
        return null;
    }

    /** The grid position of the month's own day (yyyyMMdd), or -1. */
    private static int index(GridView grid, String day) {
        for (int i = 0; i < grid.getCount(); i++) {
            CalendarDayDataVo cell = (CalendarDayDataVo) grid.getAdapter().getItem(i);
            if (cell.isInMonth() && cell.getFullDate().equals(day)) {
                return i;
            }
        }
        return -1;
    }

    private static CalendarDayDataVo cell(View page, String day) {
        GridView grid = page.findViewById(R.id.v_calendar_grid);
        // This relies on the day being in the page's month; otherwise index returns -1, and that
        // is what getItem receives.
        return (CalendarDayDataVo) grid.getAdapter().getItem(index(grid, day));
    }

    /** The days drawn with the selection circle. */
    private static List<String> selected(View page) {
        GridView grid = page.findViewById(R.id.v_calendar_grid);
        List<String> days = new ArrayList<>();
        // Only cells laid out as children are scanned, and each child is mapped to its adapter
        // item through getFirstVisiblePosition.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.v_calendar_week_point).getVisibility() == View.VISIBLE) {
                days.add(((CalendarDayDataVo) grid.getAdapter().getItem(grid.getFirstVisiblePosition() + i)).getFullDate());
            }
        }
        return days;
    }

    /** A month page: whole weeks from Sunday, day after day, the month's own days marked. */
    private void assertMonthPage(MainActivity main, Fragment page, YearMonth month) {
        // commitNow makes page.getView() available right away, before the grid is read.
        main.getSupportFragmentManager().beginTransaction().add(page, month.toString()).commitNow();
        GridView grid = page.getView().findViewById(R.id.v_calendar_grid);
        // getDayOfWeek numbers Monday 1 through Sunday 7, so % 7 turns Sunday into 0. When the 1st
        // is a Wednesday (3), the grid starts three days earlier, on Sunday.
        LocalDate day = month.atDay(1).minusDays(month.atDay(1).getDayOfWeek().getValue() % 7);
        assertEquals(0, grid.getCount() % 7);
        for (int i = 0; i < grid.getCount(); i++, day = day.plusDays(1)) {
            CalendarDayDataVo cell = (CalendarDayDataVo) grid.getAdapter().getItem(i);
            assertEquals(day.format(YMD), cell.getFullDate());
            assertEquals(YearMonth.from(day).equals(month), cell.isInMonth());
        }
        // After the loop, day is one past the last cell. The last cell must not fall before the
        // month's last day, so the whole month is shown.
        assertFalse(day.minusDays(1).isBefore(month.atEndOfMonth()));
    }

    private static String title(int months) {
        YearMonth month = YearMonth.now().plusMonths(months);
        // Matches the pager title: the year, 년, then the month number without a leading zero, then
        // 월.
        return month.getYear() + "년 " + month.getMonthValue() + "월";
    }

    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
