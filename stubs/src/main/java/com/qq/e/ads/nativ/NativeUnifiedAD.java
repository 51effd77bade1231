package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent GDT ads SDK's NativeUnifiedAD (not served by any registry). It delivers
 * no ad: loadData posts onNoAD to the main looper. Only a test's own call to
 * {@link #nextLoadReturns(int)} makes the next load (one only) post onADLoaded with that many
 * placeholder ads; the switch then resets.
 */
public class NativeUnifiedAD {

    public static final int NO_AD_ERROR_CODE = 5004;

    private static int nextLoadCount;

    private final NativeADUnifiedListener listener;

    /**
     * context and posId are ignored in this stub, whereas the GDT SDK loads from the ad slot that
     * posId names.
     */
    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next load (one only) returns {@code count} ads; 0 keeps the no-ad answer. */
    public static synchronized void nextLoadReturns(int count) {
        nextLoadCount = count;
    }

    private static synchronized int takeNextLoadCount() {
        int count = nextLoadCount;
        nextLoadCount = 0;
        return count;
    }

    /**
     * Empty here, so the policy has no effect, unlike the GDT SDK, which applies it to video ads.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    /**
     * count is ignored; only the test hook decides how many ads come back.
     */
    public void loadData(int count) {
        int returned = takeNextLoadCount();
        Handler handler = new Handler(Looper.getMainLooper());
        if (returned <= 0) {
            handler.post(() -> listener.onNoAD(new AdError(NO_AD_ERROR_CODE, "no ad")));
            return;
        }
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 1; i <= returned; i++) {
            ads.add(new NativeUnifiedADData(i));
        }
        handler.post(() -> listener.onADLoaded(ads));
    }
}
