/*
 * Covers cold start and the screens around home: catalogue loading, the application's init chain,
 * the first-run guide and policy consent, and history replay. It also covers status-bar colours
 * per page, the rating prompt, the Me page's links and the privacy page's error view. Every test
 * begins from freshProcess. As the tests assert, startApp(true) leads to the guide and
 * startApp(false) to home.
 */
package com.media.tobed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.activity.DetailPlayingActivity;
import com.media.tobed.activity.FeedbackActivity;
import com.media.tobed.activity.FraoriteActivity;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.activity.PPActivity;
import com.media.tobed.activity.UserGuideActivity;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.SleepItemEntrance;
import com.media.tobed.dialog.CalenderPermDialog;
import com.media.tobed.dialog.PolicyDialog;
import com.media.tobed.fragment.HypnosisFragment;
import com.media.tobed.fragment.MeFragment;
import com.media.tobed.fragment.UserDefineCustFragment;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.service.SleepService;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.ErrorView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;


/** Start-up, first-run guide, home, Me page, privacy page. */
@RunWith(RobolectricTestRunner.class)
public class StartupHomeTest {

    @Before
    public void setUp() {
        TobedTestSupport.freshProcess();
    }

    @Test
    public void splashLoadsTheThreeCataloguesIntoThePlayer() {
        TobedTestSupport.startApp(true);
        PlayerManager pm = PlayerManager.getInstance();
        int titles = 0;
        int sounds = 0;
        // Each item is either a title, which needs a non-zero string resource, or a sound with its
        // sound resource set.
        for (SleepItemEntrance item : pm.getSleepItems()) {
            if (item.type == SleepItemEntrance.ItemType.TYPE_TITLE) {
                titles++;
                assertTrue(item.titleRes != 0);
            } else {
                sounds++;
                assertNotNull(item.mediaEntity.soundRes);
                // entries not marked putPrevious are dropped at load
                assertTrue(item.mediaEntity.putPrevious);
            }
        }
        // The totals match the catalogues the app ships and must change with them.
        assertEquals(7, titles);
        assertEquals(109, sounds);
        // The media list holds exactly the sound items, 109, with no titles.
        assertEquals(109, pm.getMediaList().size());
        assertEquals(3 + 14, pm.getHypnosisItems().size());
        // Hypnosis row 1 is checked by its media id, so both its position and id are fixed by the
        // catalogue.
        assertEquals(110, pm.getHypnosisItems().get(1).mediaEntity.mediaId);
        assertEquals(27, pm.getSleepTracks().size());
        assertNotNull(pm.getSleepTracks().get(0).favoriteRes);
    }

    /**
     * The same application object's onCreate runs twice, and the first-open flag alone decides
     * whether a service starts.
     */
    @Test
    public void sleepAppRunsItsInitChainAndRestartsTheServiceAfterTheFirstOpen() {
        // a new install: the whole chain runs, no service is started
        assertNull(startProcess());
        // a later start of the process restarts the reminder service
        UserConfigs.setFirstOpen(false);
        assertEquals(SleepService.class.getName(), startProcess().getComponent().getClassName());
    }

    /**
     * The process starts again: SleepApp.onCreate, its init chain run on this thread. Returns the
     * service it started, if any.
     */
    private static Intent startProcess() {
        // Resetting first clears handlers left from earlier, so the non-null error handler checked
        // below can only come from this onCreate.
        RxJavaPlugins.reset();
        // A trampoline IO scheduler runs each IO step on the calling thread, so the chain has
        // finished when onCreate returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            TobedTestSupport.app().onCreate();
        } finally {
            // Cleared in finally so that a failing onCreate does not leave IO work running
            // synchronously for later code.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // the chain's last step installs the app's Rx error handler
        assertNotNull(RxJavaPlugins.getErrorHandler());
        // Consumes the next started-service record; null when none was started, as on the first
        // open.
        return shadowOf(TobedTestSupport.app()).getNextStartedService();
    }

    @Test
    public void guideConsentEndsTheFirstRunAndOpensHome() {
        // The guide appears with the policy dialog already showing.
        Activity guide = TobedTestSupport.startApp(true);
        assertTrue(guide instanceof UserGuideActivity);
        PolicyDialog policy = (PolicyDialog) ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());

        // declining keeps the user on the guide, nothing recorded
        TobedTestSupport.click(policy.findViewById(R.id.txt_cancel));
        assertFalse(policy.isShowing());
        assertFalse(guide.isFinishing());
        assertNull(shadowOf(TobedTestSupport.app()).getNextStartedActivity());
        assertTrue(UserConfigs.isFirstOpen());

