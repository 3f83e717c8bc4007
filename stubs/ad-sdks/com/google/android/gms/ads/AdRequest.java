// Stand-in for the AdMob SDK (stubs/, see README): only what the app calls, no network.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    /**
     * Answers on the main looper, as the SDK does: an id of AdMob's form fills, any other fails
     * with an error naming it.
     */
    void answer(String adUnitId, AdListener listener, Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Well-formed ids always fill here; real AdMob can still return no fill.
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                fill.run();
            } else {
                listener.onAdFailedToLoad(new LoadAdError("No fill for ad unit " + adUnitId));
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
