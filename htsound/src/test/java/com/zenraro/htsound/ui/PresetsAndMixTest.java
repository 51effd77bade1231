/*
 * Drives the home presets and the custom mix through the real MainActivity under Robolectric and
 * checks the result on the shared PlayController and on each sound's shadowed MediaPlayer. Each
 * test starts from a fresh process and a later (non-first) start of the app, so the home screen
 * opens directly. A preset tap and taps on the custom grid both fill the same selection list,
 * which the tests read back in tap order. A sound counts as playing only when its player's shadow
 * is in the STARTED state.
 */
package com.zenraro.htsound.ui;

import static com.zenraro.htsound.HtsoundTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.HtsoundTestSupport;
import com.zenraro.htsound.R;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.dialog.AdsDialog;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.ui.activity.MainActivity;
import com.zenraro.htsound.ui.fragment.CustomPageOneFragment;
import com.zenraro.htsound.ui.fragment.RecommendFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Presets, the custom mix (the reward unlock of presets is in AdsTest). */
@RunWith(RobolectricTestRunner.class)
public class PresetsAndMixTest {
    /**
     * The home screen started anew in setUp for every test, so no selection or page state carries
     * over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        HtsoundTestSupport.freshProcess();
        // startApp(false) is the later-start path, which yields MainActivity; startApp(true) would
        // open the guide instead, and the cast would fail.
        main = (MainActivity) startApp(false);
    }

    /**
     * Looked up afresh on each call from RecommendFragment's view, so a tap always reaches the
     * list currently attached.
     */
    private RecyclerView presets() {
        return fragment(main, RecommendFragment.class).getView().findViewById(R.id.iconlist);
    }

    /**
     * A sound that never got a player (null) counts as not playing, and so does a player in any
     * state other than STARTED, such as paused or stopped.
     */
    private static boolean playing(MediaEntity entity) {
        return entity.mediaPlayer != null
                && ShadowMediaPlayer.State.STARTED == shadowOf(entity.mediaPlayer).getState();
    }

    /**
     * The first tap on preset row 0 selects and starts its three sounds. A second tap on the same,
     * now-playing row opens FullPlayActivity instead of selecting again.
     */
    @Test
    public void tappingAPresetPlaysItsSoundsAndTappingItAgainOpensThePlayer() {
        tapRow(presets(), 0);
        waitPlaying();
        PlayController pc = PlayController.getInstance();
        List<MediaEntity> sounds = pc.getSelectedEntities();
        assertEquals(3, sounds.size());
        assertEquals("f10", sounds.get(0).featureId);
        for (MediaEntity sound : sounds) {
            assertTrue(playing(sound));
        }
        // 0.7 is the volume the preset sets on its first sound; the 0.001 tolerance absorbs float
        // rounding.
        assertEquals(0.7f, shadowOf(sounds.get(0).mediaPlayer).getLeftVolume(), 0.001f);
        assertEquals(main.getString(pc.getMusicTracks().get(0).favoriteRes.nameRes), pc.getTitle());

        tapRow(presets(), 0);
        assertEquals("com.zenraro.htsound.ui.activity.FullPlayActivity", nextStarted());

        // the playing row's animation ends when the screen goes
        run(200); // earlier tests' animations end
        // Collected after the wait, so these should be the threads of the row that is now playing;
        // at least one must exist, or the check below proves nothing.
        List<Thread> animations = animationThreads();
        assertFalse(animations.isEmpty());
        // Removing the decor view at once detaches the whole screen; each animation thread must
        // then stop within the two-second join, or isAlive fails the test instead of leaving it
        // hanging.
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
        for (Thread animation : animations) {
            try {
                animation.join(2000);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertFalse(animation.isAlive());
        }
    }

    /**
     * Five taps on free rows give five selected sounds in custom mode, all playing. Progress 80 on
     * the volume bar reaches the last sound as 0.8, and a sixth tap is refused with the
     * maximum-count toast.
     */
    @Test
    public void theMixTakesFiveSoundsRefusesASixthAndSetsVolumes() {
        click(main.findViewById(R.id.custom));
        CustomPageOneFragment page = fragment(main, CustomPageOneFragment.class);
        RecyclerView grid = page.getView().findViewById(R.id.iconlist);
        // row 0 is the first category title, the whole width of the grid; rows 1-7 are free sounds
        layout(grid);
        // A span size of 4 on the title row means the grid lays out four columns, so a title takes
        // a whole line.
        assertEquals(4, ((GridLayoutManager.LayoutParams) grid.findViewHolderForAdapterPosition(0).itemView.getLayoutParams()).getSpanSize());
        for (int row = 1; row <= 5; row++) {
            tapRow(grid, row);
        }
        PlayController pc = PlayController.getInstance();
        assertEquals(5, pc.getSelectedCount());
        assertTrue(pc.isCustom() && pc.isPlaying());
        for (MediaEntity sound : pc.getSelectedEntities()) {
            assertTrue(playing(sound));
        }
        // the volume bar of the last tapped sound reaches its player
        MediaEntity last = pc.getSelectedEntities().get(4);
        // get(4) is the fifth sound tapped, which relies on the selection list keeping tap order.
        SeekBar bar = page.getView().findViewById(R.id.volume_seek_bar);
        // The listener is called directly with fromUser true, as a drag would call it; progress 80
        // arrives at the player as 0.8, so it is read as a percentage.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 80, true);
        assertEquals(0.8f, shadowOf(last.mediaPlayer).getLeftVolume(), 0.001f);

        // Row 6 is still a free sound, so only the full count of five can be the reason it is
        // refused.
        tapRow(grid, 6);
        assertEquals(5, pc.getSelectedCount());
        assertEquals(main.getString(R.string.toast_selected_max_count), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Row 8 lies past the free rows 1 to 7, so it is locked. The 200 ms run lets the dialog be
     * posted; the unlock dialog must show and nothing may be selected.
     */
    @Test
    public void aLockedSoundShowsTheUnlockDialogAndIsNotPlayed() {
        click(main.findViewById(R.id.custom));
        RecyclerView grid = fragment(main, CustomPageOneFragment.class).getView().findViewById(R.id.iconlist);
        tapRow(grid, 8);
        run(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdsDialog && dialog.isShowing());
        assertEquals(0, PlayController.getInstance().getSelectedCount());
    }
}
