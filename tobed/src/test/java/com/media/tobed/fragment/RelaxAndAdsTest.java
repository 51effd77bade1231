/*
 * Tests the relax track list, the hypnosis grid and the custom sound grid, plus the splash ad on
 * return from the background. Each test starts from a fresh process with StubServer serving files
 * and FileDownloader's service bound in-process. Downloads run on real threads, so the tests wait
 * on observable marks: isDownloading, the player's state, or which entrance is playing. The ad SDK
 * classes are steered through static hooks (nextLoadReturns, nextLoadSucceeds, nextLoadShowsAd)
 * set before the screen that loads the ad. The foreground/background state that the
 * return-from-background logic reads is faked through ActivityManager's process list.
 */
package com.media.tobed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.media.tobed.R;
import com.media.tobed.TobedTestSupport;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.activity.SplashADActivity;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.dialog.RewardDialog;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.tools.SleepFileUtil;
import com.media.tobed.tools.UserConfigs;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

import proto.stubs.StubServer;

/**
 * Relax tracks, hypnosis and custom sounds (download from the stand-in server, play, VIP unlock by
 * the reward video) and the splash ad on return from the background, from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxAndAdsTest {
    /**
     * The MainActivity started by the current test, kept so it stays referenced for the whole
     * test.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TobedTestSupport.freshProcess();
        StubServer.start(StubServer.PORT);
        // Binding comes after freshProcess and before any screen starts, so the first download
        // already finds the service.
        bindDownloadService();
        // a returning user who agreed to the privacy policy: ads are on
        UserConfigs.setHasShowPolicy(true);
    }

    private PackedFragment relaxPage() {
        main = (MainActivity) TobedTestSupport.startApp(false);
        return TobedTestSupport.page(main, PackedFragment.class);
    }

    @After
    public void tearDown() {
        // The service is unbound before the server stops.
        FileDownloader.getImpl().unBindService();
        StubServer.stop();
    }

    @Test
    public void trackDownloadsFromTheServerThenPlays() {
        PackedFragment page = relaxPage();
        // Row 0 is a free track whose sound file is not on the device yet, so tapping it must
        // download.
        SleepTrackEntrance track = page.adapter.getItem(0);
        assertFalse(track.isVip);
        assertFalse(SleepFileUtil.getSoundFile("rain_on_roof").exists());

        TobedTestSupport.tapRow(page.recyclerView, 0);
        // The downloading mark is set synchronously on tap, before any file arrives.
        assertTrue(track.isDownloading);
        TobedTestSupport.waitFor(() -> PlayerManager.getInstance().isPlaying());

        assertFalse(track.isDownloading);
        // The file now exceeds 44 bytes. Downloading this track also brings the thunder file, and
        // the player then plays the track itself.
        assertTrue(SleepFileUtil.getSoundFile("rain_on_roof").length() > 44);
        assertTrue(SleepFileUtil.getSoundFile("thunder").exists());
        assertEquals(track, PlayerManager.getInstance().getPlayingTrack());
    }

    @Test
    public void failedDownloadClearsTheMarkAndPlaysNothing() throws IOException {
        PackedFragment page = relaxPage();
        // the file host is down: its port takes connections and drops them at once
        StubServer.stop();
        // The server is swapped for a port that takes and drops connections, so the download fails
        // instead of hanging. The socket is closed when the try block ends, before the assertions
        // run.
        try (ServerSocket down = TobedTestSupport.serverDown(StubServer.PORT)) {
            TobedTestSupport.tapRow(page.recyclerView, 0);
            TobedTestSupport.waitFor(() -> !page.adapter.getItem(0).isDownloading);
        }
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertFalse(SleepFileUtil.getSoundFile("rain_on_roof").exists());
    }

    @Test
    public void aLoadedNativeAdTakesRowFiveAndIsNoTrack() {
        // Set before the page loads, so its native ad request returns one ad.
        NativeUnifiedAD.nextLoadReturns(1);
        PackedFragment page = relaxPage();
        TobedTestSupport.run(200);
        // The ad occupies position 4, the fifth row, and the 28 rows counted include it. Tapping
        // it must neither mark a download nor start playback.
        SleepTrackEntrance ad = page.adapter.getItem(4);
        assertEquals(SleepTrackEntrance.ItemType.TYPE_BANNER, ad.type);
        assertEquals(28, page.adapter.getItemCount());
        TobedTestSupport.tapRow(page.recyclerView, 4);
        assertFalse(ad.isDownloading);
        assertFalse(PlayerManager.getInstance().isPlaying());
    }

    @Test
    public void lockedVipTrackIsRefusedUntilTheRewardVideoRewards() {
        PackedFragment page = relaxPage();
        // Position 3 holds a VIP track. Both of its files are placed on the device first, so an
        // unlocked tap plays at once instead of downloading.
        int vip = 3;
        SleepTrackEntrance track = page.adapter.getItem(vip);
        assertTrue(track.isVip);
        TobedTestSupport.downloaded("natural_campfire");
        TobedTestSupport.downloaded("natural_night");

        // no video to watch: the track stays locked
        TobedTestSupport.tapRow(page.recyclerView, vip);
        TobedTestSupport.run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no reward video available, the tap shows RewardDialog and the track stays locked; a
        // second tap after dismissing it is refused the same way.
        assertTrue(dialog instanceof RewardDialog && dialog.isShowing());
        assertFalse(PlayerManager.getInstance().isPlaying());
        dialog.dismiss();
        TobedTestSupport.tapRow(page.recyclerView, vip);
        TobedTestSupport.run(500);
        assertFalse(PlayerManager.getInstance().isPlaying());

        // the video is watched to the end: the track unlocks and plays on the next tap
        RewardVideoAD.nextLoadSucceeds(true);
        TobedTestSupport.tapRow(page.recyclerView, vip);
        TobedTestSupport.run(500);
        assertTrue(track.tempCanPlay);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TobedTestSupport.tapRow(page.recyclerView, vip);
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals(track, PlayerManager.getInstance().getPlayingTrack());
    }

    @Test
    public void hypnosisGridDownloadsAndPlaysASound() {
        main = (MainActivity) TobedTestSupport.startApp(false);
        HypnosisFragment page = TobedTestSupport.page(main, HypnosisFragment.class);
        // Row 0 has type 0 and tapping it starts no download. Row 1's sound must download, while
        // row 2's sound is placed on the device.
        assertEquals(0, page.adapter.getItem(0).type);
        MediaEntrance sound = page.adapter.getItem(1).mediaEntity;
        MediaEntrance onDevice = page.adapter.getItem(2).mediaEntity;
        TobedTestSupport.downloaded(onDevice.soundName);

        TobedTestSupport.tapRow(page.recyclerView, 0);
        assertFalse(sound.isDownloading);
        TobedTestSupport.tapRow(page.recyclerView, 1);
        assertTrue(sound.isDownloading);
        // a sound on the device, tapped while the first downloads, plays at once
        TobedTestSupport.tapRow(page.recyclerView, 2);
        // While row 1 is still downloading, the sound tapped last (row 2, already on the device)
        // is what plays.
        assertEquals(onDevice, PlayerManager.getInstance().getPlayingEntrance());
        // the finished download then plays its own sound
        TobedTestSupport.waitFor(() -> !sound.isDownloading);

        assertTrue(SleepFileUtil.getSoundFile(sound.soundName).exists());
        // When the download finishes, the entrance playing switches to row 1's sound.
        assertEquals(sound, PlayerManager.getInstance().getPlayingEntrance());
        assertTrue(sound.isPlaying);
    }

    @Test
    public void customTileDownloadAddsItsOwnSoundWhenAnotherWasTappedMeanwhile() {
        main = (MainActivity) TobedTestSupport.startApp(false);
        // In the custom grid, row 1 holds the first media entry (rain, not on the device) and row
        // 2 holds heavy rain, which is placed on the device first.
        RecyclerView grid = TobedTestSupport.page(main, UserDefineCustFragment.class).getView().findViewById(R.id.iconlist);
        TobedTestSupport.downloaded("rain_heavy");
        PlayerManager pm = PlayerManager.getInstance();
        MediaEntrance rain = pm.getMediaList().get(0);
        assertEquals("rain", rain.soundName);
        TobedTestSupport.tapRow(grid, 1);
        assertTrue(rain.isDownloading);
        // heavy rain, on the device, plays at once; the finished download then adds rain
        TobedTestSupport.tapRow(grid, 2);
        TobedTestSupport.waitFor(() -> !rain.isDownloading);
        assertTrue(pm.isPlaying());
        // Unlike the hypnosis grid, the custom grid mixes sounds: once rain's download ends, both
        // sounds are selected and rain is playing too.
        assertEquals(2, pm.getSelectedCount());
        assertTrue(rain.isPlaying);
    }

    @Test
    public void aClickedSplashAdThatEndsWhileAwayClosesOnReturn() {
        // The next splash ad load shows an ad; 100 ms lets the ad's view be added to the
        // container, and the click goes to the last child of that container.
        SplashAD.nextLoadShowsAd();
        ActivityController<SplashADActivity> splash = Robolectric.buildActivity(SplashADActivity.class).setup();
        TobedTestSupport.run(100);
        ViewGroup container = splash.get().findViewById(R.id.splash_container);
        TobedTestSupport.click(container.getChildAt(container.getChildCount() - 1));
        // the ad's page covers the splash while the ad runs out
        splash.pause().stop();
        TobedTestSupport.run(6000);
        assertFalse(splash.get().isFinishing());
        splash.restart().start().resume();
        // Coming back to the foreground is what closes the splash.
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashAdShowsOnReturnFromTheBackgroundAndClosesWithoutAnAd() throws Exception {
        TobedTestSupport.startApp(false);
        // Waits until the app has registered its activity lifecycle callbacks, which observe the
        // return from background.
        TobedTestSupport.waitFor(() -> !lifecycleCallbacks(TobedTestSupport.app()).isEmpty());
        // A second MainActivity plays the home screen being left and resumed. Started-activity
        // records from startApp are cleared so only the splash ad intent remains to be checked.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(TobedTestSupport.app()).clearNextStartedActivities();

        // The process is marked as background before stop and as foreground before restart, so the
        // callbacks see a real background-to-foreground transition.
        setForeground(false);
        home.pause().stop();
        setForeground(true);
        home.restart().start().resume();

        Intent next = shadowOf(TobedTestSupport.app()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashADActivity.class.getName(), next.getComponent().getClassName());
        Activity splash = TobedTestSupport.startIntent(next);
        // With no ad loaded, the splash is still open after 1500 ms and has finished by 2200 ms.
        TobedTestSupport.run(1500);
        assertFalse(splash.isFinishing());
        TobedTestSupport.run(700);
        assertTrue(splash.isFinishing());

        // within the interval a second return shows no ad
        setForeground(false);
        home.pause().stop();
        setForeground(true);
        home.restart().start().resume();
        assertEquals(null, shadowOf(TobedTestSupport.app()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- the host's part

    /**
     * Binds FileDownloader's service as Android would (Robolectric binds no service itself); the
     * device has free space for the downloads. On a device the service runs in its own process:
     * here it shares the app's, so the app keeps its own receiver of download messages.
     */
    private static void bindDownloadService() throws ReflectiveOperationException {
        Application app = TobedTestSupport.app();
        // Registers block counts for the files directory (100 000 total, 50 000 free and 50 000
        // available) so FileDownloader's free-space check passes.
        ShadowStatFs.registerStats(app.getFilesDir(), 100_000, 50_000, 50_000);
        Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
        receiver.setAccessible(true);
        // The app's message receiver is read before creating the service. Creating the service
        // in-process replaces MessageSnapshotFlow's receiver, and the saved one is restored
        // afterwards so download results still reach the app.
        Object appReceiver = receiver.get(MessageSnapshotFlow.getImpl());
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        if (appReceiver != null) {
            MessageSnapshotFlow.getImpl().setReceiver((MessageSnapshotFlow.MessageReceiver) appReceiver);
        }
        // Later bindService calls for this component receive the in-process service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** The system's view of the app process: in the foreground or not. */
    private static void setForeground(boolean foreground) {
        // Replaces the whole process list with one entry for this app, marked either FOREGROUND or
        // CACHED importance.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = TobedTestSupport.app().getPackageName();
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager am = (ActivityManager) TobedTestSupport.app().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> lifecycleCallbacks(Application app) {
        try {
            Field field = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            field.setAccessible(true);
            return (List<Object>) field.get(app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
