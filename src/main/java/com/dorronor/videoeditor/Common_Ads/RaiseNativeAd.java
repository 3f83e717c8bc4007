/*
 * Loads one native ad into a caller-supplied FrameLayout for a given activity. AdMob is tried
 * first when admob_native is set, and if that request fails, or no AdMob id exists, it falls back
 * to an Audience Network native ad. In each path the loaded ad's assets are bound into an inflated
 * layout, and the container's old views are replaced. The AdMob ad is kept in a field so the next
 * load can destroy it.
 */
package com.dorronor.videoeditor.Common_Ads;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.dorronor.videoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class RaiseNativeAd {

    private Activity context;
    /**
     * The AdMob ad currently shown, kept so a newer ad can destroy it before taking its place.
     */
    private UnifiedNativeAd nativeAd;
    private FrameLayout frameLayout;

    public RaiseNativeAd(Activity activity, FrameLayout layout) {
        this.context = activity;
        this.frameLayout = layout;
    }

    /**
     * Call once per container fill. The return after the AdMob request stops an immediate Audience
     * Network load while AdMob is still pending. The fallback happens only from onAdFailedToLoad.
     */
    public void load_Native_Ad() {

        if (!RaiseConfig.admob_native.isEmpty()) {

            AdLoader.Builder builder = new AdLoader.Builder(context, RaiseConfig.admob_native);

            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    // Show the ad.
                    if (context.isDestroyed()) {
                        // A destroyed activity can no longer host views, so the ad is released and
                        // nothing is attached.
                        unifiedNativeAd.destroy();
                        return;
                    }
                    if (nativeAd != null) {
                        // Only one AdMob native ad is held at a time. The previous one is
                        // destroyed before it is replaced.
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    // Inflated without a parent. The view is attached to frameLayout only at the
                    // end of this callback.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) context.getLayoutInflater()
                            .inflate(R.layout.google_native, null);

                    // Registered first because getMediaView below relies on it when the media
                    // content is set.
                    adView.setMediaView(adView.findViewById(R.id.ad_media));

                    // Register the view used for each individual asset.
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                    // The headline is guaranteed to be in every UnifiedNativeAd.
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                    adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                    // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                    // check before trying to display them.
                    if (nativeAd.getBody() == null) {
                        adView.getBodyView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null) {
                        adView.getCallToActionView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    if (nativeAd.getIcon() == null) {
                        // The icon uses GONE, which collapses its space, while the other optional
                        // assets use INVISIBLE and keep their layout slot.
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                    }

                    if (nativeAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                    }

                    if (nativeAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView())
                                .setRating(nativeAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }

                    // This method tells the Google Mobile Ads SDK that you have finished populating your
                    // native ad view with this native ad.
                    adView.setNativeAd(nativeAd);

                    // Get the video controller for the ad. One will always be provided, even if the ad doesn't
                    // have a video asset.
                    VideoController vc = nativeAd.getVideoController();

                    // The callback only calls super, so videos play with the SDK's default
                    // behaviour.
                    if (vc.hasVideoContent()) {
                        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                        // VideoController will call methods on this object when events occur in the video
                        // lifecycle.
                        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                                // Publishers should allow native ads to complete video playback before
                                // refreshing or replacing them with another ad in the same UI location.
                                super.onVideoEnd();
                            }
                        });
                    }
                    // Clears earlier ads so the container shows only the newest one.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            // Native video assets start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            builder.withAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("Ads_Not_loaded", loadAdError.getMessage());
                    // A failed AdMob request triggers at most one Audience Network request per
                    // load_Native_Ad call.
                    Load_Fb_Native();
                }
            }).build().loadAd(new AdRequest.Builder().build());

            return;
        }
        Load_Fb_Native();
    }

    /**
     * If fb_native is empty, nothing is loaded and the container keeps its current views.
     */
    private void Load_Fb_Native() {
        if (!RaiseConfig.fb_native.isEmpty()) {

            // A local variable, so the listener compares callbacks against this specific ad
            // instance.
            NativeAd fb_nativeAd = new NativeAd(context, RaiseConfig.fb_native);

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    if (fb_nativeAd != ad) {
                        // Ignores load callbacks that belong to any other ad instance.
                        return;
                    }

                    // Inflate Native Ad into Container
                    fb_nativeAd.unregisterView();

                    NativeAdLayout adView = new NativeAdLayout(context);

                    // Without a container, the ad layout is still built and registered but never
                    // attached to the screen.
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }

                    LayoutInflater inflater = LayoutInflater.from(context);
                    LinearLayout ad_view = (LinearLayout) inflater.inflate(R.layout.facebook_native, adView, false);
                    adView.addView(ad_view);

                    LinearLayout adChoicesContainer = ad_view.findViewById(R.id.ad_choices_container);
                    // The ad choices control is placed first in its container, which is cleared
                    // beforehand so repeated loads do not stack controls.
                    AdOptionsView adOptionsView = new AdOptionsView(context, fb_nativeAd, adView);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);


                    // Set the Text.
                    com.facebook.ads.MediaView nativeAdIcon = ad_view.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = ad_view.findViewById(R.id.native_ad_title);
                    com.facebook.ads.MediaView nativeAdMedia = ad_view.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = ad_view.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = ad_view.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = ad_view.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = ad_view.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(fb_nativeAd.getAdvertiserName());
                    nativeAdBody.setText(fb_nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(fb_nativeAd.getAdSocialContext());
                    // The button is hidden when the ad has no call to action, but its text is
                    // still set.
                    nativeAdCallToAction.setVisibility(fb_nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(fb_nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(fb_nativeAd.getSponsoredTranslation());
                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    // Only the title and the call-to-action button are registered as clickable.
                    // Body, social context and media do not open the ad.
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Register the Title and CTA button to listen for clicks.
                    fb_nativeAd.registerViewForInteraction(
                            ad_view,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            fb_nativeAd.loadAd(fb_nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build());
        }
    }

}
