package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.LoginActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.common.util.WebViewUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends MemberTest {

    @Test
    public void idAndPasswordLogInFromTheMenu() {
        startFirstTime(false);
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_id)).setText("gildong");
        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calendar2025!");
        app.click(R.id.btn_login);
        app.waitFor("the refusal", () -> "아이디 또는 비밀번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(user.getIsLogin());
        assertSame(login, app.top());

        ((EditText) login.findViewById(R.id.edt_login_pw)).setText("calendar2026!");
        app.click(R.id.btn_login);
        MainActivity main = app.top(MainActivity.class);
        app.waitFor("the member's calendar", () -> !server.requests("mno=100001").isEmpty());
        assertTrue(user.getIsLogin());
        assertEquals("홍길동", user.getUserName());
        assertEquals("596", user.getPartnerCode());
        assertEquals("로그아웃", ((TextView) main.findViewById(R.id.tv_menu_login)).getText().toString());
        app.waitFor("the web login cookie", () -> String.valueOf(WebViewUtils.getCookie()).contains("MemNo=100001"));
    }
}
