// Stand-in for the Audience Network SDK (stubs/, see README): only what the app calls, no network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Context initializedApp;

    public static void initialize(Context context) {
        initializedApp = context.getApplicationContext();
    }

    public static boolean isInitialized(Context context) {
        // True only for the app initialised last, whereas the SDK reports one state for the whole
        // process.
        return initializedApp == context.getApplicationContext();
    }
}
