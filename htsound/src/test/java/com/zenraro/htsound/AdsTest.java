/*
 * Drives the app under Robolectric through locked presets, reward videos, splash ads and a native
 * ad row, asserting on dialogs, toasts, the play controller, the cache and the recorded analytics
 * event ids. Each test starts with AppHost.freshProcess, and a test that opened the home screen
 * stops its playing icons in tearDown. Before acting, a test sets the outcome of the next ad load
 * through nextLoadSucceeds, nextLoadShowsAd or nextLoadReturns, and it passes millisecond
 * durations to AppHost.run between steps.
 */
package com.zenraro.htsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.umeng.analytics.MobclickAgent;
import com.zenraro.htsound.adapter.HomeAdapter;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.event.AdsEvent;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.ui.activity.SplashADActivity;
import com.zenraro.htsound.ui.fragment.RecommendFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A locked preset and the reward video, the splash ad on return from the
 * background, and the analytics events on their way to Umeng.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Set only by tests that open the home screen, so tearDown skips cleanup for the splash-only
     * tests, where it stays null.
     */
    private ActivityController<? extends Activity> home;

    @Before
    public void setUp() {
        AppHost.freshProcess();
    }

    @After
    public void tearDown() {
        if (home != null) {
            AppHost.stopPlayingIcons(home.get());
        }
    }

    /**
     * Finds the RecommendFragment among the home fragments and lays its iconlist out at 1080 by
     * 40000 px. That gives every row a bound view holder, so findViewHolderForAdapterPosition does
     * not return null for rows a real screen would leave off.
     */
    private RecyclerView presets() {
        Fragment page = ((FragmentActivity) home.get()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.iconlist);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /**
     * Returns the index of the first track the controller refuses to play, and fails the test with
     * an AssertionError when there is none.
     */
    private int lockedPresetPosition() {
        List<MusicTrackEntity> tracks = PlayController.getInstance().getMusicTracks();
        for (int i = 0; i < tracks.size(); i++) {
            if (!PlayController.getInstance().canPlayTrack(tracks.get(i))) {
                return i;
            }
        }
        throw new AssertionError("recommend.json holds no locked preset");
    }

    /**
     * Clicks the row's content container and lets 200 ms pass. The returned track uses the same
     * number as a track-list index, so with a banner row above it, the caller reads the right
     * track itself.
     */
    private MusicTrackEntity tapPreset(int position) {
        presets().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container_content).performClick();
        AppHost.run(200);
        return PlayController.getInstance().getMusicTracks().get(position);
    }

    /**
     * Clicks the confirm button, whose label and action change with the unlock state, then lets
     * 300 ms pass.
     */
    private void tapDialogButton(Dialog dialog) {
        dialog.findViewById(R.id.conform_btn).performClick();
        AppHost.run(300);
    }

    /**
     * Returns only the event ids, so assertions check that an event was recorded and not its
     * parameters.
     */
    private List<String> umengEvents() {
        return MobclickAgent.events().stream().map(e -> e.id).collect(Collectors.toList());
    }

    @Test
    public void aLockedPresetIsRefusedThenUnlockedByAWatchedRewardVideo() {
        home = AppHost.startHome();
        int position = lockedPresetPosition();
        RewardVideoAD.nextLoadSucceeds(true);
        MusicTrackEntity preset = tapPreset(position);

        // The tap opens the lock dialog, which offers the reward video, logs unlock_show and
        // leaves the current track unchanged.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.get().getString(R.string.watch_reward_video),
                ((TextView) dialog.findViewById(R.id.conform_btn)).getText().toString());
        assertNotEquals(preset.id, currentTrackId());
        assertTrue(umengEvents().contains("unlock_show"));

        tapDialogButton(dialog);
        assertTrue(PlayController.getInstance().canPlayTrack(preset));
        assertEquals(home.get().getString(R.string.dialog_title_unlock_success),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(umengEvents().contains("unlock_play_clic"));
        // The unchecked cast expects the cache to hold the track list under this key; the unlocked
        // preset must appear there with a positive lastBuyTime.
        List<MusicTrackEntity> kept = (List<MusicTrackEntity>) CacheHelper.getInstance(AppHost.app()).get("KEY_SAVE_TRACK_DATA");
        assertTrue(kept.stream().anyMatch(t -> t.id == preset.id && t.lastBuyTime > 0));

        // The second tap on the same button closes the dialog, and tapping the preset again then
        // plays it and logs sleep_click.
        tapDialogButton(dialog);
        assertFalse(dialog.isShowing());
        tapPreset(position);
        // Waits up to 5000 ms for isPlaying before comparing the track ids.
        AppHost.waitFor(() -> PlayController.getInstance().isPlaying(), 5000);
        assertEquals(preset.id, currentTrackId());
        assertTrue(umengEvents().contains("sleep_click"));
    }

    @Test
    public void theSecondFailedRewardVideoUnlocksThePresetAnyway() {
        home = AppHost.startHome();
        int position = lockedPresetPosition();
        MusicTrackEntity preset = tapPreset(position);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // The first attempt fails: the preset stays locked, a toast says the video is not over,
        // and the button becomes retry.
        tapDialogButton(dialog);
        assertFalse(PlayController.getInstance().canPlayTrack(preset));
        assertEquals(home.get().getString(R.string.dialog_video_is_not_over), AppHost.lastToast());
        assertEquals(home.get().getString(R.string.retry),
                ((TextView) dialog.findViewById(R.id.conform_btn)).getText().toString());

        // The second attempt unlocks the preset even so, under the lucky-guy title instead of the
        // success title.
        tapDialogButton(dialog);
        assertTrue(PlayController.getInstance().canPlayTrack(preset));
        assertEquals(home.get().getString(R.string.dialog_title_reward_luck_guy),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }

    /** Counts the reward videos the app reports as shown. */
    public static class ShownVideos {
        int count;

        @Subscribe
        public void on(AdsEvent event) {
            if (event.isShowSuccess) {
                count++;
            }
        }
    }

    @Test
    public void aWatchedRewardVideoIsNotShownAgainOnRetryAndLeavingEndsTheWait() {
        home = AppHost.startHome();
        int position = lockedPresetPosition();
        RewardVideoAD.nextLoadSucceeds(false);
        tapPreset(position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShownVideos shown = new ShownVideos();
        // Registered after the lock dialog is open, so only shows caused by the taps below are
        // counted.
        EventBus.getDefault().register(shown);

        // watched but closed before its reward: the wait times out and a retry is offered
        tapDialogButton(dialog);
        // 5000 ms is enough for the wait to end and the retry label to appear.
        AppHost.run(5000);
        assertEquals(home.get().getString(R.string.retry),
                ((TextView) dialog.findViewById(R.id.conform_btn)).getText().toString());
        // the used video is neither shown nor reported again
        tapDialogButton(dialog);
        assertEquals(1, shown.count);

        // a second lock: the user leaves while its video is awaited
        dialog.dismiss();
        RewardVideoAD.nextLoadSucceeds(false);
        MusicTrackEntity other = tapPreset(lockedPresetPosition());
        tapDialogButton(ShadowDialog.getLatestDialog());
        // The home screen is destroyed while the second video is awaited, and 5500 ms later the
        // other preset must still be locked.
        home.pause().stop().destroy();
        AppHost.run(5500);
        assertFalse(PlayController.getInstance().canPlayTrack(other));
    }

    @Test
    public void aSplashAdEndedBehindItsLandingScreenClosesItOnlyOnReturn() {
        SplashAD.nextLoadShowsAd();
        ActivityController<SplashADActivity> splash = Robolectric.buildActivity(SplashADActivity.class).setup();
        AppHost.run(100);
        ViewGroup ad = splash.get().findViewById(R.id.splash_container);
        // Clicks the child added last to splash_container, then pauses the screen to stand for the
        // landing screen in front.
        ad.getChildAt(ad.getChildCount() - 1).performClick();
        splash.pause();
        // 100 + 5500 ms equals the 5600 ms after which aSplashAdClosesItsScreenWhenItEnds sees its
        // screen finish, so the ad has ended while this screen is paused.
        AppHost.run(5500);
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
        // Finishing on resume still reports RESULT_AD_DONE to the caller.
        assertEquals(SplashADActivity.RESULT_AD_DONE, shadowOf(splash.get()).getResultCode());
    }

    @Test
    public void returningFromTheBackgroundShowsTheSplashAdOncePerMinute() {
        home = AppHost.startHome();
        // Clears the activities started while home was launching, so only the one caused by
        // returning is checked.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        // Stopping and restarting the home screen plays the part of leaving the app and coming
        // back.
        home.pause().stop();
        home.restart().start().resume();
        ActivityController<SplashADActivity> splash = AppHost.openStarted(SplashADActivity.class);

        // With no nextLoadShowsAd set here, the splash must finish with RESULT_AD_DONE within 2200
        // ms.
        AppHost.run(2200);
        assertTrue(splash.get().isFinishing());
        assertEquals(SplashADActivity.RESULT_AD_DONE, shadowOf(splash.get()).getResultCode());

        // A second return right away, well inside the minute, must start no activity.
        home.pause().stop();
        home.restart().start().resume();
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void aLoadedNativeAdTakesRowFourOfThePresets() {
        // Loads one native ad, which must occupy adapter row 4.
        NativeUnifiedAD.nextLoadReturns(1);
        home = AppHost.startHome();
        AppHost.run(100);
        RecyclerView list = presets();
        assertEquals(HomeAdapter.BANNER_VIEW_TYPE, list.getAdapter().getItemViewType(4));
        View banner = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Sample ad 1", ((TextView) banner.findViewById(R.id.tv_name)).getText().toString());
        // Track count plus one: the banner is the only extra row.
        assertEquals(PlayController.getInstance().getMusicTracks().size() + 1, list.getAdapter().getItemCount());
        // the preset below the banner plays on the first tap
        MusicTrackEntity below = PlayController.getInstance().getMusicTracks().get(4);
        // Adapter position 5 holds track index 4, because every row after the banner shifts by
        // one.
        tapPreset(5);
        AppHost.waitFor(() -> PlayController.getInstance().isPlaying(), 5000);
        assertEquals(below.id, currentTrackId());
    }

    @Test
    public void aSplashAdClosesItsScreenWhenItEnds() {
        SplashAD.nextLoadShowsAd();
        ActivityController<SplashADActivity> splash = Robolectric.buildActivity(SplashADActivity.class).setup();
        AppHost.run(100);
        // skip_view shows while the ad runs; 3100 ms after setup the screen is still open, and by
        // 5600 ms it has finished.
        assertEquals(View.VISIBLE, splash.get().findViewById(R.id.skip_view).getVisibility());
        AppHost.run(3000);
        assertFalse(splash.get().isFinishing());
        AppHost.run(2500);
        assertTrue(splash.get().isFinishing());
        assertEquals(SplashADActivity.RESULT_AD_DONE, shadowOf(splash.get()).getResultCode());
    }

    private int currentTrackId() {
        MusicTrackEntity current = PlayController.getInstance().getCurrentTrack();
        // -1 stands for no current track, so the assertions never dereference null.
        return current == null ? -1 : current.id;
    }
}
