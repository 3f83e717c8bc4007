/*
 * Application subclass that starts the Google Mobile Ads and Audience Network SDKs and then gates
 * navigation actions behind interstitial ads. After RaiseConfig holds the ad ids, a caller runs
 * getInstance().AdLoad(), which prepares up to two AdMob and two Audience Network interstitials in
 * two pairs. Each IntentCall, AdBackCall or AdCall variant raises the shared RaiseConfig.clickCnt.
 * Once the count reaches adfreq, the call tries to show the matching pair's ad, and otherwise runs
 * the action at once. The intent, activity and action code of the latest show request stay in
 * fields, so the ad-closed listeners can finish that action through strAct and then reload the ad.
 */
package com.dorronor.videoeditor.Common_Ads;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class RaiseBaseApp extends Application {
    /**
     * Pending-action state, written by InterAdShow and InterAdShow_1 and read by strAct after an
     * ad closes. Each new show request overwrites it, so the action that runs is the one from the
     * latest request.
     */
    Intent intent;
    AppCompatActivity mactivity;
    /**
     * Action code for strAct: 1 starts the stored intent and 2 finishes the stored activity. The
     * callers also pass 4, which matches no branch, so closing the ad then only reloads it.
     */
    int pri;

    /**
     * These stay null until AdLoad runs with the matching RaiseConfig id set, and InterAdShow
     * checks for that null.
     */
    public InterstitialAd admInterAd, admInterAd_1;
    public com.facebook.ads.InterstitialAd fbInterAd, fbInterAd_1;


    /**
     * Set in the constructor and again in onCreate. getInstance returns null only before the
     * Application object has been constructed.
     */
    public static RaiseBaseApp mInstance;
    public RaiseBaseApp() {
        mInstance = this;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;


        // Installs multidex support before the ad SDKs below load their classes.
        MultiDex.install(this);
        // The completion callback is empty. AdLoad is a separate call and does not wait for this
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });
        AudienceNetworkInitializeHelper.initialize(this);

    }




    public static synchronized RaiseBaseApp getInstance() {
        return mInstance;
    }

    /**
     * Reads the RaiseConfig ids at call time, so it must run after they are filled. Calling it
     * again replaces every configured ad object with a new one.
     */
    public void AdLoad() {
        myAdLoad();
        myFbAdLoad();
        myAdLoad_1();
        myFbAdLoad_1();
    }

    private void myAdLoad() {

        if (!RaiseConfig.admob_inter.isEmpty()) {
            admInterAd = new InterstitialAd(this);
            try {
                admInterAd.setAdUnitId(RaiseConfig.admob_inter);
                admInterAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts reloading before the pending action runs, so a fresh ad can be
                        // ready for the next threshold.
                        requestNewInterstitial();
                        strAct(pri);
                    }
                });
                requestNewInterstitial();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void myAdLoad_1() {

        if (!RaiseConfig.admob_inter1.isEmpty()) {
            admInterAd_1 = new InterstitialAd(this);
            try {
                admInterAd_1.setAdUnitId(RaiseConfig.admob_inter1);
                admInterAd_1.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        requestNewInterstitial_1();
                        strAct(pri);
                    }
                });
                requestNewInterstitial_1();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dereferences admInterAd without a check. It is reached only after myAdLoad has created that
     * object.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admInterAd.loadAd(adRequest);

    }
    private void requestNewInterstitial_1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        admInterAd_1.loadAd(adRequest);

    }

    /**
     * When an ad is dismissed, myFbAdLoad runs again and builds a whole new InterstitialAd object,
     * unlike the AdMob path, which reloads the same object.
     */
    private void myFbAdLoad() {
        if (!RaiseConfig.fb_inter.isEmpty()) {
            fbInterAd = new com.facebook.ads.InterstitialAd(this, RaiseConfig.fb_inter);

            InterstitialAdListener fbAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    myFbAdLoad();
                    strAct(pri);
                }

                // Load errors are ignored. isAdLoaded then stays false, so show requests fall
                // through to strAct.
                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbInterAd.loadAd(fbInterAd.buildLoadAdConfig()
                    .withAdListener(fbAdListener).build());
        }
    }
    private void myFbAdLoad_1() {
        if (!RaiseConfig.fb_inter1.isEmpty()) {
            fbInterAd_1 = new com.facebook.ads.InterstitialAd(this, RaiseConfig.fb_inter1);

            InterstitialAdListener fbAdListener_1 = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    myFbAdLoad_1();
                    strAct(pri);
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            fbInterAd_1.loadAd(fbInterAd_1.buildLoadAdConfig()
                    .withAdListener(fbAdListener_1).build());
        }
    }


    /**
     * AdMob takes precedence: if admob_inter is set and admInterAd exists, the Audience Network ad
     * is never tried, even when the AdMob ad is not loaded. For example, with admob_inter set but
     * not yet loaded, this goes straight to strAct and fbInterAd is ignored.
     */
    private void InterAdShow(Intent intent, AppCompatActivity mactivity, int pri) {
        this.intent = intent;
        this.mactivity = mactivity;
        this.pri = pri;
        if (!RaiseConfig.admob_inter.isEmpty() && admInterAd != null) {
            if (admInterAd.isLoaded()) {
                admInterAd.show();
                // The counter is reset here only when an ad shows, and every caller resets it
                // again after this method returns.
                RaiseConfig.clickCnt = 0;
            } else {
                strAct(pri);
            }
        } else if (!RaiseConfig.fb_inter.isEmpty() && fbInterAd != null) {
            if (fbInterAd.isAdLoaded()) {
                fbInterAd.show();
                RaiseConfig.clickCnt = 0;
            } else {
                strAct(pri);
            }
        } else {
            strAct(pri);
        }
    }

    private void InterAdShow_1(Intent intent, AppCompatActivity mactivity, int pri) {
        this.intent = intent;
        this.mactivity = mactivity;
        this.pri = pri;
        if (!RaiseConfig.admob_inter1.isEmpty() && admInterAd_1 != null) {
            if (admInterAd_1.isLoaded()) {
                admInterAd_1.show();
                RaiseConfig.clickCnt = 0;
            } else {
                strAct(pri);
            }
        } else if (!RaiseConfig.fb_inter1.isEmpty() && fbInterAd_1 != null) {
            if (fbInterAd_1.isAdLoaded()) {
                fbInterAd_1.show();
                RaiseConfig.clickCnt = 0;
            } else {
                strAct(pri);
            }
        } else {
            strAct(pri);
        }
    }

    /**
     * With adfreq "3", the first and second calls do nothing and the third tries an ad with code
     * 4. If adfreq is "0", no ad is ever shown. A non-numeric adfreq makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void AdCall(AppCompatActivity activity) {
        RaiseConfig.clickCnt++;
        if (RaiseConfig.clickCnt >= Integer.parseInt(RaiseConfig.adfreq)
                && Integer.parseInt(RaiseConfig.adfreq) != 0) {

            InterAdShow(null, activity, 4);
            RaiseConfig.clickCnt = 0;
        }
    }
    public void AdCall1(AppCompatActivity activity) {
        RaiseConfig.clickCnt++;
        if (RaiseConfig.clickCnt >= Integer.parseInt(RaiseConfig.adfreq)
                && Integer.parseInt(RaiseConfig.adfreq) != 0) {

            InterAdShow_1(null, activity, 4);
            RaiseConfig.clickCnt = 0;
        }
    }

    /**
     * Below the threshold the activity finishes at once. At the threshold, the finish waits for
     * strAct, either after the ad is dismissed or immediately if no ad is ready.
     */
    public void AdBackCall(final AppCompatActivity activity) {
        RaiseConfig.clickCnt++;
        if (RaiseConfig.clickCnt >= Integer.parseInt(RaiseConfig.adfreq)
                && Integer.parseInt(RaiseConfig.adfreq) != 0) {
            InterAdShow(null, activity, 2);
            RaiseConfig.clickCnt = 0;
        } else {
            activity.finish();
        }
    }

    public void AdBackCall1(final AppCompatActivity activity) {
        RaiseConfig.clickCnt++;
        if (RaiseConfig.clickCnt >= Integer.parseInt(RaiseConfig.adfreq)
                && Integer.parseInt(RaiseConfig.adfreq) != 0) {
            InterAdShow_1(null, activity, 2);
            RaiseConfig.clickCnt = 0;
        } else {
            activity.finish();
        }
    }

    /**
     * Both branches launch the intent through this Application's startActivity, not through the
     * passed activity.
     */
    public void IntentCall(Intent intent, AppCompatActivity activity) {
        RaiseConfig.clickCnt++;
        if (RaiseConfig.clickCnt >= Integer.parseInt(RaiseConfig.adfreq)
                && Integer.parseInt(RaiseConfig.adfreq) != 0) {
            InterAdShow(intent, activity, 1);
            RaiseConfig.clickCnt = 0;
        } else {
            startActivity(intent);
        }
    }

    public void IntentCall1(Intent intent, AppCompatActivity activity) {
        RaiseConfig.clickCnt++;
        if (RaiseConfig.clickCnt >= Integer.parseInt(RaiseConfig.adfreq)
                && Integer.parseInt(RaiseConfig.adfreq) != 0) {
            InterAdShow_1(intent, activity, 1);
            RaiseConfig.clickCnt = 0;
        } else {
            startActivity(intent);
        }
    }


    /**
     * Each action needs its stored target to be non-null. Any other code, such as 4, does nothing.
     */
    private void strAct(int p) {
        if (p == 1 && intent != null) {
            startActivity(intent);
        }
        if (p == 2 && mactivity != null) {
            mactivity.finish();
        }
    }
}
