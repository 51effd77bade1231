package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for the Tencent GDT ads SDK's NativeUnifiedADData (not served by any registry): one
 * loaded native ad. Only a test-enabled load of NativeUnifiedAD hands these out. Binding it reports
 * onADExposed; a tap on one of the clickable views reports onADClicked (both on the main looper).
 */
public class NativeUnifiedADData {

    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(int index) {
        title = "Sample ad " + index;
        desc = "Placeholder ad text " + index;
        iconUrl = "";
        imgUrl = "";
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Fixed at 1280 by 720 in this stub; the GDT SDK reports the size of the ad's own picture.
     */
    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    /**
     * context, container and adLogoParams are ignored here, whereas the GDT SDK places its ad logo
     * in the container according to adLogoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container,
                             FrameLayout.LayoutParams adLogoParams, List<View> clickableViews) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        handler.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }
}
