/*
 * Drives MainActivity the way a user would, through the static helpers of HtsoundTestSupport.
 * Outcomes are checked on the PlayController singleton, on the favourites stored by CacheHelper,
 * on LocalSettings and on the state of each sound's shadowed MediaPlayer. setUp gives every test a
 * fresh process and a started main screen. Most tests first build a selection, either a
 * recommended preset or a two-sound custom mix, then follow it into a secondary screen (collect,
 * history, time chooser, volume prompt or full player) opened with startNext. Long waits use
 * ShadowLooper.idleMainLooper so the sleep timer runs on virtual time.
 */
package com.zenraro.htsound.ui;

import static com.zenraro.htsound.HtsoundTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.HtsoundTestSupport;
import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.ui.activity.ChooseTimeActivity;
import com.zenraro.htsound.ui.activity.CollectActivity;
import com.zenraro.htsound.ui.activity.FullPlayActivity;
import com.zenraro.htsound.ui.activity.HistoryActivity;
import com.zenraro.htsound.ui.activity.MainActivity;
import com.zenraro.htsound.ui.activity.VolumeActivity;
import com.zenraro.htsound.ui.fragment.CustomFragment;
import com.zenraro.htsound.ui.fragment.CustomPageOneFragment;
import com.zenraro.htsound.ui.fragment.CustomPageTwoFragment;
import com.zenraro.htsound.ui.fragment.RecommendFragment;
import com.zenraro.htsound.utils.LocalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Favourites, history, sleep timer, low-volume prompt, full player. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesHistoryTimerPlayerTest {
    private MainActivity main;

    @Before
    public void setUp() {
        HtsoundTestSupport.freshProcess();
        main = (MainActivity) startApp(false);
    }

    /**
     * The iconlist RecyclerView inside the given fragment page of main.
     */
    private RecyclerView list(Class<? extends androidx.fragment.app.Fragment> page) {
        return fragment(main, page).getView().findViewById(R.id.iconlist);
    }

    /**
     * Opens the custom tab and selects rows 1 and 2 of its first page; the favourite test relies
     * on this giving exactly two selected sounds.
     */
    private void mixTwoSounds() {
        click(main.findViewById(R.id.custom));
        tapRow(list(CustomPageOneFragment.class), 1);
        tapRow(list(CustomPageOneFragment.class), 2);
    }

    /**
     * True only while the entity has a player in STARTED state; a null, paused or stopped player
     * counts as not playing.
     */
    private static boolean playing(MediaEntity entity) {
        return entity.mediaPlayer != null
                && ShadowMediaPlayer.State.STARTED == shadowOf(entity.mediaPlayer).getState();
    }

    @Test
    public void aFavouriteIsSavedListedReplayedAndDeleted() {
        mixTwoSounds();
        click(fragment(main, CustomPageOneFragment.class).getView().findViewById(R.id.favorite));
        CollectActivity collect = startNext();
        // The first save has no name, so it only shows the collection_content toast and the screen
        // stays open; the named save below finishes it.
        click(collect.findViewById(R.id.btn_save));
        assertEquals(main.getString(R.string.collection_content), ShadowToast.getTextOfLatestToast());
        assertFalse(collect.isFinishing());
        ((EditText) collect.findViewById(R.id.input_collection_name)).setText("Rainy night");
        click(collect.findViewById(R.id.btn_save));
        run(500);
        assertTrue(collect.isFinishing());
        assertEquals(main.getString(R.string.collection_success), ShadowToast.getTextOfLatestToast());

        RecyclerView favourites = list(CustomPageTwoFragment.class);
        assertEquals(1, favourites.getAdapter().getItemCount());
        // Tapping the only favourite replays its mix under the saved name, with both sounds.
        tapRow(favourites, 0);
        waitPlaying();
        PlayController pc = PlayController.getInstance();
        assertEquals("Rainy night", pc.getTitle());
        assertEquals(2, pc.getSelectedCount());
        assertTrue(playing(pc.getSelectedEntities().get(0)));

        // a second favourite saved while the first plays: the first is stored without its screen marks
        click(fragment(main, CustomPageOneFragment.class).getView().findViewById(R.id.favorite));
        collect = startNext();
        ((EditText) collect.findViewById(R.id.input_collection_name)).setText("Calm");
        click(collect.findViewById(R.id.btn_save));
        run(500);
        // Entry 0 of the stored list is still the first favourite, and it must be saved with
        // isPlaying and isSelected both false even though it was playing.
        MediaCollection stored = ((List<MediaCollection>) CacheHelper.getInstance(app()).get("KEY_SAVE_FAVORITE_DATA")).get(0);
        assertEquals("Rainy night", stored.name);
        assertFalse(stored.isPlaying || stored.isSelected);

        // The rows need a layout pass before findViewHolderForAdapterPosition can return row 1.
        layout(favourites);
        click(favourites.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete));
        assertEquals(1, favourites.getAdapter().getItemCount());
        // The delete must shrink both the adapter and the cached list to one entry.
        assertEquals(1, ((List<?>) CacheHelper.getInstance(app()).get("KEY_SAVE_FAVORITE_DATA")).size());
    }

    @Test
    public void aHistoryEntryIsReplayedNewestFirst() {
        // A preset plays first and the custom mix second, so with newest first, entry 0 is the mix
        // and the last entry is the preset.
        tapRow(list(RecommendFragment.class), 0);
        waitPlaying();
        run(300);
        mixTwoSounds();
        run(300);
        click(main.findViewById(R.id.history));
        HistoryActivity history = startNext();
        RecyclerView rows = history.findViewById(R.id.iconlist);
        List<MediaCollection> entries = PlayController.getInstance().getHistory();
        assertTrue(entries.get(0).isCustom);
        // The expected name is derived from the first music track's favoriteRes.nameRes, the same
        // preset tapped above.
        String preset = main.getString(PlayController.getInstance().getMusicTracks().get(0).favoriteRes.nameRes);
        assertEquals(preset, entries.get(entries.size() - 1).name);

        // Tapping the oldest row replays the preset, closes the history screen and restores its
        // title and first sound.
        tapRow(rows, entries.size() - 1);
        run(300);
        assertTrue(history.isFinishing());
        assertEquals(preset, PlayController.getInstance().getTitle());
        assertEquals("f10", PlayController.getInstance().getSelectedEntities().get(0).featureId);
        assertTrue(PlayController.getInstance().isPlaying());
    }

    @Test
    public void theSleepTimerCountsDownAndStopsPlaybackAtZero() {
        mixTwoSounds();
        click(main.findViewById(R.id.tv_time));
        ChooseTimeActivity chooser = startNext();
        RecyclerView options = chooser.findViewById(R.id.iconlist);
        // Row 0 of the chooser is a header, so row 1 is the 15-minute option, stored as 15.
        tapRow(options, 1); // under the header: 15 minutes
        assertEquals(15, LocalSettings.getPlayTimeType());
        assertTrue(chooser.isFinishing());

        TextView label = fragment(main, CustomFragment.class).getView().findViewById(R.id.tv_time);
        // After 60 s of virtual time the label shows "14:" followed by the seconds, one minute
        // down from 15:00, and playback continues.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(label.getText().toString(), label.getText().toString().startsWith("14:"));
        assertTrue(PlayController.getInstance().isPlaying());
        // Fifteen more minutes passes zero: playback stops, the label reads musici_end and no
        // selected player is still started.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        assertFalse(PlayController.getInstance().isPlaying());
        assertEquals(main.getString(R.string.musici_end), label.getText().toString());
        for (MediaEntity sound : PlayController.getInstance().getSelectedEntities()) {
            assertFalse(playing(sound));
        }
        // played again, the sounds come back at the volume they had
        click(fragment(main, CustomFragment.class).getView().findViewById(R.id.play_music));
        for (MediaEntity sound : PlayController.getInstance().getSelectedEntities()) {
            assertTrue(playing(sound));
            assertEquals(0.5f, shadowOf(sound.mediaPlayer).getLeftVolume(), 0.001f);
        }
    }

    @Test
    public void droppingSoundsFromTheMixInThePlayerKeepsTheSleepTimerRunning() {
        mixTwoSounds(); // the default timer: 30 minutes
        // Adds a third sound to the mix before the full player opens.
        tapRow(list(CustomPageOneFragment.class), 3);
        click(main.findViewById(R.id.bottom_table_layout).findViewById(R.id.play_music));
        FullPlayActivity player = startNext();
        RecyclerView sounds = player.findViewById(R.id.iconlist);
        // Two taps on row 0 leave one selected sound, one row, and playback still running.
        tapRow(sounds, 0);
        tapRow(sounds, 0);
        assertEquals(1, PlayController.getInstance().getSelectedCount());
        assertEquals(1, sounds.getAdapter().getItemCount());
        assertTrue(PlayController.getInstance().isPlaying());
        // the custom grid still shows the sound that plays on as selected
        assertTrue(PlayController.getInstance().getSelectedEntities().get(0).isSelected);

        // 31 minutes passes the 30-minute default, so the timer still stops playback and the
        // player's own label shows musici_end.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        assertFalse(PlayController.getInstance().isPlaying());
        assertEquals(main.getString(R.string.musici_end), ((TextView) player.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void aSoundStartedAtLowVolumeOpensTheVolumePromptWhoseBarSetsTheVolume() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Music volume 0 before playing makes starting a sound open VolumeActivity with the
        // too-low toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        tapRow(list(RecommendFragment.class), 0);
        waitPlaying();
        VolumeActivity prompt = startNext();
        assertEquals(main.getString(R.string.toast_volum_too_low), ShadowToast.getTextOfLatestToast());
        SeekBar bar = prompt.findViewById(R.id.volume_seek_bar);
        // the user drags the bar to its end
        layout(bar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, bar.getWidth(), 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, bar.getWidth(), 10, 0));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theFullPlayerListsTheSelectionAndSwitchesSoundsOffButNotTheLast() {
        tapRow(list(RecommendFragment.class), 0);
        waitPlaying();
        click(main.findViewById(R.id.bottom_table_layout).findViewById(R.id.play_music));
        FullPlayActivity player = startNext();
        RecyclerView sounds = player.findViewById(R.id.iconlist);
        // The recommended preset shows three sounds, under the same title as the controller.
        assertEquals(3, sounds.getAdapter().getItemCount());
        assertEquals(PlayController.getInstance().getTitle(), ((TextView) player.findViewById(R.id.tv_title)).getText().toString());

        List<MediaEntity> selection = PlayController.getInstance().getSelectedEntities();
        // Tapping row 0 switches that sound off: isSave false and its player not started. Rows 1
        // and 2 follow; row 2 is then the last sound on, so its tap leaves it on and playing.
        tapRow(sounds, 0);
        assertFalse(selection.get(0).isSave);
        assertFalse(playing(selection.get(0)));
        tapRow(sounds, 1);
        tapRow(sounds, 2);
        assertTrue(selection.get(2).isSave);
        assertTrue(playing(selection.get(2)));

        // pause and resume leave the switched-off sounds off
        click(player.findViewById(R.id.play_music));
        assertFalse(PlayController.getInstance().isPlaying());
        click(player.findViewById(R.id.play_music));
        assertTrue(playing(selection.get(2)));
        assertFalse(playing(selection.get(0)));

        // a dragged bar keeps its place when the rows are bound again
        SeekBar bar = sounds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.volume_seek_bar);
        // Calling the listener directly does not move the bar itself, so reading 90 after the rows
        // are bound again shows the adapter kept the value; 90 maps to a volume of 0.9.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 90, true);
        sounds.getAdapter().notifyDataSetChanged();
        layout(sounds);
        bar = sounds.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.volume_seek_bar);
        assertEquals(90, bar.getProgress());
        assertEquals(0.9f, shadowOf(selection.get(2).mediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void aSoundSavedSilentInAFavouritePlaysOnceTurnedUpInThePlayer() {
        click(main.findViewById(R.id.custom));
        View page = fragment(main, CustomPageOneFragment.class).getView();
        tapRow(list(CustomPageOneFragment.class), 1);
        SeekBar panel = page.findViewById(R.id.volume_seek_bar);
        // Setting the panel bar to 0 with sound 1 selected saves that sound silent in the
        // favourite.
        shadowOf(panel).getOnSeekBarChangeListener().onProgressChanged(panel, 0, true);
        tapRow(list(CustomPageOneFragment.class), 2);
        click(page.findViewById(R.id.favorite));
        CollectActivity collect = startNext();
        ((EditText) collect.findViewById(R.id.input_collection_name)).setText("Quiet");
        click(collect.findViewById(R.id.btn_save));
        run(500);
        tapRow(list(CustomPageTwoFragment.class), 0);
        waitPlaying();
        MediaEntity silent = PlayController.getInstance().getSelectedEntities().get(0);
        if (silent.mediaPlayer != null) {
            // a player left released refuses to start, as a device's does
            shadowOf(silent.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        }

        click(main.findViewById(R.id.bottom_table_layout).findViewById(R.id.play_music));
        FullPlayActivity player = startNext();
        RecyclerView sounds = player.findViewById(R.id.iconlist);
        layout(sounds);
        SeekBar bar = sounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.volume_seek_bar);
        // Row 0 is raised to 60, then pause and play; the silent sound must now be started at 0.6.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60, true);
        click(player.findViewById(R.id.play_music));
        click(player.findViewById(R.id.play_music));
        assertTrue(playing(silent));
        assertEquals(0.6f, shadowOf(silent.mediaPlayer).getLeftVolume(), 0.001f);
    }

    @Test
    public void fromTheNotificationClosingThePlayerReturnsHome() {
        tapRow(list(RecommendFragment.class), 0);
        waitPlaying();
        // KEY_FROM set to true marks the player as opened from the notification. Closing it must
        // start MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finish the player.
        Intent intent = new Intent(app(), FullPlayActivity.class).putExtra(BaseActivity.KEY_FROM, true);
        FullPlayActivity player = Robolectric.buildActivity(FullPlayActivity.class, intent).setup().get();
        click(player.findViewById(R.id.btn_close_page));
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(player.isFinishing());
    }
}
