// Stand-in for the IronSource ad SDK's banner size, which is not rebuilt here.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    /**
     * SMART carries no width or height here, unlike the SDK's banner sizes.
     */
    public static final ISBannerSize SMART = new ISBannerSize();
}
