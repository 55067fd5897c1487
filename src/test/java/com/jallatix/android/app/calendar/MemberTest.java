package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;
import com.jallatix.android.app.calendar.common.view.WebContainer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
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

    protected final UserInfoPreference user = new UserInfoPreference(RuntimeEnvironment.getApplication());

    @Before
    public void newInstall() {
        // a fresh install has no web login cookie (the app keeps its CookieManager in a static field)
        WebViewUtils.cookieManager.removeAllCookies(null);
    }

    /** A map of the given key/value pairs. */
    protected static Map<String, String> fields(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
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
        app.waitFor("the sign-in form", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.text1)).setText(login);
        ((EditText) dialog.findViewById(android.R.id.text2)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.pump();
    }

    /** The WebView of a BaseWebViewActivity (its WebContainer in R.id.mWebView). */
    protected static WebView webView(Activity activity) {
        return ((WebContainer) ((ViewGroup) activity.findViewById(R.id.mWebView)).getChildAt(0)).getWebView();
    }

    /** A link tapped on the WebView's page. */
    protected void tapLink(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        app.pump();
    }

    /** The URL the WebView was told to load, once it has one. */
    protected String loadedUrl(WebView webView) {
        app.waitFor("a page to load", () -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Plays a web page's part: submits the form of the page at this URL with these fields; answers [status, Location or body]. */
    protected static String[] submitForm(String pageUrl, Map<String, String> typed) throws Exception {
        String page = http(pageUrl, null)[1];
        URL url = new URL(pageUrl);
        Matcher action = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        assertNotNull(page, action.find() ? action : null);
        StringBuilder form = new StringBuilder();
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]+)\" value=\"([^\"]*)\">").matcher(page);
        while (hidden.find()) {
            form.append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8")).append('&');
        }
        for (Map.Entry<String, String> field : typed.entrySet()) {
            form.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8")).append('&');
        }
        return http(url.getProtocol() + "://" + url.getHost() + action.group(1), form.toString());
    }

    private static String[] http(String address, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        if (status == 302) {
            return new String[]{"302", connection.getHeaderField("Location")};
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        return new String[]{String.valueOf(status), body.toString(StandardCharsets.UTF_8)};
    }

    /** Calls a method of the page bridge (window.INCRUITAPP) of the WebView, as its page would. */
    protected void bridge(WebView webView, String method, String... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("INCRUITAPP");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method call = bridge.getClass().getMethod(method, types);
        call.setAccessible(true);
        call.invoke(bridge, (Object[]) args);
        app.pump();
    }
}
