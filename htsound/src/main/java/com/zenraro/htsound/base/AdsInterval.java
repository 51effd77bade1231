/*
 * Enforces a one-minute gap between ads: recordAdShown stores the current time through SPUtil
 * under intervalKey, and isIntervalElapsed compares the present time against that stored value.
 */
package com.zenraro.htsound.base;

import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.utils.SPUtil;

public class AdsInterval {
    public static final long intervalMillis = 60 * 1000L;
    public static final String intervalKey = "KEY_ADS_INTERNAVAL";

    public static boolean isIntervalElapsed() {
        SPUtil instance = SPUtil.getInstance(BaseApplication.appContext);
        long last = instance.get(intervalKey, 0L);
        long now = System.currentTimeMillis();
        // The comparison is strict, so exactly 60000 ms later still gives false; with no stored
        // time the default 0 makes it true.
        return now - last > intervalMillis;
    }

    public static void recordAdShown() {
        SPUtil instance = SPUtil.getInstance(BaseApplication.appContext);
        long now = System.currentTimeMillis();
        instance.put(intervalKey, now);
    }
}
