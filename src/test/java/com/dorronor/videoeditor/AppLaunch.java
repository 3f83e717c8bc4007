/*
 * Follows the app's chain of screens one round at a time. Each round starts the activity the
 * previous screen asked for, if any, then sleeps and advances the main looper by the same step so
 * that delayed tasks fire at real-time pace. quiet counts the time since the last start, and the
 * loop ends once no start is pending and quiet has reached QUIET_MILLIS. toastsShown carries over
 * between prints so that each toast is reported once.
 */
package com.dorronor.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start (see README), not a test: does the host's part under Robolectric. The runner
 * creates the app from its manifest; this launches the manifest's launcher activity, runs the
 * main looper in real time, starts each activity that the app starts as Android would, and prints
 * each screen when it hands on and the last one once nothing has happened for a while.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    /**
     * Each round waits STEP_MILLIS both in real time and on the looper; with these values the run
     * ends after 3000 / 50 = 60 rounds with no new activity started.
     */
    private static final long STEP_MILLIS = 50, QUIET_MILLIS = 3000;
    /**
     * Toasts counted at the last print, so print reports a toast only if one was shown since then,
     * and then only the latest.
     */
    private int toastsShown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        long quiet = 0;
        // Keeps going while a start is pending or the quiet time is still short of the limit.
        while (next != null || quiet < QUIET_MILLIS) {
            if (next != null) {
                if (screen != null) {
                    // The outgoing screen is printed before the next one is built, showing it as
                    // it was at the handoff.
                    print(screen);
                }
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The intent is passed on so the new activity sees its extras; setup runs it
                // through create, start and resume.
                screen = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            }
            Thread.sleep(STEP_MILLIS);
            // Advances the looper clock and runs every task due in that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
            quiet += STEP_MILLIS;
            // getNextStartedActivity removes the intent it returns, so each start is taken only
            // once; null means nothing was started this round.
            next = shadowOf(app).getNextStartedActivity();
        }
        print(screen);
    }

    private void print(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getSimpleName()
                + (screen.isFinishing() ? " (finished)" : ""));
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        printTexts(screen.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false if the view or any ancestor is not visible, so hidden texts are
        // skipped, and so are empty ones.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Walks the children depth first in index order, so texts print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
