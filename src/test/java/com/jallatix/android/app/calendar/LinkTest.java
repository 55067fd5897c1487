/*
 * Robolectric tests send links into the app as the system would and check which page its web view
 * loads. They cover custom-scheme and site links that resolve to the indexing activity, and an
 * invitation link started through the splash screen. They also check the web view's answers to a
 * certificate error and a JavaScript confirm.
 */
package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.jallatix.android.app.calendar.activity.AppIndexingActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.SplashActivity;
import com.jallatix.android.app.calendar.activity.WebViewDefaultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LinkTest extends AppTest {

    /**
     * The Robolectric application, used to resolve intents and build components.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void viewLinksOpenTheirPageInTheApp() {
        startFirstTime(true);

        // A link carrying an encoded target opens that target decoded, without its other
        // parameters.
        assertEquals("http://m.jobsite.example/event/view?id=7",
                openLink("jallatixcalendar://adbrix?link=http%3A%2F%2Fm.jobsite.example%2Fevent%2Fview%3Fid%3D7&ad_id=55"));
        // The bare open link lands on the home page with the f=android_new marker. A site link
        // gets the same marker added and, as the expected value shows, http in place of https.
        assertEquals("http://m.jobsite.example/?f=android_new", openLink("jallatixcalendar://open"));
        assertEquals("http://m.jobsite.example/recruit/list?kw=it&f=android_new", openLink("https://m.jobsite.example/recruit/list?kw=it"));
    }

    @Test
    public void invitationLinkOpensInMain() {
        startFirstTime(true);
        // The app is closed so that the splash start below is a fresh launch.
        app.close();

        app.start(new Intent(Intent.ACTION_MAIN).setData(Uri.parse("https://m.jobsite.example/event/view?id=7"))
                .setComponent(new ComponentName(mContext, SplashActivity.class)));

        // The invitation link is loaded exactly as given, and the main screen keeps it in its
        // DYNAMIC_LINK_URL extra.
        assertEquals("https://m.jobsite.example/event/view?id=7", loadedUrl(webView(app.top(WebViewDefaultActivity.class))));
        assertEquals("https://m.jobsite.example/event/view?id=7",
                app.find(MainActivity.class).getIntent().getStringExtra("DYNAMIC_LINK_URL"));
    }

    @Test
    public void pageGetsAnAnswerToACertificateErrorAndAConfirm() {
        startFirstTime(true);
        openLink("jallatixcalendar://open");
        WebView page = webView(app.top(WebViewDefaultActivity.class));

        // the certificate warning's 확인 doesn't open the page
        boolean[] proceeded = {false};
        boolean[] cancelled = {false};
        // A handler that records which of proceed and cancel the app calls.
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        // Pressing the warning's positive button cancels the load; the page is never let through.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();
        assertFalse(proceeded[0]);
        assertTrue(cancelled[0]);

        // a confirm() closed with back answers the page "cancel"
        JsResult confirm = new JsResult(null);
        // A JsResult with no receiver is enough for the shadow to record the answer.
        shadowOf(page).getWebChromeClient().onJsConfirm(page, page.getUrl(), "삭제하시겠습니까?", confirm);
        // Cancelling the dialog, as back does, must answer cancel to the page.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        app.pump();
        assertTrue(shadowOf(confirm).wasCancelled());
    }

    /** A VIEW intent from a browser or another app, as the system resolves it; answers the page the app opens. */
    private String openLink(String link) {
        // The BROWSABLE category matches how a browser sends a link, so only activities open to
        // browsers resolve.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = mContext.getPackageManager().resolveActivity(view, 0);
        // The link must resolve to the indexing activity; the link itself serves as the failure
        // message.
        assertEquals(link, AppIndexingActivity.class.getName(), target.activityInfo.name);
        // The resolved class is set explicitly, so the app starts exactly what the package manager
        // picked.
        app.start(view.setClassName(mContext, target.activityInfo.name));
        return loadedUrl(webView(app.top(WebViewDefaultActivity.class)));
    }
}
