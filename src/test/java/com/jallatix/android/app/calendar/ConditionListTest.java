/*
 * Tests the scrap and favourite-company lists for a member whose login is stored in
 * UserInfoPreference before the app starts. markAndOpen starts the app, opens the first job's
 * detail, toggles a mark there, and opens the menu's list. It keeps the marked job in mJob for the
 * tests to compare rows against. openList also checks the toolbar title and that the latest List
 * request carried the list's msb code and the member number.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.ConditionJobListActivity;
import com.jallatix.android.app.calendar.activity.JobDetailActivity;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.vo.JobDataVo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: the scrap and favourite-company lists of a logged-in member. */
public class ConditionListTest extends AppTest {

    /**
     * Set by markAndOpen; read by each test after it returns.
     */
    private JobDataVo mJob;

    @Test
    public void scrapListAfterAScrapIsAddedAndRemoved() throws Exception {
        ListView rows = markAndOpen(R.id.btn_detail_scrap, "해당공고를 스크랩 하였습니다.", R.id.tv_menu_scrap, "스크랩", "06");
        // Only the job just scrapped should be listed.
        assertEquals(1, rows.getCount());
        assertEquals(mJob.getCld_Seq(), ((JobDataVo) rows.getAdapter().getItem(0)).getCld_Seq());

        // Reopens the same job's detail so that the second toggle removes the scrap.
        ListRows.tap(app, rows, 0);
        toggle(R.id.btn_detail_scrap, "해당공고 스크랩을 삭제 하였습니다.");
        // Two backs leave the detail and then the list, reaching the screen whose menu openList
        // taps.
        app.back();
        app.back();
        assertEquals(0, openList(R.id.tv_menu_scrap, "스크랩", "06").getCount());
        assertTrue(app.top().findViewById(R.id.tv_empty_job_list).isShown());
    }

    @Test
    public void favouriteListShowsTheCompanysJobs() throws Exception {
        ListView rows = markAndOpen(R.id.btn_detail_favorite, "관심기업으로 추가 하였습니다.", R.id.tv_menu_favorite, "관심기업", "07");
        // Every row must belong to the company of the marked job.
        assertTrue(rows.getCount() > 0);
        for (int i = 0; i < rows.getCount(); i++) {
            assertEquals(mJob.getCom_Mem_No(), ((JobDataVo) rows.getAdapter().getItem(i)).getCom_Mem_No());
        }
    }

    /**
     * A member logged in on an earlier run (UserInfoPreference) starts the app, marks the job calendar's first job
     * in its detail and opens the menu's list of such marks.
     */
    private ListView markAndOpen(int button, String toast, int menu, String title, String msb) throws Exception {
        UserInfoPreference user = new UserInfoPreference(RuntimeEnvironment.getApplication());
        // MEM_NO 100001 is the mno that openList expects in the request.
        user.setUserInfo(new JSONObject().put("MEM_NO", "100001").put("USER_ID", "gildong"));
        user.setIsLogin(true);
        ListView jobs = startFirstTime(true).findViewById(R.id.lv_joblist);
        mJob = (JobDataVo) jobs.getAdapter().getItem(0);
        ListRows.tap(app, jobs, 0);
        toggle(button, toast);
        // Back to the main screen, where btn_menu opens the lists.
        app.back();
        return openList(menu, title, msb);
    }

    /** Taps the detail's scrap or favourite toggle and waits for the stand-in server's answer. */
    private void toggle(int button, String toast) {
        JobDetailActivity detail = app.top(JobDetailActivity.class);
        // A filled title means the detail has loaded, so the toggle acts on a loaded job.
        app.waitFor("the detail", () -> ((TextView) detail.findViewById(R.id.tv_title)).length() > 0);
        app.click(button);
        // The toast appears only after the server's answer, so the wait covers the request.
        app.waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the menu's scrap or favourite list and waits for the server's answer to the member's request. */
    private ListView openList(int menu, String title, String msb) {
        app.click(R.id.btn_menu);
        app.click(menu);
        ConditionJobListActivity list = app.top(ConditionJobListActivity.class);
        ListView rows = list.findViewById(R.id.lv_joblist);
        // Either rows or the empty view means the answer has arrived, whether or not it is empty.
        app.waitFor(title, () -> rows.getCount() > 0 || list.findViewById(R.id.tv_empty_job_list).isShown());
        assertEquals(title, ((TextView) list.findViewById(R.id.tv_toolbar_title)).getText().toString());
        List<String> requests = server.requests("Calendar.svc/List");
        // With msb "06" this expects "&msb=06&pt=&sw=&mno=100001&". The surrounding ampersands pin
        // the exact values, including the empty pt and sw.
        assertTrue(requests.get(requests.size() - 1).contains("&msb=" + msb + "&pt=&sw=&mno=100001&"));
        return rows;
    }
}
