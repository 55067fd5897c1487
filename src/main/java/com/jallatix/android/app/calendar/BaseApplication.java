/*
 * Sets up process-wide state at startup and hands out analytics trackers. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate then stores the application context in the
 * static context field and sets the static DEBUG flag from the package's debuggable flag. It also
 * runs the social SDK setup and copies the installed versionName into AppConstans.APP_VERSION.
 * getTracker builds one Tracker per TrackerName on first request and caches it in mTrackers, so
 * trackers built after onCreate carry that version.
 */
package com.jallatix.android.app.calendar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.jallatix.android.app.calendar.common.constants.AppConstans;
import com.jallatix.android.app.calendar.common.social.SocialInit;
import com.jallatix.android.app.calendar.common.util.StringUtils;

import java.util.HashMap;

public class BaseApplication extends MultiDexApplication {

    /**
     * Set once in onCreate through initLog; it stays false until then, and also whenever the
     * package is not debuggable.
     */
    public static boolean DEBUG = false;
    public static Context context;

    private static final String PROPERTY_ID = "UA-XXXXXXX-X";
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Lazily creates and caches one tracker per name. It is synchronized so that two threads
     * asking for the same name at once cannot both build and store a tracker. Any name other than
     * APP_TRACKER and GLOBAL_TRACKER falls to the last branch and uses the ecommerce tracker
     * configuration.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            }else if(trackerId == TrackerName.GLOBAL_TRACKER){
                t = analytics.newTracker(R.xml.google_analytics_global_tracker);
            }else{
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            // Each newly built tracker gets the same exception reporting, activity tracking, app
            // name and version settings; nvl guards the version read from AppConstans.
            t.enableExceptionReporting(true);
            t.enableAutoActivityTracking(true);
            t.setAppName("공채달력");
            t.setAppVersion(StringUtils.nvl(AppConstans.APP_VERSION));
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company.
        ECOMMERCE_TRACKER,// Tracker used by all ecommerce transactions from a
        // company.
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initLog();

        new SocialInit(context).setSocialInit();

        getAppVersion();

    }

    /**
     * Reads FLAG_DEBUGGABLE from the package's ApplicationInfo and reports false when the package
     * lookup fails.
     */
    private boolean isDebuggable(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            debuggable = ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        } catch (NameNotFoundException e) {
             /* debuggable variable will remain false */
        }

        return debuggable;
    }

    private void initLog() {
        DEBUG = isDebuggable(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by the time application code runs.
        MultiDex.install(this);
    }

    /**
     * Copies the installed versionName into AppConstans.APP_VERSION, which getTracker reads when
     * it sets a tracker's app version.
     */
    private void getAppVersion() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        AppConstans.APP_VERSION = packageInfo.versionName;
    }
}
