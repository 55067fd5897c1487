/*
 * Drives a first start from launch through each popup to MainActivity and saves every screen it
 * passes as a PNG plus a text file of its visible texts, named in the order shown. The onShow hook
 * captures each non-main activity as it appears. The loop waits for a new popup, taps its confirm
 * button, and captures an ad popup a second time after the tap. MainActivity is captured only once
 * its job list has loaded. The hook and the loop share mCount, so file names sort in capture
 * order.
 */
package com.jallatix.android.app.calendar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallatix.android.app.calendar.activity.AdAgreePopupActivity;
import com.jallatix.android.app.calendar.activity.AdAgreeUpdatePopupActivity;
import com.jallatix.android.app.calendar.activity.MainActivity;
import com.jallatix.android.app.calendar.activity.PermissionPopupActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the launcher activity under Robolectric with the stand-in server, as a
 * first-time user would, tapping each popup's confirm button, until MainActivity shows the job calendar.
 * Each screen it passes is written to target/start/ as a PNG and a text file of its visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    /**
     * Relative to the working directory of the test run.
     */
    private final File mOut = new File("target/start");
    /**
     * Pre-incremented in capture, so the first file is numbered 01.
     */
    private int mCount = 0;

    @Test
    public void start() throws Exception {
        // Made before launch because the onShow hook may write as soon as the first screen shows.
        mOut.mkdirs();
        // MainActivity is left out here so that it is captured only after its job list has loaded,
        // at the end.
        app.onShow = activity -> {
            if (!(activity instanceof MainActivity)) {
                capture(activity);
            }
        };
        app.launch();
        Activity popup = null;
        while (!(app.top() instanceof MainActivity)) {
            // The lambda needs an effectively final copy of popup. Requiring a top activity other
            // than the one just handled keeps the loop from tapping the same popup again while it
            // is still closing.
            Activity handled = popup;
            app.waitFor("the next screen", () -> app.top() != handled && (app.top() instanceof PermissionPopupActivity
                    || app.top() instanceof AdAgreePopupActivity || app.top() instanceof AdAgreeUpdatePopupActivity
                    || app.top() instanceof MainActivity));
            popup = app.top();
            if (popup instanceof PermissionPopupActivity) {
                app.click(R.id.btn_permission_ok);
            } else if (!(popup instanceof MainActivity)) {
                app.click(R.id.btn_ad_agree_ok);
                // Records the popup again after the tap, alongside the capture onShow made when it
                // appeared.
                capture(popup);
            }
        }
        capture(waitForJobList());
        System.out.println("The app started; " + mCount + " screens written to " + mOut.getAbsolutePath());
    }

    private void capture(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size; 720x1280 is used in that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        // Laying out only when the width is zero gives draw a sized tree without disturbing a view
        // that is already laid out.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third capture of a PermissionPopupActivity is named
        // "03-PermissionPopupActivity".
        String name = String.format("%02d-%s", ++mCount, activity.getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        try (FileOutputStream png = new FileOutputStream(new File(mOut, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            Files.write(new File(mOut, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // capture declares no checked exception, so a write failure is rethrown unchecked and
            // fails the test.
            throw new RuntimeException(e);
        }
        // Newlines become '|' so each screen takes one console line.
        System.out.println("screen " + name + ": " + texts.toString().replace('\n', '|'));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // no text.
        if (!view.isShown()) {
            return;
        }
        // Texts are appended depth-first in child order, one per line, and empty ones are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
