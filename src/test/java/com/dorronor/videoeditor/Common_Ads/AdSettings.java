/*
 * Resets the static RaiseConfig fields the tests read: every id and the web link to "", adfreq to
 * "0" and clickCnt to 0. Each chained assignment gives all the fields on its line the same empty
 * string.
 */
package com.dorronor.videoeditor.Common_Ads;

/** Test helper: RaiseConfig is static and outlives each test's app, so every test starts from its defaults. */
public class AdSettings {
    public static void clear() {
        RaiseConfig.admob_inter = RaiseConfig.fb_inter = RaiseConfig.admob_banner = "";
        RaiseConfig.fb_banner = RaiseConfig.admob_native = RaiseConfig.fb_native = "";
        RaiseConfig.admob_inter1 = RaiseConfig.fb_inter1 = RaiseConfig.admob_banner1 = "";
        RaiseConfig.fb_banner1 = RaiseConfig.weblink = "";
        RaiseConfig.adfreq = "0";
        RaiseConfig.clickCnt = 0;
    }
}
