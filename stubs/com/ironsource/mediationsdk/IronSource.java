// Stand-in for the IronSource ad SDK, which is not rebuilt here. Each load answers a second
// later on the main looper, as a network answer would, to the listener set by then: it succeeds
// when the device has a connected network and fails without one. Shows run the ad's callbacks.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {
    public enum AD_UNIT { BANNER }

    private static Context context;
    private static InterstitialListener interstitialListener;
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean interstitialReady;
    private static boolean rewardedVideoAvailable;

    /**
     * adUnits is ignored here, while the SDK sets up only the units it is given.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits){
        context = activity.getApplicationContext();
        Log.d("IronSource", "init " + appKey);
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size){
        // The size is ignored here, unlike the SDK, which lays the banner out at that size.
        return new IronSourceBannerLayout(activity);
    }

    private static boolean online(){
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static IronSourceError noNetwork(){
        return new IronSourceError("no network connection");
    }

    private static void answerLater(Runnable answer){
        new Handler(Looper.getMainLooper()).postDelayed(answer, 1000);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, String placement){
        answerLater(new Runnable() {
            @Override
            public void run() {
                if(online()){
                    View ad = new View(banner.getContext());
                    ad.setBackgroundColor(Color.GRAY);
                    banner.addView(ad, 320, 50);
                    banner.listener.onBannerAdLoaded();
                } else {
                    banner.listener.onBannerAdLoadFailed(noNetwork());
                }
            }
        });
    }

    public static void loadInterstitial(){
        answerLater(new Runnable() {
            @Override
            public void run() {
                interstitialReady = online();
                if(interstitialReady){
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(noNetwork());
                }
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener){
        interstitialListener = listener;
    }

    public static boolean isInterstitialReady(){
        return interstitialReady;
    }

    /**
     * Shows and runs its callbacks even when no interstitial is ready, unlike the SDK, which
     * reports a failed show instead.
     */
    public static void showInterstitial(String placement){
        Log.d("IronSource", "showInterstitial " + placement);
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static void loadRewardedVideo(){
        answerLater(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAvailable = online();
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
            }
        });
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener){
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable(){
        return rewardedVideoAvailable;
    }

    /**
     * Likewise runs every callback without checking availability, where the SDK would report a
     * failed show.
     */
    public static void showRewardedVideo(String placement){
        Log.d("IronSource", "showRewardedVideo " + placement);
        rewardedVideoAvailable = false;
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        rewardedVideoListener.onRewardedVideoAdClosed();
    }
}
