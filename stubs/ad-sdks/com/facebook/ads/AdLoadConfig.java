// Stand-in for the Audience Network SDK (stubs/, see README): only what the app calls, no network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What buildLoadAdConfig() builds and loadAd() takes: the listener of one load. */
public class AdLoadConfig<L extends AdListener> {
    L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }

    /**
     * Answers on the main looper, as the SDK does: a placement id of the network's form fills,
     * any other fails with an error naming it.
     */
    void answer(Ad ad, String placementId, Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.matches("\\d+_\\d+")) {
                fill.run();
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("No fill for placement " + placementId));
            }
        });
    }
}
