// Stand-in for the Audience Network SDK (stubs/, see README): only what the app calls, no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A filled stand-in native ad carries placeholder texts. */
public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AdLoadConfig<NativeAdListener> buildLoadAdConfig() {
        return new AdLoadConfig<>();
    }

    public void loadAd(AdLoadConfig<NativeAdListener> config) {
        config.answer(this, placementId, () -> {
        });
    }

    public String getAdvertiserName() {
        return "Stand-in Audience Network native ad";
    }

    public String getAdBodyText() {
        return "Placeholder body";
    }

    public String getAdSocialContext() {
        return "Placeholder social context";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Empty, so clicks and impressions are never tracked and onAdClicked and onLoggingImpression
     * never fire, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
