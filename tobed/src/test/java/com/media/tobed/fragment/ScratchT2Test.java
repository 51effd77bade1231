package com.media.tobed.fragment;

import com.media.tobed.TobedTestSupport;
import com.media.tobed.callback.DownloadCallback;
import com.media.tobed.downloader.DownloadManager;
import com.media.tobed.tools.SleepFileUtil;
import com.media.tobed.data.MediaEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import proto.stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScratchT2Test {
    @Test
    public void feedback() throws Exception {
        TobedTestSupport.freshProcess();
        android.provider.Settings.Secure.putString(TobedTestSupport.app().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "5a1b2c3d4e5f6789");
        StubServer.start(StubServer.PORT);
        try {
            Object r = com.media.tobed.http.feedback.RetrofitApiImpl.getApi().loadFeedbackList().blockingFirst();
            System.out.println("types=" + new com.google.gson.Gson().toJson(r));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        StubServer.stop();
    }

    @Test
    public void scratch2() throws Exception { scratch(); }

    @Test
    public void scratch() throws Exception {
        ShadowLog.stream = System.out;
        org.robolectric.shadows.ShadowStatFs.registerStats(TobedTestSupport.app().getFilesDir(), 100_000, 50_000, 50_000);
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        TobedTestSupport.freshProcess();
        StubServer.start(StubServer.PORT);
        java.lang.reflect.Method m = RelaxAndAdsTest.class.getDeclaredMethod("bindDownloadService");
        m.setAccessible(true);
        m.invoke(null);
        TobedTestSupport.run(2000);
        System.out.println("ctx=" + com.liulishuo.filedownloader.util.FileDownloadHelper.getAppContext());
        MediaEntrance e = new MediaEntrance();
        e.soundName = "hypnosis_1";
        final boolean[] done = new boolean[2];
        DownloadManager.getInstance().downloadMedia(new DownloadCallback() {
            @Override public void onReady() { done[0] = true; }
            @Override public void onFailed() { done[1] = true; }
        }, e);
        for (int i = 0; i < 60 && !done[0] && !done[1]; i++) { TobedTestSupport.run(100); Thread.sleep(50); }
        System.out.println("ready=" + done[0] + " failed=" + done[1] + " exists=" + SleepFileUtil.getSoundFile("hypnosis_1").exists());
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        StubServer.stop();
    }
}
