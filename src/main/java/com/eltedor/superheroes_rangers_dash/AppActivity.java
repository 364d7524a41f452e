/*
 * After the engine's setup, loads ResData, then ties AdIntegrator to this activity and asks it to
 * start the ads.
 */
package com.eltedor.superheroes_rangers_dash;

import android.os.Bundle;

import com.solvalio.AdIntegrator;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ResData.init(this);
        AdIntegrator.initBridge(this);
        AdIntegrator.initAds();
    }
}
