/*
 * Runs the game activity under Robolectric with the stub ad SDK and checks how AdIntegrator drives
 * it: the resource values read at start, banner visibility, and how interstitial and rewarded
 * video shows and reloads behave. Each test starts a fresh activity, lets the one-second delayed
 * load answers run by idling the main looper, and reads the show and error lines written to the
 * log. Rewarded video ends are counted through ShadowAdIntegrator. The last test takes the network
 * away to see loads fail and the interstitial be asked for again.
 */
package com.solvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eltedor.superheroes_rangers_dash.AppActivity;
import com.eltedor.superheroes_rangers_dash.ResData;
import com.ironsource.mediationsdk.IronSource;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdIntegratorTest {
    /**
     * The line the stub's init logs when it is given the app key that ResData is expected to
     * return.
     */
    private static final String INIT = "init placeholder_app_key";

    private static ViewGroup startAndGetBanner(){
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the first child of the content view's first child as the banner frame, so every
        // test depends on the layout built when the activity starts.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    // Ad loads answer a second after they are asked for.
    private static void waitForAnswers(){
        // Idling for exactly one second runs every load posted so far, since each is delayed by
        // 1000 ms; loads posted while those answers run wait for the next call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> logged(String tag){
        // Messages come back in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    @Test
    public void start(){
        ViewGroup banner = startAndGetBanner();
        assertEquals("Game", ResData.getAppName());
        assertEquals("placeholder_app_id", ResData.getAppId());
        assertEquals("placeholder_app_key", ResData.getIronSourceAppKey());
        assertEquals("placeholder_banner", ResData.getIronSourceBannerId());
        assertEquals("placeholder_interstitial", ResData.getIronSourceInterstitialId());
        assertEquals("placeholder_reward", ResData.getIronSourceRewardId());
        assertEquals("placeholder_onesignal_id", ResData.getOnesignalId());
        // Before any load has answered, only init has been logged, and the banner frame stays
        // hidden until a show asks for it.
        assertEquals(List.of(INIT), logged("IronSource"));
        assertEquals(View.INVISIBLE, banner.getVisibility());
        waitForAnswers();
        // The one child is the placeholder ad view the stub adds when the banner load succeeds.
        assertEquals(1, banner.getChildCount());
        assertTrue(IronSource.isInterstitialReady());
        assertTrue(AdIntegrator.isRewardedVideoAvialable());
    }

    @Test
    public void bannerShowsAndHides(){
        startAndGetBanner();
        // Visibility follows show and hide at once, without waiting for the banner load to answer.
        AdIntegrator.showBanner();
        assertTrue(AdIntegrator.isBannerVisible());
        AdIntegrator.hideBanner();
        assertFalse(AdIntegrator.isBannerVisible());
    }

    @Test
    public void interstitialShowsWhenReadyAndLoadsTheNext(){
        startAndGetBanner();
        waitForAnswers();
        String shown = "showInterstitial placeholder_interstitial";
        // Of these two calls only one shows, because the stub clears the ready flag on show and
        // the second call finds nothing ready.
        AdIntegrator.showInterstitial();
        AdIntegrator.showFullScreen();
        assertEquals(List.of(INIT, shown), logged("IronSource"));
        // A second later, the test expects the next interstitial, asked for after the previous one
        // closed, to be ready so that showFullScreen shows again.
        waitForAnswers();
        AdIntegrator.showFullScreen();
        assertEquals(List.of(INIT, shown, shown), logged("IronSource"));
    }

    @Test
    public void rewardedVideoShowsWhenAvailableAndTellsTheGame(){
        startAndGetBanner();
        waitForAnswers();
        // The counter is static and keeps the counts from earlier tests, so only the rise is
        // checked.
        int told = ShadowAdIntegrator.rewardedVideoDidEndCalls;
        AdIntegrator.showRewardedVideo();
        // One show is expected to reach the game's rewardedVideoDidEnd twice through the stub's
        // chain of rewarded video callbacks.
        assertEquals(told + 2, ShadowAdIntegrator.rewardedVideoDidEndCalls);
        assertFalse(AdIntegrator.isRewardedVideoAvialable());
        // With the video no longer available, a second show must neither log nor reach the game.
        AdIntegrator.showRewardedVideo();
        assertEquals(told + 2, ShadowAdIntegrator.rewardedVideoDidEndCalls);
        assertEquals(List.of(INIT, "showRewardedVideo placeholder_reward"), logged("IronSource"));
        // The reload asked for after the show answers a second later.
        waitForAnswers();
        assertTrue(AdIntegrator.isRewardedVideoAvialable());
    }

    @Test
    public void withoutNetworkLoadsFailAndTheInterstitialIsRetried(){
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the network can be brought back later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes every stubbed load answer with a failure.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ViewGroup banner = startAndGetBanner();
        waitForAnswers();
        // The failed banner load adds no ad view and is logged under bannerError with the error's
        // message.
        assertEquals(0, banner.getChildCount());
        assertEquals(List.of("onBannerAdLoadFailed: no network connection"), logged("bannerError"));
        assertFalse(AdIntegrator.isRewardedVideoAvialable());
        // The interstitial load asked for again after the first failure also fails while the
        // device is still offline.
        waitForAnswers();
        assertFalse(IronSource.isInterstitialReady());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, the next retry succeeds, so the test expects a new load to be
        // asked for after each failure.
        waitForAnswers();
        assertTrue(IronSource.isInterstitialReady());
    }
}
