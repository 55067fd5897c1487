/*
 * Tests the main job calendar: week-strip swipes and taps, the status spinner and career tabs, the
 * drawer filters, paging, a failing list request, and checking a job onto the to-do list and the
 * phone calendar. Most steps go through listAfter, which runs an action and returns the query
 * parameters of the List request that followed. swipe fakes a finger on a view at fractions of its
 * width. checkIcon reads which drawable resource a row's check shows.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.vo.JobDataVo;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class JobCalendarTest extends JobAppTest {

    @Test
    public void weekStripPicksTheDayTheListStartsFrom() {
        MainActivity main = startFirstTime(true);
        View week = main.findViewById(R.id.weekheaderview);
        View today = main.findViewById(R.id.btn_today);
        LocalDate nextWeek = LocalDate.now().plusDays(7);
        // Counted first to show that swiping the strip alone sends no request.
        int requests = server.requests(LIST).size();

        // A swipe from 80% to 20% of the width moves the strip on a week. The header shows the
        // month of the day seven days on, and the today button appears.
        swipe(week, 0.8f, 0.2f);
        assertEquals(nextWeek.getYear() + "년 " + nextWeek.getMonthValue() + "월", text(main, R.id.tv_date));
        assertEquals(View.VISIBLE, today.getVisibility());
        assertEquals(requests, server.requests(LIST).size());

        // getValue runs from Monday 1 to Sunday 7, and % 7 puts Sunday at column 0; +0.5 aims at
        // the column's centre. For a Wednesday: (3 + 0.5) / 7 = 0.5, the middle. A swipe that
        // starts and ends at the same point acts as a tap.
        float column = (nextWeek.getDayOfWeek().getValue() % 7 + 0.5f) / 7;
        Map<String, String> query = listAfter(() -> swipe(week, column, column));
        assertEquals(day(7), query.get("sdt"));
        // The request spans from the tapped day to two months later.
        assertEquals(nextWeek.plusMonths(2).format(DateTimeFormatter.BASIC_ISO_DATE), query.get("edt"));
        assertTrue(((JobDataVo) jobList(main).getItemAtPosition(0)).getEndDt().compareTo(day(7)) >= 0);

        assertEquals(day(0), listAfter(() -> app.click(today)).get("sdt"));
        assertEquals(View.GONE, today.getVisibility());
    }

    @Test
    public void statusAndCareerChoicesReachTheListRequest() {
        MainActivity main = startFirstTime(true);
        Spinner status = main.findViewById(R.id.sp_conditionCate);
        // pt values are indexed by spinner position. Position 0 comes last because it is the
        // starting one, so each selection is a change that sends a request.
        String[] pt = {"", "10", "01", "01,02", "02"};
        for (int position : new int[]{1, 2, 3, 4, 0}) {
            assertEquals(pt[position], listAfter(() -> status.setSelection(position)).get("pt"));
        }
        int[] tabs = {R.id.btn_type_rookie, R.id.btn_type_intern, R.id.btn_type_career, R.id.btn_type_all};
        // The all tab sends an empty careerItem.
        String[] careers = {"01", "02", "03", ""};
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            assertEquals(careers[i], listAfter(() -> app.click(tab)).get("careerItem"));
        }
    }

    @Test
    public void drawerFiltersAndMyCalendarReachTheListRequest() {
        MainActivity main = startFirstTime(true);
        // each tap on a filter of the drawer: "ct csb schoolItem" of the request it sends
        int[] filters = {R.id.cb_menu_high_school, R.id.cb_menu_foreign, R.id.cb_menu_public, R.id.cb_menu_good,
                R.id.cb_menu_official, R.id.cb_menu_certificate, R.id.cb_menu_fair, R.id.cb_menu_briefing, R.id.cb_menu_competition,
                R.id.cb_menu_college, R.id.cb_menu_university, R.id.cb_menu_company_1000, R.id.cb_menu_foreign, R.id.cb_menu_public, R.id.cb_menu_good};
        // Each entry is the cumulative drawer state after that tap. For example, cb_menu_foreign
        // adds 11 to csb at its first tap and removes it at its second. The last entry's two
        // spaces mean csb and schoolItem are both empty.
        String[] sent = {"01 03,04 02,03", "01 03,04,11 02,03", "01 03,04,11,09 02,03", "01 03,04,11,09,10 02,03",
                "01,02 03,04,11,09,10 02,03", "01,02,03 03,04,11,09,10 02,03", "01,02,03,04 03,04,11,09,10 02,03",
                "01,02,03,04,05 03,04,11,09,10 02,03", "01,02,03,04,05,07 03,04,11,09,10 02,03",
                "01,02,03,04,05,07 03,04,11,09,10 03", "01,02,03,04,05,07 03,04,11,09,10 ", "01,02,03,04,05,07 11,09,10 ",
                "01,02,03,04,05,07 09,10 ", "01,02,03,04,05,07 10 ", "02,03,04,05,07  "};
        for (int i = 0; i < filters.length; i++) {
            View filter = main.findViewById(filters[i]);
            Map<String, String> query = listAfter(() -> app.click(filter));
            assertEquals(sent[i], query.get("ct") + " " + query.get("csb") + " " + query.get("schoolItem"));
        }

        // my calendar: scraps (none, logged out) and favourite companies, then back to every job
        Map<String, String> query = listAfter(() -> app.click(main.findViewById(R.id.rb_menu_my_scrap)));
        // "06  " is msb 06 with ct and csb empty. With no scraps the list is empty and the empty
        // view shows.
        assertEquals("06  ", query.get("msb") + " " + query.get("ct") + " " + query.get("csb"));
        assertEquals(0, jobList(main).getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_job_list).getVisibility());
        assertEquals("07", listAfter(() -> app.click(main.findViewById(R.id.rb_menu_my_favorite))).get("msb"));
        query = listAfter(() -> app.click(main.findViewById(R.id.rb_menu_my_all)));
        // All jobs: msb is empty again and ct is the drawer's latest state.
        assertEquals(" 02,03,04,05,07", query.get("msb") + " " + query.get("ct"));
        assertTrue(jobList(main).getCount() > 0);
    }

    @Test
    public void pagingStopsWhenTheServerHasNoMore() {
        MainActivity main = startFirstTime(true);
        ListView list = jobList(main);

        // The first scroll to the end asks for page 2, which brings the list past 20 rows.
        assertEquals("2", listAfter(() -> ListRows.scrollToEnd(app, list)).get("pnum"));
        int rows = list.getCount();
        assertTrue(rows > 20);
        assertEquals("3", listAfter(() -> ListRows.scrollToEnd(app, list)).get("pnum"));
        // The third scroll sends nothing. The count stays at three (the first page plus pages 2
        // and 3), and the rows are unchanged.
        ListRows.scrollToEnd(app, list);

        assertEquals(3, server.requests(LIST).size());
        assertEquals(rows, list.getCount());
    }

    @Test
    public void failedListRequestClearsTheList() {
        MainActivity main = startFirstTime(true);
        // From here List requests fail. listAfter still returns once the request is logged and the
        // progress dialog is gone.
        server.fail(LIST);

        listAfter(() -> ListRows.scrollToEnd(app, jobList(main)));

        assertEquals(0, jobList(main).getCount());
    }

    @Test
    public void checkedJobGoesOnMyScheduleAndThePhoneCalendar() {
        // Registered before the start so the app finds the provider.
        DeviceCalendar calendar = deviceCalendar();
        MainActivity main = startFirstTime(true);

        app.click(row(main, "1001").findViewById(R.id.a_calendar_list_title_todo_layout));
        // The to-do ends at 18:00 three days on. Its alarm value, 1440, reappears as the
        // reminder's minutes.
        assertEquals(day(3) + "180000", todo("1001").getEndDt());
        assertEquals(1440, todo("1001").getAlarm_time_EndDt());
        assertEquals(R.drawable.list_check_on, checkIcon(main, "1001"));

        // the first time the phone asks for its calendar; once allowed, the event and its reminder are written
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // grantCalendar only sets the permission, so the result callback is delivered by hand with
        // the recorded code and permissions.
        assertEquals(7, asked.requestCode);
        grantCalendar();
        main.onRequestPermissionsResult(7, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("[한빛전자] 2026 하반기 신입사원 공개채용", calendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // Epoch milliseconds of 18:00 three days on in the system zone, the same moment as the
        // to-do's EndDt.
        assertEquals(LocalDate.now().plusDays(3).atTime(18, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                (long) calendar.events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(1440, (int) calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        // allowed, the next job is written at once
        app.click(row(main, "1003").findViewById(R.id.a_calendar_list_title_todo_layout));
        // With the permission granted, the second job writes its event and reminder without
        // another request.
        assertEquals(2, calendar.events.size());
        assertEquals(2, calendar.reminders.size());

        // Tapping a checked job again deletes its to-do and turns the icon off.
        app.click(row(main, "1001").findViewById(R.id.a_calendar_list_title_todo_layout));
        assertEquals("할일을 삭제하였습니다.", ShadowToast.getTextOfLatestToast());
        assertNull(todo("1001"));
        assertEquals(R.drawable.list_check_off, checkIcon(main, "1001"));
    }

    /** A finger on the view from one point to another (fractions of its width). */
    private void swipe(View view, float from, float to) {
        float y = view.getHeight() / 2f;
        // Down at time 0 and up at 50 ms, with no move events between them.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from * view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, to * view.getWidth(), y, 0));
        // Lets the work posted by the touch run before the caller asserts.
        app.pump();
    }

    private int checkIcon(MainActivity main, String cldSeq) {
        ImageView check = row(main, cldSeq).findViewById(R.id.a_calendar_list_title_check);
        // The resource id the drawable was created from tells list_check_on from list_check_off.
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }
}
