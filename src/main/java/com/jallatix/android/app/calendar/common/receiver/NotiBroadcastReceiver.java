/*
 * Builds and posts one fixed notification each time a broadcast arrives, ignoring the intent's
 * contents. The notification reminds the user to renew consent for event and notice alerts and
 * points to the settings screen. Tapping it restarts the app task at SplashActivity with an empty
 * PUSH_DATA extra. The notification ID and the PendingIntent request code both come from
 * CommonUtils.EVENT_SETTING_NOTI_ALARM_ID, so a repeated broadcast replaces the earlier
 * notification instead of stacking a new one. On API 26 and above, the channel is created before
 * notify is called.
 */
package com.jallatix.android.app.calendar.common.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.activity.SplashActivity;
import com.jallatix.android.app.calendar.common.util.CommonUtils;
import com.jallatix.android.app.calendar.common.util.Dlog;

public class NotiBroadcastReceiver extends BroadcastReceiver {

    private final String NOTIFICATION_CHANNEL_ID_001 = "NOTIFICATION_CHANNEL_ID_001";
    /**
     * This is the channel name the user sees in the system notification settings.
     */
    private final String NOTIFICATION_CHANNEL_NAME_001 = "\uACF5\uCC44\uB2EC\uB825";

    @Override
    public void onReceive(Context context, Intent intent) {
        Dlog.e("== AlarmManager onReceive == ");

        String contentTitle = context.getString(R.string.app_name);
        String contentTxt = "이벤트/공지 알림 수신동의 갱신\n알림 ▶ 수신거부 : 환경설정";
        String Message = "이벤트/공지 알림 수신동의 갱신\n알림 ▶ 수신거부 : 환경설정";

        // makeRestartActivityTask clears any existing task for the app and starts SplashActivity
        // as its new root.
        Intent launchIntent = Intent.makeRestartActivityTask(new ComponentName(context, SplashActivity.class));
        launchIntent.putExtra("PUSH_DATA", "");

        int requestID = CommonUtils.EVENT_SETTING_NOTI_ALARM_ID;
        // Because the request code is fixed, FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes its extras instead of creating another.
        PendingIntent pIntent = PendingIntent.getActivity(context, requestID, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.BigTextStyle noti = new NotificationCompat.BigTextStyle();
        noti.setSummaryText(contentTitle);
        noti.setBigContentTitle(contentTitle); // 확장된 상태바에서 보이는 제목
        noti.bigText(Message); // 확장된 상태바에서 보이는 내용

        int icon = R.mipmap.ic_launcher;
        long when = System.currentTimeMillis();
        String app_name = context.getString(R.string.app_name);
        int notificationId = CommonUtils.EVENT_SETTING_NOTI_ALARM_ID;

        // PRIORITY_MAX applies only below API 26. From API 26, the channel's IMPORTANCE_HIGH
        // decides how the notification is shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_001)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(icon)
                .setColor(context.getResources().getColor(R.color.noti_icon_bg_color)) // set icon background color
                .setWhen(when)
                .setContentTitle(app_name)
                .setContentText(contentTxt)
                .setAutoCancel(true)
                .setStyle(noti) // BigText 로 스타일 변경
                .setContentIntent(pIntent) //펜딩 인텐트 등록 (사용자가 알림창 클릭했을때)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)); //푸시음 등록

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 오레오(8.0) 이후 버전은 Notification Channel 이 필요함
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_001, NOTIFICATION_CHANNEL_NAME_001, importance);
            manager.createNotificationChannel(notificationChannel);
        }

        // With the same ID every time, notify replaces any notification already shown under that
        // ID.
        manager.notify(notificationId, builder.build());
    }
}
