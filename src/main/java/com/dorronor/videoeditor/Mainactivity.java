/*
 * Sets the layout first so that native_frame exists when it is looked up, then starts the app
 * singleton's interstitial preload and a native ad load into that frame.
 */
package com.dorronor.videoeditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.videoeditor.Common_Ads.RaiseBaseApp;
import com.dorronor.videoeditor.Common_Ads.RaiseNativeAd;

/**
 * Main screen opened by the splash: preloads the interstitials and shows a native ad in its frame.
 */
public class Mainactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RaiseBaseApp.getInstance().AdLoad();
        new RaiseNativeAd(this, findViewById(R.id.native_frame)).load_Native_Ad();
    }
}
