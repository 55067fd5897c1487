/*
 * Entry point for VIEW deep links: it turns the incoming URI into a web URL and restarts the task
 * at SplashActivity, passing that URL as the APP_INDEXING_URL extra. onCreate and onNewIntent both
 * send ACTION_VIEW intents to processAppIndexing. Anything else goes to processNormal with an
 * empty string, which starts the splash screen with no extra. For a non-null data URI,
 * processAppIndexing chooses one of three URI shapes and then calls processNormal. processNormal
 * launches the splash screen and finishes this activity without animation.
 */
package com.jallatix.android.app.calendar.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jallatix.android.app.calendar.R;
import com.jallatix.android.app.calendar.common.util.Dlog;

import java.net.URLDecoder;

public class AppIndexingActivity extends BaseActivity {

    private String mIndexingUrl ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init(){
        Intent intent = getIntent();
        if(intent!=null && intent.getAction()!=null && intent.getAction().equals(Intent.ACTION_VIEW)){
            processAppIndexing(intent);
        }else{
            processNormal("");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Dlog.e("onNewIntent intent ::" + intent);
        if(intent!=null && intent.getAction()!=null && intent.getAction().equals(Intent.ACTION_VIEW)){
            processAppIndexing(intent);
        }else{
            processNormal("");
        }
    }

    private void processAppIndexing(Intent intent){
        String appIndexingUrl = "";
        Uri uri = intent.getData();
        if (uri != null) {
            Dlog.d("get scheme :: " + uri.getScheme());
            Dlog.d("get host :: " + uri.getHost());
            Dlog.d("get getPath :: " + uri.getPath());

            // Adbrix 일 경우
            if(uri.getScheme() !=null && uri.getHost() !=null && uri.getScheme().toString().equals( getResources().getString( R.string.adbrix_scheme) ) && uri.getHost().toString().equals( getResources().getString( R.string.adbrix_host) )){
                String adbrixUrl = "http://m.jobsite.example/?f=android_new";
                Dlog.d("Adbrix deeplink getQuery ::" + uri.getQuery());
                if (uri.getQuery()!= null && uri.getQuery().length() > 0){
                    try {
                        // Strips the link= key, keeps the text up to the first ampersand and
                        // decodes it as UTF-8; for example, the query link=a%20b&x=1 gives a%20b,
                        // which decodes to "a b".
                        String tempStr = uri.getQuery().replace("link=","").trim();
                        int ampIdx = tempStr.indexOf("&");
                        if(ampIdx > -1){
                            adbrixUrl = URLDecoder.decode( tempStr.substring(0,ampIdx),"UTF-8" );
                        }else{
                            adbrixUrl = URLDecoder.decode( tempStr,"UTF-8" );
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                Dlog.d("Adbrix deeplink url :: " + adbrixUrl);
                appIndexingUrl = adbrixUrl;
            }// 앱 scheme와 host로 들어온 경우 기본 url 사용
            else if(uri.getScheme() !=null && uri.getHost() !=null && uri.getScheme().toString().equals( getResources().getString( R.string.app_scheme ) ) && uri.getHost().toString().equals( getResources().getString( R.string.app_host) )){
                String appReyningUrl = "http://m.jobsite.example/?f=android_new";
                Dlog.d("app-running url :: " + appReyningUrl);
                appIndexingUrl = appReyningUrl;
            }
            // 일반 http url
            else {
                if (uri.getQuery() != null && uri.getQuery().length() > 0) {
                    Dlog.d("get getQuery ::" + uri.getQuery());
                    appIndexingUrl = "http://" + uri.getHost() + uri.getPath() + "?" + uri.getQuery() + "&f=android_new";
                } else {
                    appIndexingUrl = "http://" + uri.getHost() + uri.getPath() + "?f=android_new";
                }
                Dlog.d("appIndexing url ::" + appIndexingUrl);
            }

            processNormal(appIndexingUrl);
        }
    }

    private void processNormal(String urlExtra){
        mIndexingUrl = urlExtra;
        // makeRestartActivityTask clears the task and makes SplashActivity its root, so the splash
        // flow starts fresh whether or not the app was already running.
        Intent spalshIntent = Intent.makeRestartActivityTask(new ComponentName(m_Context, SplashActivity.class));

        // An empty string adds no extra, so the splash screen takes its normal start.
        if(mIndexingUrl!=null && mIndexingUrl.length() > 0){
            spalshIntent.putExtra( "APP_INDEXING_URL", mIndexingUrl );
        }

        startActivity(spalshIntent);
        // Zero transition animations keep this pass-through screen from showing.
        overridePendingTransition(0, 0);
        finish();
    }

}
