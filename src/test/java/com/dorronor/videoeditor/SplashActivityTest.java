/*
 * Checks SplashActivity's launch paths; posted and delayed tasks on the main looper run only when
 * the test idles it. launch records the uptime before setup, and idleUntilLaunchPlus measures from
 * that moment, so time taken by setup counts toward the delay. That lets a 3000 ms handoff be
 * pinned by idling to 2999 and then to 3000. Each path ends in either assertHandedOnToMain
 * (Mainactivity started and the splash finishing) or assertStaysOnSplash.
 */
package com.dorronor.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import com.dorronor.videoeditor.Common_Ads.AdSettings;
import com.dorronor.videoeditor.Common_Ads.RaiseBaseApp;
import com.dorronor.videoeditor.Common_Ads.RaiseConfig;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private Application app;
    private long launchedAt;

    @Before
    public void setUp() {
        AdSettings.clear();
        app = RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity as Android does. */
    private SplashActivity launch() {
        // Taken before setup, since the splash may schedule its delay during setup.
        launchedAt = SystemClock.uptimeMillis();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Runs the main looper until the given time after the launch; setup() itself takes some. */
    private void idleUntilLaunchPlus(long millis) {
        // For example, if setup took 40 ms, idleUntilLaunchPlus(2999) advances the looper by 2959
        // ms.
        mainLooper.idleFor(Duration.ofMillis(launchedAt + millis - SystemClock.uptimeMillis()));
    }

    private Intent assertHandedOnToMain(SplashActivity splash) {
        // getNextStartedActivity removes the intent, while assertStaysOnSplash only peeks, so a
        // later hand-on can still be found.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("Mainactivity not started", next);
        assertEquals(Mainactivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return next;
    }

    private void assertStaysOnSplash(SplashActivity splash) {
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void launchCreatesTheAppAndStartsTheSplash() {
        // The runner builds the application from the manifest, so this checks its class, its
        // singleton, and that Audience Network was initialised while it was created.
        assertTrue(app instanceof RaiseBaseApp);
        assertSame(app, RaiseBaseApp.getInstance());
        assertTrue(AudienceNetworkAds.isInitialized(app));
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void offlineToastsThenOpensMainAfterThreeSeconds() {
        // A null active network is the offline case.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals("No Internet Connection!!", ShadowToast.getTextOfLatestToast());
        // Idling to 2999 and then 3000 pins the handoff to exactly 3000 ms after launch.
        idleUntilLaunchPlus(2999);
        assertStaysOnSplash(splash);
        idleUntilLaunchPlus(3000);
        assertHandedOnToMain(splash);
    }

    @Test
    public void onlineWithoutAdIdOpensMainAfterThreeSeconds() {
        SplashActivity splash = launch();
        idleUntilLaunchPlus(2999);
        assertStaysOnSplash(splash);
        // The toast appears only when offline.
        assertEquals(0, ShadowToast.shownToastCount());
        idleUntilLaunchPlus(3000);
        Intent next = assertHandedOnToMain(splash);
        // The handed-on intent is enough to build Mainactivity with its native frame.
        Mainactivity main = Robolectric.buildActivity(Mainactivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.native_frame));
    }

    @Test
    public void admobInterstitialIsShownAndClosingItOpensMain() {
        RaiseConfig.admob_inter = "ca-app-pub-1/1";
        RaiseConfig.fb_inter = "1_1";
        SplashActivity splash = launch();
        // Delivers the load, the display and the dismissal in one idle.
        mainLooper.idle();
        assertHandedOnToMain(splash);
        // Not loaded because it was shown, and the Audience Network ad was never created.
        assertFalse(splash.interstitial.isLoaded());
        assertNull(splash.Fb_i);
    }

    @Test
    public void failedAdmobFallsBackToFacebookOnlyWhenItsIdIsSet() {
        // AdMob fails and the Audience Network id is set, so that ad is loaded and shown.
        RaiseConfig.admob_inter = "not-an-admob-id";
        RaiseConfig.fb_inter = "1_1";
        SplashActivity splash = launch();
        mainLooper.idle();
        assertHandedOnToMain(splash);
        assertFalse(splash.Fb_i.isAdLoaded());

        // Same failure without an Audience Network id: no ad object is made and the splash still
        // hands on.
        RaiseConfig.fb_inter = "";
        splash = launch();
        mainLooper.idle();
        assertHandedOnToMain(splash);
        assertNull(splash.Fb_i);
    }

    @Test
    public void facebookOnlyIsShownOrOnErrorOpensMainAfterOneSecond() {
        RaiseConfig.fb_inter = "1_1";
        SplashActivity splash = launch();
        mainLooper.idle();
        assertHandedOnToMain(splash);
        assertFalse(splash.Fb_i.isAdLoaded());

        // An id not in the digits_digits form fails to load, and the splash waits a further second
        // after the error before handing on.
        RaiseConfig.fb_inter = "not-a-placement";
        splash = launch();
        mainLooper.idle();
        assertStaysOnSplash(splash);
        // Exactly one second more.
        mainLooper.idleFor(Duration.ofMillis(1000));
        assertHandedOnToMain(splash);
    }
}
