/*
 * Checks RaiseBaseApp's interstitials by setting RaiseConfig, opening Mainactivity so that AdLoad
 * preloads, and then calling IntentCall, AdCall or AdBackCall. Each test then reads the app's ad
 * fields and, through ShadowApplication, the intents the app started. The SDKs answer on the main
 * looper, so a test idles it to deliver loads, displays and dismissals; until then a shown ad's
 * follow-up action has not happened. The tests share the app's click count, which AdSettings.clear
 * resets to 0 before each one.
 */
package com.dorronor.videoeditor.Common_Ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorronor.videoeditor.Mainactivity;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** Interstitials by click frequency, preloaded by Mainactivity through AdLoad(). */
@RunWith(RobolectricTestRunner.class)
public class RaiseBaseAppTest {

    /**
     * idle runs every task already due on the main looper, which is where the SDKs post their
     * answers.
     */
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private Mainactivity screen;
    private RaiseBaseApp app;
    private ShadowApplication started;

    @Before
    public void setUp() {
        AdSettings.clear();
    }

    /** Opens Mainactivity, whose onCreate preloads the slots, and lets the ads answer. */
    private void openScreen() {
        // create() alone is enough, since the preload starts in onCreate.
        screen = Robolectric.buildActivity(Mainactivity.class).create().get();
        app = RaiseBaseApp.getInstance();
        started = shadowOf(app);
        // Delivers the load answers so the ads report loaded before the test calls the app.
        mainLooper.idle();
    }

    private Intent next() {
        // A fresh intent per call lets assertSame tell which one was started.
        return new Intent(app, Mainactivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void everyAdfreqthCallShowsTheAdAndActsAfterItCloses() {
        RaiseConfig.admob_inter = "ca-app-pub-1/1";
        // With adfreq "2", the first call only counts and the second shows the ad.
        RaiseConfig.adfreq = "2";
        openScreen();
        Intent first = next();
        app.IntentCall(first, screen);
        assertSame(first, started.getNextStartedActivity());

        Intent second = next();
        app.IntentCall(second, screen);
        // Showing consumed the ad, and the intent waits for the dismissal that the next idle
        // delivers.
        assertFalse(app.admInterAd.isLoaded());
        assertNull(started.getNextStartedActivity());
        mainLooper.idle();
        assertSame(second, started.getNextStartedActivity());
        // The same idle that delivered the dismissal also reloaded the ad.
        assertTrue("reloaded after closing", app.admInterAd.isLoaded());

        Intent third = next();
        app.IntentCall(third, screen);
        // Started at once, because the count began again after the ad was shown.
        assertSame("count restarted", third, started.getNextStartedActivity());
    }

    @Test
    public void adfreqZeroNeverShowsAnAd() {
        RaiseConfig.admob_inter = "ca-app-pub-1/1";
        // adfreq stays "0" from AdSettings.clear.
        openScreen();
        for (int i = 0; i < 3; i++) {
            app.AdCall(screen);
        }
        app.AdBackCall(screen);
        assertTrue(screen.isFinishing());
        // Nothing was shown, so the preloaded ad is still loaded.
        assertTrue(app.admInterAd.isLoaded());
    }

    @Test
    public void slotOneUsesItsOwnIds() {
        RaiseConfig.admob_inter1 = "ca-app-pub-1/2";
        RaiseConfig.adfreq = "1";
        openScreen();
        // Slot 0 has no AdMob id, so no ad object was made for it.
        assertNull(app.admInterAd);
        app.AdBackCall1(screen);
        assertFalse(app.admInterAd_1.isLoaded());
        // The finish waits for the slot-1 ad to be dismissed.
        assertFalse(screen.isFinishing());
        mainLooper.idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void admobAdNotLoadedActsAtOnceWithoutTryingFacebook() {
        RaiseConfig.admob_inter = "not-an-admob-id";
        RaiseConfig.fb_inter = "1_1";
        RaiseConfig.adfreq = "1";
        openScreen();
        app.AdBackCall(screen);
        assertTrue(screen.isFinishing());
        // The Audience Network ad is loaded, yet the back action finished at once, so that ad was
        // not tried.
        assertTrue(app.fbInterAd.isAdLoaded());
    }

    @Test
    public void facebookIsUsedWhenAdmobHasNoId() {
        RaiseConfig.fb_inter = "1_1";
        RaiseConfig.adfreq = "1";
        openScreen();
        // Kept because dismissal replaces app.fbInterAd with a new object.
        InterstitialAd shown = app.fbInterAd;
        app.AdCall(screen);
        assertFalse(shown.isAdLoaded());
        mainLooper.idle();
        assertNotSame("a new ad is loaded after the dismissal", shown, app.fbInterAd);
        assertTrue(app.fbInterAd.isAdLoaded());
        // AdCall has no action of its own, so the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
