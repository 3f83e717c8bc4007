// Stand-in for the Audience Network SDK (stubs/, see README): only what the app calls, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Ignores the ad and the layout and draws nothing, unlike the SDK's view, which shows the
     * AdChoices icon.
     */
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
