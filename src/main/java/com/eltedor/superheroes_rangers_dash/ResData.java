/*
 * Holds app and ad-network identifiers read from the app's string resources into static fields.
 * Code without a Context, such as the ad bridge, can then fetch them through static getters once
 * init has run.
 */
package com.eltedor.superheroes_rangers_dash;

import android.content.Context;

public class ResData {
    /**
     * Every field stays null until init runs, so each getter returns null before then.
     */
    private static String _app_name;
    private static String _app_id;
    private static String _ironsource_app_key;
    private static String _ironsource_banner_id;
    private static String _ironsource_interstitial_id;
    private static String _ironsource_reward_video_id;
    private static String _onesignal_id;

    public static String getAppName(){
        return _app_name;
    }

    public static String getAppId(){
        return _app_id;
    }

    public static String getIronSourceAppKey(){
        return _ironsource_app_key;
    }

    public static String getIronSourceBannerId(){
        return _ironsource_banner_id;
    }

    public static String getIronSourceInterstitialId(){
        return _ironsource_interstitial_id;
    }

    public static String getIronSourceRewardId(){
        return _ironsource_reward_video_id;
    }

    public static String getOnesignalId(){
        return _onesignal_id;
    }

    /**
     * The private constructor means the class is used only through its static members.
     */
    private ResData(){}

    /**
     * Reads each value from the given context's resources on the calling thread. Calling it again
     * re-reads all seven strings and overwrites every field.
     */
    public static void init(final Context context){
        ResData._app_name = context.getResources().getString(R.string.app_name);
        ResData._app_id = context.getResources().getString(R.string.app_id);
        ResData._ironsource_app_key = context.getResources().getString(R.string.ironsource_app_key);
        ResData._ironsource_banner_id = context.getResources().getString(R.string.ironsource_banner_id);
        ResData._ironsource_interstitial_id = context.getResources().getString(R.string.ironsource_interstitial_id);
        ResData._ironsource_reward_video_id = context.getResources().getString(R.string.ironsource_reward_video_id);
        ResData._onesignal_id = context.getResources().getString(R.string.onesignal_id);
    }
}
