/*
 * Starts the Audience Network SDK for the context's app, and skips the call when isInitialized
 * already reports it started, so calling it again does nothing.
 */
package com.dorronor.videoeditor.Common_Ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the Audience Network SDK once for the app; called by RaiseBaseApp.onCreate.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
