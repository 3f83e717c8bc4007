// Stand-in for the AdMob SDK (stubs/, see README): only what the app calls, no network.
package com.google.android.gms.ads;

public class VideoController {
    /** The stand-in's native ads carry no video. */
    public boolean hasVideoContent() {
        return false;
    }

    /**
     * Ignored, so no video callback ever fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
