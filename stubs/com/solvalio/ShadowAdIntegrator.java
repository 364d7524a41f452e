// Stand-in for the native game's rewardedVideoDidEnd, which is C++ on a phone: under
// Robolectric this shadow takes the native method's place, counts the calls and answers true.
package com.solvalio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AdIntegrator.class)
public class ShadowAdIntegrator {
    public static int rewardedVideoDidEndCalls;

    @Implementation
    protected static boolean rewardedVideoDidEnd(){
        rewardedVideoDidEndCalls++;
        return true;
    }
}