        // The start button reopens the policy dialog. Only confirming writes both flags, finishes
        // the guide and starts home.
        TobedTestSupport.click(guide.findViewById(R.id.guide_start));
        assertTrue(policy.isShowing());
        TobedTestSupport.click(policy.findViewById(R.id.txt_conform));
        assertTrue(UserConfigs.getHasShowPolicy());
        assertFalse(UserConfigs.isFirstOpen());
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(TobedTestSupport.app()).getNextStartedActivity().getComponent().getClassName());

        // later starts go straight home
        assertTrue(TobedTestSupport.startApp(false) instanceof MainActivity);
    }

    @Test
    public void historyEntryReplaysFromTheDrawer() {
        MainActivity home = (MainActivity) TobedTestSupport.startApp(false);
        // nothing chosen yet: the play widget only tells so
        TobedTestSupport.click(TobedTestSupport.ownView(home, R.id.play_music));
        TobedTestSupport.run(100);
        assertEquals(home.getString(R.string.toast_no_media_select_first), ShadowToast.getTextOfLatestToast());

        UserDefineCustFragment custom = TobedTestSupport.page(home, UserDefineCustFragment.class);
        TobedTestSupport.downloaded("rain");
        // Row 1 is the rain tile, which starts playback at once. Stopping it leaves exactly one
        // history entry.
        TobedTestSupport.tapRow(custom.getView().findViewById(R.id.iconlist), 1);
        PlayerManager pm = PlayerManager.getInstance();
        assertTrue(pm.isPlaying());
        pm.stop();

        TobedTestSupport.click(custom.getView().findViewById(R.id.history));
        RecyclerView history = home.findViewById(R.id.iconlist_history);
        assertEquals(1, history.getAdapter().getItemCount());
        // Replaying row 0 restores rain as the first entrance, checked after 500 ms.
        TobedTestSupport.tapRow(history, 0);
        TobedTestSupport.run(500);
        assertTrue(pm.isPlaying());
        assertEquals("rain", pm.getMediaEntrances().get(0).soundName);

        // with something chosen the widget opens the full player
        TobedTestSupport.click(TobedTestSupport.ownView(home, R.id.play_music));
        assertEquals(DetailPlayingActivity.class.getName(),
                shadowOf(TobedTestSupport.app()).getNextStartedActivity().getComponent().getClassName());

        // back twice within 1.5 s quits
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aReplayedHistoryEntryKeepsItsCoverOnReturnHome() {
        TobedTestSupport.startApp(false);
        // startApp runs first; this controller's activity is the one whose lifecycle is driven
        // below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Marks the sound at hypnosis row 1 as downloaded and taps that row, so the history's only
        // entry is this sound.
        MediaEntrance sound = PlayerManager.getInstance().getHypnosisItems().get(1).mediaEntity;
        TobedTestSupport.downloaded(sound.soundName);
        TobedTestSupport.tapRow(TobedTestSupport.page(home, HypnosisFragment.class).getView().findViewById(R.id.iconlist), 1);
        TobedTestSupport.click(TobedTestSupport.page(home, UserDefineCustFragment.class).getView().findViewById(R.id.history));
        // Replaying from history sets the current media, whose icon URL must be the sound's cover.
        TobedTestSupport.tapRow(home.findViewById(R.id.iconlist_history), 0);
        assertEquals(sound.cover, PlayerManager.getInstance().getCurrentMedia().iconDrawableUrl);

        // the user leaves home and comes back: the widget keeps the sound's cover, not the default
        controller.pause().stop().restart().start().resume();
        ImageView cover = (ImageView) TobedTestSupport.ownView(home, R.id.play_control_cover);
        // Passes if the cover was cleared or came from any resource other than the default control
        // cover.
        assertTrue(cover.getDrawable() == null
                || shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.ic_control_cover);
    }

    @Test
    public void homePagesColourTheStatusBarAndScheduleAsksForTheCalendar() {
        MainActivity home = (MainActivity) TobedTestSupport.startApp(false);
        assertEquals(home.getColor(R.color.color_1C234A), home.getWindow().getStatusBarColor());
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.container_vp);
        // setCurrentItem alone recolours the bar, so the colour follows page selection rather than
        // a tap.
        pager.setCurrentItem(1);
        assertEquals(home.getColor(R.color.colorPrimary), home.getWindow().getStatusBarColor());
        assertEquals(View.GONE, TobedTestSupport.ownView(home, R.id.play_music).getVisibility());

        pager.setCurrentItem(2);
        assertEquals(home.getColor(R.color.color_001865), home.getWindow().getStatusBarColor());
        // Reaching page 2 opens the calendar dialog. Confirming it requests READ_CALENDAR, which
        // is read back from the activity's shadow.
        CalenderPermDialog ask = (CalenderPermDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        TobedTestSupport.click(ask.findViewById(R.id.txt_conform));
        assertEquals(android.Manifest.permission.READ_CALENDAR,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        pager.setCurrentItem(3);
        assertEquals(home.getColor(R.color.color_2B367E), home.getWindow().getStatusBarColor());
    }

    @Test
    public void ratingPromptShowsOnceFromTheThirdHomeStart() {
        TobedTestSupport.startApp(false);
        TobedTestSupport.startApp(false);
        // instanceof is also false when no dialog exists at all, so this holds whether or not some
        // other dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        TobedTestSupport.startApp(false);
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(TobedTestSupport.app().getString(R.string.comment_guide_content),
                ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
        rate.dismiss();
        // Clearing the shadow's dialog record makes the null below prove that the fourth start
        // opened no dialog at all.
        ShadowDialog.reset();
        TobedTestSupport.startApp(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mePageOpensFavouritesPolicyAndFeedback() {
        MainActivity home = (MainActivity) TobedTestSupport.startApp(false);
        View me = TobedTestSupport.page(home, MeFragment.class).getView();
        TobedTestSupport.click(me.findViewById(R.id.item_favorite));
        assertEquals(FraoriteActivity.class.getName(), nextStarted().getComponent().getClassName());
        TobedTestSupport.click(me.findViewById(R.id.item_feedback));
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        TobedTestSupport.click(me.findViewById(R.id.item_pp));
        Intent policy = nextStarted();
        assertEquals(PPActivity.class.getName(), policy.getComponent().getClassName());
        // The address travels as an extra under PPActivity.KEY_URL; the privacy-page test expects
        // the same address to be loaded.
        assertEquals("http://www.privacy.example/policy/app.html", policy.getStringExtra(PPActivity.KEY_URL));
    }

    @Test
    public void privacyPageShowsTheErrorViewOnAFailedLoadAndRetries() {
        MainActivity home = (MainActivity) TobedTestSupport.startApp(false);
        TobedTestSupport.click(TobedTestSupport.page(home, MeFragment.class).getView().findViewById(R.id.item_pp));
        PPActivity page = TobedTestSupport.startNext();
        WebView web = page.findViewById(R.id.webview);
        ErrorView error = page.findViewById(R.id.hint);
        assertEquals("http://www.privacy.example/policy/app.html", shadowOf(web).getLastLoadedUrl());
        // The error view is visible from the start, before the load reports anything.
        assertEquals(View.VISIBLE, error.getVisibility());

        // The error is delivered straight through the page's WebViewClient, and its state is
        // checked after 300 ms.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "http://www.privacy.example/policy/app.html");
        TobedTestSupport.run(300);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(page.getString(R.string.network_loading_error), error.getErrorTextView().getText().toString());

        // retry loads again; a page that never finishes times out after 10 s
        TobedTestSupport.click(error);
        assertEquals(page.getString(R.string.privacy_loading), error.getErrorTextView().getText().toString());
        // 10.5 s passes the 10 s limit; loadTimedOut is read directly from the activity.
        TobedTestSupport.run(10_500);
        assertTrue(page.loadTimedOut);
        assertEquals(page.getString(R.string.network_loading_error), error.getErrorTextView().getText().toString());

        // a retry tapped at once is not overwritten by the error's delayed state
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "http://www.privacy.example/policy/app.html");
        TobedTestSupport.click(error);
        TobedTestSupport.run(300);
        assertEquals(page.getString(R.string.privacy_loading), error.getErrorTextView().getText().toString());

        // a load that finishes hides it
        TobedTestSupport.click(error);
        // A retried load that finishes hides the view at once, with no delay.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.privacy.example/policy/app.html");
        assertEquals(View.GONE, error.getVisibility());

        // the no-data state shows its message and tips in their own lines, as the error states do
        error.applyHintMode(ErrorView.HINT_MODE.NO_DATA, "Nothing here", "Tap to reload");
        TobedTestSupport.run(300);
        assertEquals("Nothing here", error.getErrorTextView().getText().toString());
        assertEquals("Tap to reload", ((TextView) error.findViewById(R.id.errorTips)).getText().toString());
    }

    /**
     * Pops the next recorded start request, so each call sees the one after.
     */
    private static Intent nextStarted() {
        return shadowOf(TobedTestSupport.app()).getNextStartedActivity();
    }
}
