/*
 * Checks which view RaiseNativeAd puts in Mainactivity's native_frame. AdMob's UnifiedNativeAdView
 * goes in when its id loads, and the Audience Network NativeAdLayout goes in when AdMob fails and
 * an Audience Network id is set. Nothing goes in when both ids are empty. The SDKs answer on the
 * main looper, so frameOfMainScreen idles it after setup before the frame is read.
 */
package com.dorronor.videoeditor.Common_Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorronor.videoeditor.Mainactivity;
import com.dorronor.videoeditor.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The native ad in Mainactivity's frame. */
@RunWith(RobolectricTestRunner.class)
public class RaiseNativeAdTest {

    @Before
    public void setUp() {
        AdSettings.clear();
    }

    private FrameLayout frameOfMainScreen() {
        Mainactivity screen = Robolectric.buildActivity(Mainactivity.class).setup().get();
        // Delivers the native ad answers posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.native_frame);
    }

    @Test
    public void admobNativeAdFillsTheFrame() {
        RaiseConfig.admob_native = "ca-app-pub-1/3";
        RaiseConfig.fb_native = "1_3";
        FrameLayout frame = frameOfMainScreen();
        // Both ids are set, yet there is only one child, so the AdMob ad was used alone.
        assertEquals(1, frame.getChildCount());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) frame.getChildAt(0);
        assertTrue(((TextView) ad.getHeadlineView()).getText().length() > 0);
        assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
        // The price view keeps its space (INVISIBLE), while the icon view is taken out of the
        // layout (GONE).
        assertEquals("no price", View.INVISIBLE, ad.getPriceView().getVisibility());
        assertEquals("no icon", View.GONE, ad.getIconView().getVisibility());
    }

    @Test
    public void facebookNativeAdFillsTheFrameWhenAdmobFails() {
        // An AdMob id that fails to load, so the Audience Network id is tried.
        RaiseConfig.admob_native = "not-an-admob-id";
        RaiseConfig.fb_native = "1_3";
        FrameLayout frame = frameOfMainScreen();
        assertEquals(1, frame.getChildCount());
        NativeAdLayout ad = (NativeAdLayout) frame.getChildAt(0);
        // The title is looked up by native_ad_title inside the ad's inflated layout.
        TextView title = ad.findViewById(R.id.native_ad_title);
        assertTrue(title.getText().length() > 0);
    }

    @Test
    public void frameStaysEmptyWithoutNativeIds() {
        // AdSettings.clear leaves both native ids empty.
        assertEquals(0, frameOfMainScreen().getChildCount());
    }
}
