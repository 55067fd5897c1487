/*
 * Receives Firebase Cloud Messaging callbacks for the app. A new registration token is saved in
 * AppPreference, and each incoming message becomes a system notification. onMessageReceived
 * rebuilds the preference objects and mContext, then passes the message to sendNotification. That
 * method reads the data payload, drops the message when both push settings are off, repackages
 * selected fields as JSON and posts a big-text notification on either a sound channel or a silent
 * one. Tapping the notification opens PushProcessActivity with the JSON as its PUSH_DATA extra.
 * Builders for plain, inbox and big-picture layouts, and an image loader with a background
 * download task, share the same channel constants and fields.
 */
package com.jallatix.android.app.calendar.common.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.activity.PushProcessActivity;
import com.jallatix.android.app.calendar.common.preference.AppPreference;
import com.jallatix.android.app.calendar.common.preference.UserInfoPreference;
import com.jallatix.android.app.calendar.common.util.Dlog;
import com.jallatix.android.app.calendar.common.util.StringUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * There are two channel ids, each with a matching display name. The first is used whenever
     * sound is wanted. The second is created with its sound cleared, so silent notifications have
     * a channel of their own.
     */
    private final String NOTIFICATION_CHANNEL_NAME_001 = "공채달력";
    private final String NOTIFICATION_CHANNEL_ID_001 = "NOTIFICATION_CHANNEL_ID_001";
    private final String NOTIFICATION_CHANNEL_NAME_002 = "공채달력 (소리 없음)";
    private final String NOTIFICATION_CHANNEL_ID_002 = "NOTIFICATION_CHANNEL_ID_002"; // 소리 없는 알림
    private final int NOTIFICATION_ID_UPDATE = 9999999; // ID of notification

    /**
     * onMessageReceived replaces both preference objects on every message, while onNewToken
     * creates AppPreference only when it is still null.
     */
    public AppPreference m_AppPreference;
    public UserInfoPreference m_UserInfoPreference;

    /**
     * Only initUniversalImageLoader sets these two fields. ImageLoaderAsynctask dereferences both,
     * so that setup must run before the task executes.
     */
    public ImageLoader m_ImageLoader;
    public DisplayImageOptions m_DisplayImageOptions;

    private static final String TAG = "FcmMessagingService";
    /**
     * This is the application context captured in onMessageReceived. notificationWithInboxText
     * passes it to its preference calls, so that method relies on a message having been received
     * first.
     */
    private Context mContext;

    // 토큰이 생성/재생성될때
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // A token can arrive before any message has been handled, so the preference object is
        // created on demand here.
        if (m_AppPreference == null)
            m_AppPreference = new AppPreference(getApplicationContext());
        m_AppPreference.setPushTocken(s);
    }

    // Message Data 수신
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        mContext = getApplicationContext();
        // Created before sendNotification runs, which reads the push and sound switches through
        // m_AppPreference.
        m_AppPreference = new AppPreference(mContext);
        m_UserInfoPreference = new UserInfoPreference(mContext);

        // An exception from logging or from building the notification is printed and dropped here,
        // so it does not propagate out of the callback.
        try {
            String from = remoteMessage.getFrom();
            Dlog.e("=== From: " + from + " ===");
            // Check if message contains a data payload.
            if (remoteMessage.getData().size() > 0) {
                Dlog.d("=== Message data payload : " + remoteMessage.getData() + " ===");
            }
            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {
                Dlog.d("=== Message Notification Body : " + remoteMessage.getNotification().getBody() + " ===");
            }
            // Called for every message, whether it carries a data payload, a notification payload
            // or both; only the data map feeds the notification.
            sendNotification(remoteMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendNotification(RemoteMessage remoteMessage) {
        if (remoteMessage == null)
            return;
        try{
            String ticker = "";
            String cont = "";
            String link = "";
            String title = "";
            String badge = "";
            String alarmID = "";
            String pushSeq = "";
            String Program_Id = "";
            String Send_Date = "";
            String Img_Url = "";

            // Each value passes through StringUtils.nvl before use. Keys are matched
            // case-sensitively, so the map must use "Cont", "Link", "Push_Seq" and so on exactly
            // as written.
            Map<String, String> params = remoteMessage.getData();
            ticker = StringUtils.nvl(params.get("ticker"));
            cont = StringUtils.nvl(params.get("Cont"));
            link = StringUtils.nvl(params.get("Link"));
            title = StringUtils.nvl(params.get("Title"));
            badge = StringUtils.nvl(params.get("badge"));
            alarmID = StringUtils.nvl(params.get("Alarm_Id"));
            pushSeq = StringUtils.nvl(params.get("Push_Seq"));
            Program_Id = StringUtils.nvl(params.get("Program_Id"));
            Send_Date = StringUtils.nvl(params.get("Send_Date"));
            Img_Url = StringUtils.nvl(params.get("Img_Url"));

            Dlog.d("ticker: " +ticker);
            Dlog.d("Cont : " + cont);
            Dlog.d("Link : " + link);
            Dlog.d("Title: " + title);
            Dlog.d("badge : " + badge);
            Dlog.d("Alarm_Id : " + alarmID);
            Dlog.d("Push_Seq : " + pushSeq);
            Dlog.d("Program_Id : " + Program_Id);
            Dlog.d("Send_Date : " + Send_Date);
            Dlog.d("Img_Url : " + Img_Url);

            // 푸시수신여부설정값 확인
            if( m_AppPreference.getIsNotiPush() == false && m_AppPreference.getIsAllowEventPush() == false){
                return;
            }

            String slink = link;
            // Every "[inweb]" marker is removed, so a link of "[inweb]/event/12" is stored in the
            // JSON as "/event/12".
            if( link.contains("[inweb]") ){
                slink = link.replace("[inweb]", "");
            }
            Dlog.d("notificationLink : " + slink);

            // Push_Seq serves as both the PendingIntent request code and the notification id. An
            // empty or non-numeric value makes parseInt throw, and the catch below ends the call
            // with nothing posted.
            int pushinx = Integer.parseInt(pushSeq);
            // The JSON handed to the activity carries the received fields, with three changes:
            // Title is replaced by a fixed string, Link holds the stripped form, and Img_Url is
            // left out.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticker",ticker);
            jsonObject.put("Cont",cont);
            jsonObject.put("Link",slink);
            jsonObject.put("Title","인크루트 공채달력");
            jsonObject.put("badge",badge);
            jsonObject.put("Alarm_Id",alarmID);
            jsonObject.put("Push_Seq",pushSeq);
            jsonObject.put("Program_Id",Program_Id);
            jsonObject.put("Send_Date", Send_Date);

            Dlog.e("jsonObject :: " +jsonObject.toString());

            // The sound preference is passed on as 1 or 0. notificationWithBigText uses it to
            // choose the channel and to decide whether to set a sound.
            boolean isSound = m_AppPreference.getIsNotiAlarmSettingSound();

            notificationWithBigText(mContext, "인크루트 공채달력", cont, R.mipmap.ic_launcher,
                    PushProcessActivity.class, jsonObject, pushinx, isSound ? 1 : 0);

        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    // title, msg
    private void notificationText(Context context, String title, String msg, int icon, Class<?> cls, JSONObject jsonObject, int requestCode) {

        // Notification channels exist only from Android O onward. On older versions the builder's
        // priority and defaults decide how the notification behaves.
        boolean isCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_icon);

        // Opening the notification starts the target activity as the root of a cleared task, with
        // the JSON string as its PUSH_DATA extra.
        Intent appIntent = Intent.makeRestartActivityTask(new ComponentName(context, cls));
        appIntent.putExtra("PUSH_DATA", jsonObject.toString());

        // With FLAG_UPDATE_CURRENT, a pending intent that reuses the same request code receives
        // the new extras. Two pushes with the same Push_Seq therefore open with the later payload.
        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,NOTIFICATION_CHANNEL_ID_001)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(icon)
                .setColor(context.getResources().getColor(R.color.noti_icon_bg_color))
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

        if (isCompatible) {
            // Creating a channel whose id already exists does not reset the sound or importance it
            // already has, so registering it on every notification only takes effect the first
            // time.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_001,NOTIFICATION_CHANNEL_NAME_001,NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Posting with an id that is already on screen replaces that notification. Push_Seq 5
        // followed by another 5 leaves one entry, while 5 then 6 leaves two.
        notificationManager.notify(requestCode, builder.build());

    }


    // big text
    private void notificationWithBigText(Context context, String title, String msg, int icon, Class<?> cls, JSONObject jsonObject, int requestCode, int isSound) {

        boolean isCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        Intent appIntent = Intent.makeRestartActivityTask(new ComponentName(context, cls));
        appIntent.putExtra("PUSH_DATA", jsonObject.toString());

        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // BigTextStyle lets the expanded notification show the whole message, with the app name as
        // the summary line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

        bigTextStyle.setSummaryText(context.getString(R.string.app_name));
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(msg);

        // 소리 설정이 꺼져 있으면 소리 없는 채널로
        String channelId = isSound > 0 ? NOTIFICATION_CHANNEL_ID_001 : NOTIFICATION_CHANNEL_ID_002;
        // An isSound of 1 selects the first channel and an isSound of 0 selects the silent one.
        NotificationCompat.Builder builder =  new NotificationCompat.Builder(context,channelId)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(icon)
                .setColor(context.getResources().getColor(R.color.noti_icon_bg_color))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true)
                .setStyle(bigTextStyle)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        // When isSound is 0, no sound is set on the builder, which matches the silent channel on
        // newer Android versions.
        if(isSound > 0){
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

        if (isCompatible) {
            // A channel's sound cannot be changed once the channel exists. The silent case
            // therefore uses its own id and clears the sound before creation, so toggling the
            // preference moves notifications between two channels instead of altering one.
            NotificationChannel mChannel = new NotificationChannel(channelId, isSound > 0 ? NOTIFICATION_CHANNEL_NAME_001 : NOTIFICATION_CHANNEL_NAME_002, NotificationManager.IMPORTANCE_HIGH);
            if (isSound == 0) {
                mChannel.setSound(null, null);
            }
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(requestCode, builder.build());

    }


    // inbox
    private void notificationWithInboxText(Context context, String title, String msg, int icon, Class<?> cls, JSONObject jsonObject, int requestCode, String groupKey) {

        boolean isCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_icon);

        Intent appIntent = Intent.makeRestartActivityTask(new ComponentName(context, cls));
        appIntent.putExtra("PUSH_DATA", jsonObject.toString());

        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =  new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_001)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(icon)
                .setColor(context.getResources().getColor(R.color.noti_icon_bg_color))
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(title);
        ArrayList contentsList = new ArrayList<String>();

        inboxStyle.setSummaryText("");

        // Messages for a group are stored in preferences under groupKey. Each new message is
        // appended and the list is written back before the whole list is displayed.
        ArrayList saveMsgList = m_AppPreference.getNotiGroupMessage(mContext, groupKey);
        if(saveMsgList != null){
            saveMsgList.add(msg);
            m_AppPreference.setNotiGroupMessage(mContext, saveMsgList, groupKey);
        }

        // Lines are added newest first, so a stored list of [a, b] plus a new message c is shown
        // as c, b, a.
        for(int i=saveMsgList.size()-1; i>-1; i--){
            inboxStyle.addLine(saveMsgList.get(i).toString());
        }

        builder.setStyle(inboxStyle);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

        if (isCompatible) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_001,NOTIFICATION_CHANNEL_NAME_001,NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(requestCode, builder.build());

    }

    // big picture
    private void notificationWithBigPicture(Context context,String title, String msg,int icon, Bitmap bitmapImage, Class<?> cls, JSONObject jsonObject, int requestCode) {

        boolean isCompatible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_icon);

        // Unlike the other builders, this one uses a plain intent, so the existing task is not
        // cleared when the notification is opened.
        Intent appIntent = new Intent(context, cls);
        appIntent.putExtra("PUSH_DATA", jsonObject.toString());

        PendingIntent contentIntent = PendingIntent.getActivity(context, requestCode, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_001)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(icon)
                .setColor(context.getResources().getColor(R.color.noti_icon_bg_color))
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setContentTitle(title)
                .setContentText(msg)
                .setAutoCancel(true);

        NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
        bigStyle.setBigContentTitle(title);
        bigStyle.setSummaryText(msg);
        bigStyle.bigPicture(bitmapImage);
        builder.setStyle(bigStyle);

        builder.setContentIntent(contentIntent);
        // Only vibration comes from the defaults; the sound is set explicitly on the next line.
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(NOTIFICATION_SERVICE);

        if (isCompatible) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_001,NOTIFICATION_CHANNEL_NAME_001,NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
        }

        notificationManager.notify(requestCode, builder.build());

    }

    // UNIVERSAL IMAGE LOADER SETUP
    private void initUniversalImageLoader() {

        // Configures the global ImageLoader: loader threads run at lowered priority, memory keeps
        // one size per image, disk cache files get MD5 names, and queued tasks run newest first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();

        // Empty URIs and failed loads fall back to a placeholder drawable. Images are cached in
        // memory but not on disk.
        m_DisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.photo_noimg2)
                .showImageOnFail(R.drawable.photo_noimg2)
                .cacheInMemory(true)
                .cacheOnDisc(false)
                .considerExifParams(true)
                .build();

        m_ImageLoader = ImageLoader.getInstance();
        m_ImageLoader.init(config);

    }

    // IMAGE DOWNLOAD ASYNCTASK
    private class ImageLoaderAsynctask extends AsyncTask<Object, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Object... url) {

            // The first argument must be the image URL as a String. loadImageSync blocks until
            // loading finishes, which is why the call runs in doInBackground.
            String imageUrl = (String) url[0];
            Bitmap bitmap = m_ImageLoader.loadImageSync(imageUrl,m_DisplayImageOptions);
            return bitmap;

        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
        }
    }

}
