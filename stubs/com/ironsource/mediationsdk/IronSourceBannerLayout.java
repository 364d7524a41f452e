// Stand-in for the IronSource ad SDK's banner view, which is not rebuilt here: the frame that
// IronSource.loadBanner fills with a placeholder ad.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener listener;

    public IronSourceBannerLayout(Context context){
        super(context);
    }

    public void setBannerListener(BannerListener listener){
        this.listener = listener;
    }
}
