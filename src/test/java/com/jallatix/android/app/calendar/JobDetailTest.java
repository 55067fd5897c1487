/*
 * Robolectric tests drive the job detail screen opened from a row of the main list. They check the
 * fields it fills from the detail request, the stage dates and alarms it saves to the schedule and
 * the phone calendar, and the calendar permission asked on the first save. They also cover the
 * scrap and favourite buttons for guests and members, and the web pages the screen opens. Each
 * test starts the app through helpers inherited from JobAppTest and opens job 1001. Every tap then
 * acts on whatever activity app reports as top, so each step works on the screen the previous one
 * left in front.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.WebViewDefaultActivity;
import com.jallatix.android.app.calendar.activity.WebViewJobPostActivity;
import com.jallatix.android.app.calendar.activity.WebViewJobPostViewZoomActivity;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class JobDetailTest extends JobAppTest {

    @Test
    public void rowTapShowsTheJobAndItsStageDates() {
        MainActivity main = startFirstTime(true);

        JobDetailActivity detail = openJob(main, "1001");

        // Opening the row asks the server for this job's detail once; the logged-out scrap test
        // shows the member number being filled in only after a login.
        assertEquals(1, server.requests("Calendar.svc/Detail?cld_seq=1001&mem_no=").size());
        assertEquals("한빛그룹", text(detail, R.id.tv_detail_company_name));
        assertEquals("2026 하반기 신입사원 공개채용", text(detail, R.id.tv_title));
        assertTrue(text(detail, R.id.tv_content).startsWith("한빛전자 2026 하반기"));
        // The document deadline runs from 12 days before today to 3 days after. dayText(n) is the
        // shown text of the day n days from today, the same form the alarm test compares against
        // LocalDate.now().plusDays(12).
        assertEquals(dayText(-12) + " " + dayText(3),
                text(detail, R.id.tv_todo_deadline_set_start_date) + " " + text(detail, R.id.tv_todo_deadline_set_end_date));
        // 서류 발표, 인적성, 인적성 발표, 필기, 필기 발표, 면접, 면접 발표, 신체검사, 최종 발표: from the job's start to the stage's day
        int[][] stages = {{R.id.tv_todo_announce_set_start_date, R.id.tv_todo_announce_set_end_date, 7},
                {R.id.tv_todo_aptitude_set_start_date, R.id.tv_todo_aptitude_set_end_date, 11},
                {R.id.tv_todo_aptitude_announce_set_start_date, R.id.tv_todo_aptitude_announce_set_end_date, 14},
                {R.id.tv_todo_written_set_start_date, R.id.tv_todo_written_set_end_date, 11},
                {R.id.tv_todo_written_announce_set_start_date, R.id.tv_todo_written_announce_set_end_date, 15},
                {R.id.tv_todo_interview_set_start_date, R.id.tv_todo_interview_set_end_date, 19},
                {R.id.tv_todo_interview_announce_set_start_date, R.id.tv_todo_interview_announce_set_end_date, 23},
                {R.id.tv_todo_physical_set_start_date, R.id.tv_todo_physical_set_end_date, 26},
                {R.id.tv_todo_last_set_start_date, R.id.tv_todo_last_set_end_date, 30}};
        // Each row holds a stage's start-date view, its end-date view and its end day as an offset
        // from today. Every stage starts on the job's own start, so the written-test row must read
        // dayText(-12) then dayText(11).
        for (int[] stage : stages) {
            // Start and end are joined with a space so that a failure shows both dates in one
            // message.
            assertEquals(dayText(-12) + " " + dayText(stage[2]), text(detail, stage[0]) + " " + text(detail, stage[1]));
        }
    }

    @Test
    public void stageAlarmGoesOnMyScheduleAndThePhoneCalendar() {
        // The device calendar is set up before the app starts, so the events and reminders the
        // save writes show up in its events and reminders lists.
        DeviceCalendar calendar = deviceCalendar();
        // Permission is granted up front, so the save writes to the calendar at once instead of
        // asking first, as the first-save test shows.
        grantCalendar();
        MainActivity main = startFirstTime(true);
        JobDetailActivity detail = openJob(main, "1001");

        // 필기 (written test): alarm 2일 전, its day moved to 12 days from today, 10:30
        ((Spinner) detail.findViewById(R.id.sp_todo_written)).setSelection(3);
        // Pumping lets the spinner's selection take effect before the end date is tapped.
        app.pump();
        app.click(R.id.tv_todo_written_set_end_date);
        // Tapping the stage's end date opens one dialog holding both a date picker and a time
        // picker; first() digs each out of the dialog's decor view.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate testDay = LocalDate.now().plusDays(12);
        // DatePicker months count from 0, hence getMonthValue() - 1.
        first(picker.getWindow().getDecorView(), DatePicker.class).updateDate(testDay.getYear(), testDay.getMonthValue() - 1, testDay.getDayOfMonth());
        TimePicker time = first(picker.getWindow().getDecorView(), TimePicker.class);
        time.setHour(10);
        time.setMinute(30);
        // The positive button commits the picked day and time into the end-date field.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();
        assertEquals(dayText(12), text(detail, R.id.tv_todo_written_set_end_date));

        app.click(R.id.btn_detail_save);

        // Saving finishes the detail and brings the main list back to the top.
        assertSame(main, app.top());
        // Stored times are the day followed by HHmmss. The deadline's end keeps 18:00:00 as
        // loaded, and the written test takes the 10:30 picked above, giving day(12) followed by
        // 103000.
        assertEquals(day(3) + "180000", todo("1001").getEndDt());
        assertEquals(day(12) + "103000", todo("1001").getWirtten_Dt());
        // Alarm position 3 means two days before, stored in minutes: 2 × 24 × 60 = 2880.
        assertEquals(2880, todo("1001").getAlarm_time_Wirtten_Dt());
        // A stage left untouched, here the interview, is saved as an empty string rather than a
        // date.
        assertEquals("", todo("1001").getIntv_Dt());
        // Two events are written. The 1440-minute, one-day reminder matches the single event of
        // the untouched first save, and the written test adds the 2880-minute one.
        assertEquals(2, calendar.events.size());
        assertEquals(Arrays.asList(1440, 2880), Arrays.asList(calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES),
                calendar.reminders.get(1).getAsInteger(CalendarContract.Reminders.MINUTES)));
        // back with RESULT_OK: the list shows the job checked
        assertEquals(R.drawable.list_check_on, shadowOf(((ImageView) row(main, "1001")
                .findViewById(R.id.a_calendar_list_title_check)).getDrawable()).getCreatedFromResId());

        // the detail shows the saved stage again
        detail = openJob(main, "1001");
        // Pumping lets the reopened screen finish filling its stage fields before they are read.
        app.pump();
        assertEquals(dayText(12), text(detail, R.id.tv_todo_written_set_end_date));
        // The alarm spinner comes back at position 3, so the alarm choice is restored along with
        // the day.
        assertEquals(3, ((Spinner) detail.findViewById(R.id.sp_todo_written)).getSelectedItemPosition());
    }

    @Test
    public void stagePickerKeepsItsDayWhenTheScreenIsMadeAgain() {
        MainActivity main = startFirstTime(true);
        JobDetailActivity detail = openJob(main, "1001");
        ((Spinner) detail.findViewById(R.id.sp_todo_written)).setSelection(3);
        app.pump();
        app.click(R.id.tv_todo_written_set_end_date);

        // Recreating the activity rebuilds the screen and its open picker dialog; after this the
        // latest dialog is the rebuilt one.
        app.recreate();

        DatePicker date = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // Eleven days from today is the written test's default end in the stage table, so the
        // rebuilt picker must still show that day and not fall back to today.
        LocalDate writtenDay = LocalDate.now().plusDays(11);
        assertEquals(writtenDay, LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDayOfMonth()));
    }

    @Test
    public void firstSaveAsksForThePhoneCalendarThenWritesIt() {
        DeviceCalendar calendar = deviceCalendar();
        MainActivity main = startFirstTime(true);
        JobDetailActivity detail = openJob(main, "1001");

        // Without calendar permission the save asks for it under request code 7 and stays on the
        // detail screen.
        app.click(R.id.btn_detail_save);
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(7, asked.requestCode);
        assertSame(detail, app.top());

        grantCalendar();
        // The grant is delivered by calling the callback directly with two granted results, as the
        // system would after the user accepts.
        detail.onRequestPermissionsResult(7, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        app.pump();

        // After the grant the pending save completes. It writes one event with its one-day,
        // 1440-minute reminder, and the detail closes.
        assertEquals(1, calendar.events.size());
        assertEquals(1440, (int) calendar.reminders.get(0).getAsInteger(CalendarContract.Reminders.MINUTES));
        assertSame(main, app.top());
    }

    @Test
    public void loggedOutScrapAsksForLogin() {
        MainActivity main = startFirstTime(true);
        JobDetailActivity detail = openJob(main, "1001");

        // A guest's scrap tap opens the login screen and sends no scrap request.
        app.click(R.id.btn_detail_scrap);
        LoginActivity login = app.top(LoginActivity.class);
        assertEquals(0, server.requests("ScrapJob.svc").size());

        // logged in (RESULT_OK for request 3001), the detail is asked for again, now for the member
        ((EditText) login.findViewById(R.id.edt_login_id)).setText("gildong");
        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calendar2026!");
        // Logging in returns to the detail, which asks for the detail again with mem_no now
        // holding the member's number.
        assertEquals("100001", sent("Calendar.svc/Detail", () -> app.click(R.id.btn_login)).get("mem_no"));
        assertSame(detail, app.top());
    }

    @Test
    public void memberScrapsAndFavouritesShowInMyCalendar() throws Exception {
        MainActivity main = startAsMember();
        openJob(main, "1001");

        // The scrap request carries the posting number 9000, not the row id 1001 used to open the
        // job.
        assertEquals("9000", sent("ScrapJob.svc", () -> app.click(R.id.btn_detail_scrap)).get("job"));
        assertEquals("해당공고를 스크랩 하였습니다.", ShadowToast.getTextOfLatestToast());
        Map<String, String> favourite = sent("ScrapComp.svc", () -> app.click(R.id.btn_detail_favorite));
        // The favourite request sends the member, company and company-member numbers, joined here
        // with spaces so one assertion checks all three.
        assertEquals("100001 5000 7000", favourite.get("mem") + " " + favourite.get("comp") + " " + favourite.get("compmem"));
        assertEquals("관심기업으로 추가 하였습니다.", ShadowToast.getTextOfLatestToast());
        app.click(R.id.rl_back);

        // The my-scrap tab's list request sends msb 06 together with the member number.
        Map<String, String> query = listAfter(() -> app.click(main.findViewById(R.id.rb_menu_my_scrap)));
        assertEquals("06 100001", query.get("msb") + " " + query.get("mno"));
        assertEquals(Arrays.asList("1001"), jobs(main));
        listAfter(() -> app.click(main.findViewById(R.id.rb_menu_my_favorite)));
        // The favourites tab lists three jobs, including the one whose company was just added.
        assertEquals(Arrays.asList("1001", "1013", "1025"), jobs(main));

        openJob(main, "1001");
        // Tapping the same buttons again removes the scrap and the favourite, each with its own
        // delete request and notice.
        sent("ScrapJobDelete.svc", () -> app.click(R.id.btn_detail_scrap));
        assertEquals("해당공고 스크랩을 삭제 하였습니다.", ShadowToast.getTextOfLatestToast());
        sent("ScrapCompDelete.svc", () -> app.click(R.id.btn_detail_favorite));
        assertEquals("관심기업을 삭제 하였습니다.", ShadowToast.getTextOfLatestToast());
        app.click(R.id.rl_back);

        listAfter(() -> app.click(main.findViewById(R.id.rb_menu_my_scrap)));
        // After the delete the scrap tab comes back with no rows.
        assertEquals(0, jobList(main).getCount());
    }

    @Test
    public void companyPagePostingAndZoomOpenInTheApp() throws Exception {
        MainActivity main = startFirstTime(true);
        openJob(main, "1001");

        app.click(R.id.btn_detail_summary);
        WebViewDefaultActivity summary = app.top(WebViewDefaultActivity.class);
        // The summary button opens the company page in the app's web view, passing company number
        // 5000, the same number the favourite request sent.
        assertEquals("http://m.jobcalendar.example/entry/openempcoreview_mobile.asp?f=android&pco=596&comp=5000", loadedUrl(webView(summary)));
        assertEquals("공채총정리", text(summary, R.id.toolbar_title));
        app.click(R.id.rl_back);

        app.click(R.id.btn_detail_view);
        WebViewJobPostActivity posting = app.top(WebViewJobPostActivity.class);
        // The posting button loads the posting page for job 9000.
        assertEquals("http://m.jobcalendar.example/jobpost/view.asp?job=9000", loadedUrl(webView(posting)));

        // the posting page calls INCRUITAPP.sendMessage("WebviewZoom", url)
        bridge(webView(posting), "sendMessage", "WebviewZoom", "http://m.jobcalendar.example/jobpost/image.asp?job=9000");
        // bridge calls the page's JavaScript interface method the way the page script would, and
        // the WebviewZoom message opens the zoom screen on the given address.
        WebViewJobPostViewZoomActivity zoom = app.top(WebViewJobPostViewZoomActivity.class);
        assertEquals("http://m.jobcalendar.example/jobpost/image.asp?job=9000", loadedUrl(webView(zoom)));
    }

    /** The first view of the type under root. */
    private static <T extends View> T first(View root, Class<T> type) {
        // The search is depth-first in pre-order: the root itself is checked before its children,
        // so a matching container wins over matches inside it.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // Children are searched in index order, and the first non-null hit is returned at once.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // A non-matching leaf, or a group with no match below it, gives null, and the caller moves
        // on to the next sibling.
        return null;
    }
}
