/*
 * Static ad configuration shared by RaiseBaseApp and RaiseNativeAd. An empty id string turns off
 * that ad slot.
 */
package com.dorronor.videoeditor.Common_Ads;

public class RaiseConfig {

    public static boolean islocal = false;

    // ------ Ads Config -------
    public static String  admob_inter = "", fb_inter = "", admob_banner = "", fb_banner = "",
            admob_native = "", fb_native = "", adfreq = "0";
    public static String  admob_inter1 = "", fb_inter1 = "", admob_banner1 = "", fb_banner1 = "";
    /**
     * Package-private counter that the RaiseBaseApp call methods raise and reset.
     */
    static int clickCnt=0;
    public static boolean islive = false;
    public static String weblink = "";
}
