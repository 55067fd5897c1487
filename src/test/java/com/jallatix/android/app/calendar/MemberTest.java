package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Helpers of the login and join tests: the member on the phone, the sign-in forms and the web pages' part. */
public abstract class MemberTest extends AppTest {

    /**
     * This reads the preferences the app writes.
     */
    protected final UserInfoPreference user = new UserInfoPreference(RuntimeEnvironment.getApplication());

    @Before
    public void newInstall() {
        // a fresh install has no web login cookie (the app keeps its CookieManager in a static field)
        WebViewUtils.cookieManager.removeAllCookies(null);
    }

    /** A map of the given key/value pairs. */
    protected static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Takes keys and values in pairs. An odd count makes keysAndValues[i + 1] throw, and a
        // repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Main menu → 로그인. */
    protected LoginActivity openLogin() {
        app.click(R.id.tv_menu_login);
        return app.top(LoginActivity.class);
    }

    /** Fills the sign-in stand-in's form shown for a social login and taps 로그인. */
    protected void signIn(String login, String password) {
        // Waits for a showing dialog, because the latest dialog may be an earlier one already
        // closed.
        app.waitFor("the sign-in form", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText(login);
        ((EditText) dialog.findViewById(android.R.id.text2)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();
    }

    /** Plays a web page's part: submits the form of the page at this URL with these fields; answers [status, Location or body]. */
    protected static String[] submitForm(String pageUrl, Map<String, String> typed) throws Exception {
        // A null form makes this a plain GET of the page.
        String page = http(pageUrl, null)[1];
        URL url = new URL(pageUrl);
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        // With no post form found, the test fails with the page as its message.
        assertNotNull(page, action.find() ? action : null);
        StringBuilder form = new StringBuilder();
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(page);
        while (hidden.find()) {
            // Hidden inputs go first, then typed fields. Values are URL-encoded, names are not,
            // and each pair ends with '&'.
            form.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
        }
        for (Map.Entry<String, String> field : typed.entrySet()) {
            form.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8")).append('&');
        }
        return http(url.getProtocol() + "://" + url.getHost() + action.group(1), form.toString());
    }

    private static String[] http(String address, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // Redirects are not followed, so a 302 comes back to the caller with its Location.
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            // Writing a body makes this a POST.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // Only 302 is passed through. A status of 400 or more makes getInputStream throw, failing
        // the test.
        if (status == 302) {
            return new String[]{"302", connection.getHeaderField("Location")};
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return new String[]{String.valueOf(status), body.toString(StandardCharsets.UTF_8)};
    }
}
