package com.media.tobed;

import com.media.tobed.fragment.UserDefineCustFragment;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.dialog.TimeChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProbeT3Test {
    @Test
    public void probe() throws Exception {
        TobedTestSupport.freshProcess();
        MainActivity home = (MainActivity) TobedTestSupport.startApp(false);
        android.view.View custom = StartupHomeTest.page(home, UserDefineCustFragment.class).getView();
        TobedTestSupport.downloaded("rain");
        TobedTestSupport.tapRow(custom.findViewById(R.id.iconlist), 1);
        TobedTestSupport.click(custom.findViewById(R.id.tv_time));
        TimeChooseDialog dialog = (TimeChooseDialog) ShadowDialog.getLatestDialog();
        TobedTestSupport.tapRow(dialog.findViewById(R.id.iconlist), 1);
        Thread main = Thread.currentThread();
        Map<String, Integer> counts = new HashMap<>();
        Thread sampler = new Thread(() -> {
            while (!Thread.interrupted()) {
                StackTraceElement[] st = main.getStackTrace();
                StringBuilder sb = new StringBuilder();
                int n = 0;
                for (StackTraceElement e : st) {
                    String c = e.getClassName();
                    if (c.startsWith("com.media") || c.startsWith("android.view.Choreographer") || c.startsWith("android.view.ViewRootImpl") || c.startsWith("android.animation") || c.startsWith("android.widget.TextView")) {
                        sb.append(c).append('.').append(e.getMethodName()).append(" < ");
                        if (++n > 5) break;
                    }
                }
                counts.merge(sb.toString(), 1, Integer::sum);
                try { Thread.sleep(20); } catch (InterruptedException x) { return; }
            }
        });
        sampler.start();
        long t0 = System.currentTimeMillis();
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        long t1 = System.currentTimeMillis();
        sampler.interrupt();
        sampler.join();
        System.err.println("PROBE 2min took " + (t1 - t0));
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(12)
                .forEach(e -> System.err.println("PROBE " + e.getValue() + " " + e.getKey()));
    }
}
