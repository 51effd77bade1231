package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the Tencent GDT ads SDK's GDTADManager (not served by any registry): the init call
 * the apps make after policy consent. The stand-in ads need no init and deliver no ad either way
 * (see SplashAD, NativeUnifiedAD, RewardVideoAD).
 */
public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns true and does nothing, unlike the GDT SDK, which initialises itself with
     * appId.
     */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
