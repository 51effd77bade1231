package com.zenraro.htsound;

import static com.zenraro.htsound.HtsoundTestSupport.*;

import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.zenraro.htsound.event.AdsEvent;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.ui.activity.MainActivity;
import com.zenraro.htsound.ui.fragment.RecommendFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchH1Test {
    @Test
    public void scratch() throws Exception {
        HtsoundTestSupport.freshProcess();
        MainActivity main = (MainActivity) startApp(false);
        RecyclerView presets = fragment(main, RecommendFragment.class).getView().findViewById(R.id.iconlist);
        RewardVideoAD.nextLoadSucceeds(true);
        tapRow(presets, 3);
        run(200);
        java.lang.reflect.Field f = AdsManager.class.getDeclaredField("videoLoaded"); f.setAccessible(true);
        AdsEvent e = EventBus.getDefault().getStickyEvent(AdsEvent.class);
        System.out.println("SCRATCH loaded=" + f.get(AdsManager.getInstance()) + " sticky=" + (e == null ? null : e.initSuccess + "/" + e.isFailed));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.conform_btn));
        System.out.println("SCRATCH toast=" + ShadowToast.getTextOfLatestToast());
        run(300);
        e = EventBus.getDefault().getStickyEvent(AdsEvent.class);
        System.out.println("SCRATCH sticky=" + (e == null ? null : e.closeAd + "/" + e.isCompleted + "/" + e.isFailed) + " toast=" + ShadowToast.getTextOfLatestToast());
    }
}
