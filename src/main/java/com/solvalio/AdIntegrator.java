/*
 * Bridges a Cocos2d-x game to the IronSource ads SDK through static methods, sharing a weak
 * reference to the game activity and one banner view. initBridge must run first to store the
 * activity. initAds then, on the UI thread, adds a hidden banner over the content view, starts
 * loading it, and sets up interstitial and rewarded video listeners that request new ads after
 * each one closes. Show and hide methods post to the UI thread and return at once, while the
 * availability checks run on the caller's thread. Rewarded video end and reward events are passed
 * back to native game code.
 */
package com.solvalio;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.eltedor.superheroes_rangers_dash.ResData;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdIntegrator {
    /**
     * It is weak so the bridge does not keep the activity alive. It is null until initBridge runs,
     * and each method that posts to the UI thread reads it through get().
     */
    private static WeakReference<Cocos2dxActivity> activity;
    /**
     * Created inside the UI-thread runnable of initAds. It stays null until that runnable has run,
     * so the banner methods rely on it having completed.
     */
    private static IronSourceBannerLayout banner;

    public static void initBridge(Cocos2dxActivity a){
        AdIntegrator.activity = new WeakReference<>(a);
    }

    /**
     * All setup is posted to the UI thread because it creates and attaches views, so this call
     * returns before any of that work runs.
     */
    public static void initAds(){
        AdIntegrator.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity's content FrameLayout gets a new RelativeLayout, so the banner can
                // be placed by relative rules on top of the game view.
                FrameLayout fl = AdIntegrator.activity.get().findViewById(android.R.id.content);
                final RelativeLayout bannerLayout = new RelativeLayout(AdIntegrator.activity.get());
                fl.addView(bannerLayout);

                // Wrap-content size, with rules for the bottom edge and for centring within
                // bannerLayout.
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // The SDK is initialised with the app key from ResData, so ResData.init must have
                // run before this runnable executes.
                IronSource.init(AdIntegrator.activity.get(), ResData.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);

                Log.d("nBannerID", IronSource.AD_UNIT.BANNER + "");

                // context and banner sizes IronSource Banner ads will use
                banner = IronSource.createBanner(AdIntegrator.activity.get(), ISBannerSize.SMART);

                banner.setLayoutParams(layoutParams);
                bannerLayout.addView(banner);
                // The banner is attached but left invisible until showBanner switches it to
                // VISIBLE. INVISIBLE, unlike GONE, still keeps its layout space.
                banner.setVisibility(View.INVISIBLE);

                banner.setBannerListener(new BannerListener() {
                    @Override
                    public void onBannerAdLoaded() {
                        // called when Banner ad is loaded
                    }

                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) {
                        // called when Banner ad is failed to load
                        banner.removeAllViews();
                        Log.d("bannerError", "onBannerAdLoadFailed: " + error.getErrorMessage());
                    }

                    @Override
                    public void onBannerAdClicked() {
                        // called when Banner ad is clicked
                    }

                    @Override
                    public void onBannerAdScreenPresented() {
                        // called when a full screen content is about to be presented due to user interaction with the ad.
                    }

                    @Override
                    public void onBannerAdScreenDismissed() {
                        // called when full screen content is about to be dismissed
                    }

                    @Override
                    public void onBannerAdLeftApplication() {
                        // called when the user is about to leave the application due to user interaction with the ad.
                    }
                });
                // The load is requested only after the listener is attached, so load results reach
                // it. The banner id comes from ResData.
                IronSource.loadBanner(banner, ResData.getIronSourceBannerId());


                // Interstitial and rewarded video setup run here, on the UI thread, after the
                // banner is in place.
                AdIntegrator.initInterstitial();
                AdIntegrator.initRewardVideo();
            }
        });
    }

    // Implemented in native code; tells the game that a rewarded video has finished.
    public native static boolean rewardedVideoDidEnd();

    /**
     * Requests the first interstitial and installs a listener that requests another after a failed
     * load, a close or a successful show. This keeps a request outstanding for showInterstitial
     * and showFullScreen.
     */
    public static void initInterstitial(){
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {}

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                // Asks for a new interstitial right after a failed load.
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdOpened() {}

            @Override
            public void onInterstitialAdClosed() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
    }

    /**
     * Requests a rewarded video and installs a listener that asks for the next one when a video
     * closes. The listener also forwards end and reward events to native code.
     */
    public static void initRewardVideo(){
        IronSource.loadRewardedVideo();
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                IronSource.loadRewardedVideo();
            }

            @Override
            public void onRewardedVideoAdStarted() {

            }

            @Override
            public void onRewardedVideoAdEnded() {
                // Both this callback and onRewardedVideoAdRewarded call rewardedVideoDidEnd, and
                // the native return value is not used.
                rewardedVideoDidEnd();
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                rewardedVideoDidEnd();
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {

            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {

            }
        });
    }

    /**
     * True while the banner is shown, false while it is hidden.
     */
    public static boolean isBannerVisible(){
        // Reads visibility on the caller's thread without posting. Right after showBanner or
        // hideBanner it can still report the old state until the UI thread runs the posted change.
        // It throws a NullPointerException if initAds has not yet created the banner.
        return banner.getVisibility() == View.VISIBLE;
    }

    /**
     * The change is posted to the UI thread because views may only be changed there, and banner
     * must already exist when the runnable runs.
     */
    public static void showBanner(){
        AdIntegrator.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideBanner(){
        AdIntegrator.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                banner.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Does nothing if no interstitial has loaded yet. Otherwise it passes the interstitial id from
     * ResData to the SDK's show call.
     */
    public static void showInterstitial(){
        AdIntegrator.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(IronSource.isInterstitialReady()){
                    IronSource.showInterstitial(ResData.getIronSourceInterstitialId());
                }
            }
        });
    }

    public static boolean buttonVisible(){return true;}
    public static void buttonActivated(){}

    /**
     * Same behaviour as showInterstitial: shows a ready interstitial on the UI thread, and
     * otherwise does nothing.
     */
    public static void showFullScreen(){
        AdIntegrator.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(IronSource.isInterstitialReady()){
                    IronSource.showInterstitial(ResData.getIronSourceInterstitialId());
                }
            }
        });
    }

    /**
     * Whether the SDK has a rewarded video ready to show.
     */
    public static boolean isRewardedVideoAvialable(){
        // Queries the SDK directly on the calling thread rather than posting to the UI thread.
        return IronSource.isRewardedVideoAvailable();
    }

    /**
     * Availability is checked again on the UI thread, as it may have changed since the caller's
     * check. If no video is ready, nothing is shown and no native callback follows from this call.
     */
    public static void showRewardedVideo(){
        AdIntegrator.activity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(IronSource.isRewardedVideoAvailable()){
                    IronSource.showRewardedVideo(ResData.getIronSourceRewardId());
                }
            }
        });
    }
}
