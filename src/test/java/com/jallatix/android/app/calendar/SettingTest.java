package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.EventOnOffAlertActivity;
import com.jallatix.android.app.calendar.activity.SettingActivity;
import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.util.DateUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

public class SettingTest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final AppPreference mAppPreference = new AppPreference(mContext);

    @Test
    public void applySavesTheSwitches() {
        startFirstTime(true);
        SettingActivity setting = openSettings();
        assertChecked(setting, true, true, true, false, true);
        assertEquals("현재 버전 1.7.18", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        // The OS-notification row stays hidden while notifications are enabled.
        assertFalse(setting.findViewById(R.id.os_linear).isShown());

        changeSwitches();
        app.click(R.id.btn_setting_ok);

        assertTrue(setting.isFinishing());
        assertChecked(openSettings(), false, true, false, true, false);
        assertFalse(mAppPreference.getIsNotiPush());
        assertTrue(mAppPreference.getIsTitleViewTodo());
    }

    @Test
    public void cancelDropsTheChanges() {
        startFirstTime(true);
        openSettings();

        changeSwitches();
        app.click(R.id.btn_setting_cancel);

        // Cancel leaves the switches as they were before the change.
        assertChecked(openSettings(), true, true, true, false, true);
    }

    @Test
    public void guideAndUpdateOpenTheirScreens() {
        // A store version of 1.8.0 above the installed 1.7.18 makes the update button appear once
        // the version check answers.
        server.setting("StoreVersion", "1.8.0");
        startFirstTime(true);
        shadowOf((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity setting = openSettings();

        // Notifications were disabled before opening, so the OS-notification row is shown and its
        // button opens the app's details settings.
        assertTrue(setting.findViewById(R.id.os_linear).isShown());
        app.click(R.id.a_setting_os_ok);
        Intent system = app.external.get(0);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.jallatix.android.app.calendar", system.getDataString());

        // The update button appears only after the version answer, so the test waits for it before
        // clicking.
        app.waitFor("the update button", setting.findViewById(R.id.btn_update)::isShown);
        app.click(R.id.btn_update);
        assertEquals("market://details?id=com.jallatix.android.app.calendar", app.external.get(1).getDataString());
    }

    @Test
    public void eventSwitchSetsTheConsentAndItsReminder() {
        startFirstTime(false);
        // Starting without consent registers the device with AdMsg_Agree "N", saves the default
        // sound and schedules no reminder alarm.
        assertTrue(server.requests("RegistDeviceAdV3").get(0).contains("\"AdMsg_Agree\":\"N\""));
        assertTrue(server.requests("AppSettingSave").get(0).contains("\"Sound\":\"default\""));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE));
        assertNull(alarms.peekNextScheduledAlarm());
        CheckBox event = openSettings().findViewById(R.id.cb_setting_chk_event);

        app.click(event);
        EventOnOffAlertActivity on = app.top(EventOnOffAlertActivity.class);
        assertTrue(on.findViewById(R.id.ll_event_on).isShown());
        // Turning the event switch on shows the popup with today's date as "yyyy년 MM월 dd일", stores
        // today as the consent date and schedules one alarm.
        assertEquals(DateUtils.getTodayDate("yyyy년 MM월 dd일"), ((TextView) on.findViewById(R.id.tv_event_on_2)).getText().toString());
        assertEquals(DateUtils.getTodayString(), mAppPreference.getEventNotiOnDate());
        assertTrue(mAppPreference.getIsAllowEventPush());
        assertEquals(1, alarms.getScheduledAlarms().size());

        app.click(R.id.popup_close_button);
        app.click(event);
        assertTrue(app.top(EventOnOffAlertActivity.class).findViewById(R.id.ll_event_off).isShown());
        // Turning it off clears the consent date to "" and cancels the alarm.
        assertEquals("", mAppPreference.getEventNotiOnDate());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    /** 푸시 알림 off, 할 일 목록 title, 스마트폰 기본 캘린더 연결 off. */
    private void changeSwitches() {
        app.click(R.id.cb_setting_chk_noti);
        app.click(R.id.cb_setting_chk_todo);
        app.click(R.id.cb_setting_chk_syscalendar);
    }

    /** MainActivity's menu → 설정. */
    private SettingActivity openSettings() {
        app.click(R.id.btn_menu);
        app.click(R.id.tv_menu_setting);
        return app.top(SettingActivity.class);
    }

    /**
     * checked[i] must line up with ids[i]; the message names the switch's index when one differs.
     */
    private static void assertChecked(SettingActivity setting, boolean... checked) {
        int[] ids = {R.id.cb_setting_chk_noti, R.id.cb_setting_chk_event, R.id.cb_setting_chk_calendar,
                R.id.cb_setting_chk_todo, R.id.cb_setting_chk_syscalendar};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("switch " + i, checked[i], ((CheckBox) setting.findViewById(ids[i])).isChecked());
        }
    }
}
