package com.jallatix.android.app.calendar;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jallatix.android.app.calendar.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of Android for tests and the start command: starts each activity the app starts (with its
 * intent, on top of its caller), hands results back to the caller when an activity finishes, and lets the main
 * thread's clock run while the app waits for the stand-in server.
 */
public class AppDriver {

    /** An activity on the driver's task stack. */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Activity caller;
        final int requestCode;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Activity caller, int requestCode, Intent intent) {
            this.controller = controller;
            // The activity is read once, so after a recreate a new Screen has to be built to point
            // at the new instance.
            this.activity = controller.get();
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    /** Intents for other apps (store, browser, system settings): recorded, not started. */
    public final List<Intent> external = new ArrayList<>();
    /** Called with each activity as soon as it is shown. */
    public Consumer<Activity> onShow = activity -> { };
    private final List<Screen> mScreens = new ArrayList<>();

    /** Launches the app as the launcher does. */
    public SplashActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return (SplashActivity) start(intent);
    }

    /** Starts an activity from outside the app (launcher, notification, link). */
    public Activity start(Intent intent) {
        // No caller and request code -1: finishDone hands no result back for this screen.
        Activity activity = startScreen(intent, null, -1);
        pump();
        return activity;
    }

    /** The activity on top, or null. */
    public Activity top() {
        return mScreens.isEmpty() ? null : mScreens.get(mScreens.size() - 1).activity;
    }

    /** Waits until the activity on top is of the given class. */
    public <T extends Activity> T top(Class<T> type) {
        // waitFor pumps, so activities the app starts meanwhile also reach the top.
        waitFor(type.getSimpleName() + " on top", () -> type.isInstance(top()));
        return type.cast(top());
    }

    /** The live activity of the given class nearest the top, or null. */
    public <T extends Activity> T find(Class<T> type) {
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            if (type.isInstance(mScreens.get(i).activity)) {
                return type.cast(mScreens.get(i).activity);
            }
        }
        return null;
    }

    /** Taps a view, as a user would, and lets the app react. */
    public void click(View view) {
        assertNotNull("view to tap", view);
        view.performClick();
        pump();
    }

    /** Taps the view with this id in the activity on top. */
    public void click(int id) {
        click(top().findViewById(id));
    }

    /** Presses back on the activity on top. */
    public void back() {
        top().onBackPressed();
        pump();
    }

    /** Recreates the activity on top, as a rotation does, and returns the new one. */
    public Activity recreate() {
        Screen screen = mScreens.get(mScreens.size() - 1);
        screen.controller.recreate();
        // Keeps caller, request code and intent, so a result owed by this screen still goes to its
        // caller.
        mScreens.set(mScreens.size() - 1, new Screen(screen.controller, screen.caller, screen.requestCode, screen.intent));
        pump();
        return top();
    }

    /** Runs the main thread for a moment (100 ms of its clock), then starts and finishes what the app asked for. */
    public void pump() {
        // At most 20 rounds of 100 ms of looper time (2 s), so an app that keeps starting or
        // finishing activities cannot hold this loop forever.
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Stops at the first round that neither starts nor finishes an activity; each round
            // handles at most one of each.
            if (!startRequested() && !finishDone()) {
                return;
            }
        }
    }

    /** Waits (real time, up to 15 s) until the condition holds, pumping the app meanwhile. */
    public void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not the looper's, so work on other threads, such as the
        // server's answer, gets real time to arrive.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws, which is the only way out besides the condition holding.
                fail("timed out waiting for " + what + " (top: " + top() + ")");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop keeps waiting until the deadline.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Ends every activity (test teardown). */
    public void close() {
        // Ends screens top-down, the way a task is cleared.
        while (!mScreens.isEmpty()) {
            destroy(mScreens.remove(mScreens.size() - 1));
        }
    }

    private boolean startRequested() {
        ShadowActivity.IntentForResult next = null;
        if (top() != null) {
            next = shadowOf(top()).getNextStartedActivityForResult();
        } else {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                next = new ShadowActivity.IntentForResult(intent, -1);
            }
        }
        // Only one started intent is taken per call; pump calls again until none remain.
        if (next == null) {
            return false;
        }
        startScreen(next.intent, top(), next.requestCode);
        return true;
    }

    private Activity startScreen(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        // Intents for other packages or unknown classes are only recorded, never started.
        if (type == null) {
            external.add(intent);
            return null;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // A caller of null means no result comes back, since findScreen(null) finds no screen.
            close();
            caller = null;
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && find(type) != null) {
            Activity existing = find(type);
            while (top() != existing) {
                destroy(mScreens.remove(mScreens.size() - 1));
            }
            destroy(mScreens.remove(mScreens.size() - 1));
        }
        if (top() != null) {
            // The screen below is only paused, not stopped, while the new one is set up.
            mScreens.get(mScreens.size() - 1).controller.pause();
        }
        // setup() takes the new activity through create, start, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Screen screen = new Screen(controller, caller, requestCode, intent);
        mScreens.add(screen);
        onShow.accept(screen.activity);
        return screen.activity;
    }

    /**
     * Handles one finishing screen per call, searching from the top; pump calls again for any
     * others.
     */
    private boolean finishDone() {
        for (int i = mScreens.size() - 1; i >= 0; i--) {
            Screen screen = mScreens.get(i);
            if (!screen.activity.isFinishing()) {
                continue;
            }
            mScreens.remove(i);
            destroy(screen);
            // A result goes back only when a request code was given and the caller is still on the
            // stack.
            if (screen.requestCode >= 0 && findScreen(screen.caller) != null) {
                ShadowActivity shadow = shadowOf(screen.activity);
                shadowOf(screen.caller).receiveResult(screen.intent, shadow.getResultCode(), shadow.getResultIntent());
            }
            // The screen below is resumed only when the removed one was the top and the new top is
            // not itself finishing.
            if (i == mScreens.size() && top() != null && !top().isFinishing()) {
                mScreens.get(mScreens.size() - 1).controller.resume();
            }
            return true;
        }
        return false;
    }

    private Screen findScreen(Activity activity) {
        for (Screen screen : mScreens) {
            if (screen.activity == activity) {
                return screen;
            }
        }
        return null;
    }

    private static void destroy(Screen screen) {
        // a step the activity has already been through is skipped
        for (Runnable step : new Runnable[]{screen.controller::pause, screen.controller::stop, screen.controller::destroy}) {
            try {
                step.run();
            } catch (RuntimeException e) {
                // already there
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        // Only components of the app's own package count as the app's activities; all others go to
        // external.
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return null;
        }
        try {
            // The class is not checked to be an Activity; the cast is unchecked.
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
