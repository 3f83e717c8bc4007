// Stand-in for the AdMob SDK (stubs/, see README): only what the app calls, no network.
package com.google.android.gms.ads;

/**
 * Only a message, no code.
 */
public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
