/*
 * Shows a splash screen that tries to show one full-screen interstitial ad, then opens
 * Mainactivity and finishes. Ad unit ids live in static RaiseConfig fields: Localload fills them
 * from the RaiseSql table before any ad is chosen, and GetAdId later refreshes both the table and
 * the fields from a remote JSON reply. The ad path prefers AdMob, falls back to Facebook when
 * AdMob fails or has no id, and waits on a timer when neither is configured or the device is
 * offline. Every path ends in callIntent.
 */
package com.dorronor.videoeditor;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.dorronor.videoeditor.Common_Ads.RaiseConfig;
import com.dorronor.videoeditor.Common_Ads.RaiseDecrypt;
import com.dorronor.videoeditor.Common_Ads.RaiseSql;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Kept as a field so the Facebook load callback can call show() on the same instance it
     * loaded.
     */
    public InterstitialAd Fb_i;

    /**
     * AdMob interstitial, held as a field so the listener's onAdLoaded can show it and
     * requestNewInterstitial can load it.
     */
    public com.google.android.gms.ads.InterstitialAd interstitial;

    /**
     * Local ad-id store shared by Localload (read) and GetAdId (delete, then insert).
     */
    public RaiseSql sql;

    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = SplashActivity.this;

        // The store must exist before Localload, which reads it on the next line.
        sql=new RaiseSql(SplashActivity.this);
        // Loads cached ids before the ad choice below, so this launch uses the ids saved by an
        // earlier GetAdId reply, not the ones fetched on this run.
        Localload();



        if (isOnline()) {

            // An empty AdMob id skips AdMob entirely; the Facebook branch below is then tried.
            if (!RaiseConfig.admob_inter.isEmpty()) {
                interstitial=new com.google.android.gms.ads.InterstitialAd(context);
                try {

                    interstitial.setAdUnitId(RaiseConfig.admob_inter);

                    // The listener is attached before requestNewInterstitial so the load callbacks
                    // are in place when loading starts.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            // Navigation happens only after the user dismisses the ad, not when it
                            // appears.
                            callIntent();

                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // Shows the ad as soon as it loads; the splash stays up until
                            // onAdClosed.
                            interstitial.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);


                            // AdMob failed, so the Facebook id is tried as a second source; an
                            // empty id goes straight on to the main screen.
                            if (!RaiseConfig.fb_inter.isEmpty()) {

                                Fb_i = new InterstitialAd(context, RaiseConfig.fb_inter);

                                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        callIntent();
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {

                                        // After a Facebook error, waits one second, then moves on,
                                        // so a failed load still leaves the splash.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                callIntent();


                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        Fb_i.show();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                };
                                Fb_i.loadAd(
                                        Fb_i.buildLoadAdConfig()
                                                .withAdListener(interstitialAdListener)
                                                .build());


                            } else {
                                // no fallback ad configured, move on
                                callIntent();
                            }

                        }
                    });
                    requestNewInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (!RaiseConfig.fb_inter.isEmpty()) {

                // Reached only when the AdMob id is empty but a Facebook id exists; the listener
                // below behaves the same as the fallback one above.
                Fb_i = new InterstitialAd(context, RaiseConfig.fb_inter);

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        callIntent();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                callIntent();


                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Fb_i.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                Fb_i.loadAd(
                        Fb_i.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());


            } else {

                // With no ad id of either kind, the splash simply stays up for three seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        callIntent();


                    }
                }, 3000);

            }

            // Runs after the ad request has started, so the ids it fetches are saved for the next
            // launch and for any code reading RaiseConfig afterward.
            GetAdId();


        } else {
            // Offline: no ad and no remote refresh; the ids loaded by Localload stay in
            // RaiseConfig.
            Toast.makeText(context, "No Internet Connection!!", Toast.LENGTH_SHORT).show();


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    callIntent();
                }
            }, 3000);
        }


    }


    private void GetAdId() {
        // POSTs to a decoded address with the package name appended, so the reply is specific to
        // this app.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String web_link = RaiseDecrypt.Decrypt("\u00c2\u00ce\u00ce\u00ca\u00d6\u00d7\u00d7\u00bb\u00ca\u00be\u00bb\u00ce\u00bb\u00d8\u00c3\u00c8\u00d7\u00be\u00c2\u00cc\u00cf\u00d0\u00bb\u00ca\u00ca\u00cd\u00d7\u00bb\u00be\u00d0\u00bf\u00cc\u00ce\u00c3\u00cd\u00bf\u00db\u00c3\u00be\u00d7\u00be\u00c2\u00cc\u00cf\u00d0\u00bb\u00ca\u00ca\u00cd\u00d8\u00ca\u00c2\u00ca\u00da\u00ca\u00c5\u00c1\u00d9") + getPackageName();
        StringRequest request = new StringRequest(Request.Method.POST, web_link, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must be a JSON object with a "message" array of ad-id objects; any
                    // missing key throws JSONException.
                    JSONArray jsonArray = jsonObject.getJSONArray("message");

                    // Clears the table before inserting, so the table ends up holding exactly the
                    // rows from this reply.
                    sql.deletead();
                    // Each element overwrites every RaiseConfig field and adds one row; with two
                    // elements, two rows are stored and RaiseConfig keeps the second element's
                    // values.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        RaiseConfig.admob_banner = jsonObject1.getString("admob_banner");
                        RaiseConfig.admob_inter = jsonObject1.getString("admob_inter");
                        RaiseConfig.admob_banner1 = jsonObject1.getString("admob_banner1");
                        RaiseConfig.admob_inter1 = jsonObject1.getString("admob_inter1");
                        RaiseConfig.admob_native = jsonObject1.getString("admob_native");
                        RaiseConfig.fb_banner = jsonObject1.getString("fb_banner");
                        RaiseConfig.fb_inter = jsonObject1.getString("fb_inter");
                        RaiseConfig.fb_banner1 = jsonObject1.getString("fb_banner1");
                        RaiseConfig.fb_inter1 = jsonObject1.getString("fb_inter1");
                        RaiseConfig.fb_native = jsonObject1.getString("fb_native");
                        RaiseConfig.weblink = jsonObject1.getString("web_link");

                        RaiseConfig.adfreq = jsonObject1.getString("adfreq");
                        // Argument order here matches the column indexes 0 to 11 that Localload
                        // reads back.
                        sql.insertad(RaiseConfig.admob_banner,RaiseConfig.admob_inter,RaiseConfig.admob_banner1,RaiseConfig.admob_inter1
                                ,RaiseConfig.admob_native,RaiseConfig.fb_banner,RaiseConfig.fb_inter,RaiseConfig.fb_banner1,RaiseConfig.fb_inter1
                                ,RaiseConfig.fb_native,RaiseConfig.weblink,RaiseConfig.adfreq);

                    }


                } catch (JSONException e) {
                    // On a malformed reply, RaiseConfig is reloaded from whatever the table now
                    // holds.
                    Localload();
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network or server errors keep the cached ids by reloading them from the table.
                Localload();

            }
        });
        requestQueue.add(request);


    }

    /**
     * Copies cached ids from the table into RaiseConfig by column index; with several rows the
     * last one wins, and an empty cursor leaves RaiseConfig unchanged.
     */
    private void Localload() {
        Cursor c=sql.showad();
        while(c.moveToNext()){
            RaiseConfig.admob_banner = c.getString(0);
            RaiseConfig.admob_inter = c.getString(1);
            RaiseConfig.admob_banner1 = c.getString(2);
            RaiseConfig.admob_inter1 = c.getString(3);
            RaiseConfig.admob_native = c.getString(4);
            RaiseConfig.fb_banner = c.getString(5);
            RaiseConfig.fb_inter = c.getString(6);
            RaiseConfig.fb_banner1 = c.getString(7);
            RaiseConfig.fb_inter1 = c.getString(8);
            RaiseConfig.fb_native = c.getString(9);
            RaiseConfig.weblink = c.getString(10);
            RaiseConfig.adfreq = c.getString(11);


        }
        // Closes the cursor once all rows have been read.
        c.close();


    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting());
    }

    /**
     * Sends a default AdMob request; the result arrives through the listener set in onCreate.
     */
    private void requestNewInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        interstitial.loadAd(adRequest);

    }
    /**
     * Opens Mainactivity and finishes the splash so Back does not return to it.
     */
    private void callIntent() {
        startActivity(new Intent(SplashActivity.this, Mainactivity.class));
        finish();
    }
}
