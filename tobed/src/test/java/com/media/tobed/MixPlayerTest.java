/*
 * Drives the custom-mix page, the full player, favourites, the sleep timer and the volume prompt
 * through the real activities, checking each MediaPlayer's shadow state. setUp starts a fresh
 * process and the home screen, marks two sounds downloaded, and records every MediaPlayer as it is
 * created. Tests therefore address players by creation order, with index 0 being the first sound
 * tapped. PlayerManager is a singleton, read directly to check what the pages did.
 */
package com.media.tobed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.activity.DetailPlayingActivity;
import com.media.tobed.activity.FraoriteActivity;
import com.media.tobed.activity.MainActivity;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.dialog.AddtoFavoriteDialog;
import com.media.tobed.dialog.TimeChooseDialog;
import com.media.tobed.dialog.VolumeDialog;
import com.media.tobed.fragment.MeFragment;
import com.media.tobed.fragment.UserDefineCustFragment;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.wave.WaveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Custom mix, full player, favourites, sleep timer, low-volume prompt. */
@RunWith(RobolectricTestRunner.class)
public class MixPlayerTest {

    /**
     * Filled by the create listener; the list only grows, so a released player keeps its index.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity home;
    private View custom;

    @Before
    public void setUp() {
        TobedTestSupport.freshProcess();
        // Registered before the app starts so no player created during start-up is missed.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        home = (MainActivity) TobedTestSupport.startApp(false);
        custom = TobedTestSupport.page(home, UserDefineCustFragment.class).getView();
        // Both sounds are marked downloaded after the page exists; the tile taps below rely on
        // this to start players.
        TobedTestSupport.downloaded("rain");
        TobedTestSupport.downloaded("rain_heavy");
    }

    /** Taps the tiles of the custom grid (1 = rain, 2 = heavy rain). */
    private void tapTiles(int... positions) {
        for (int position : positions) {
            TobedTestSupport.tapRow(custom.findViewById(R.id.iconlist), position);
        }
    }

    /** Where an icon's image is drawn, in the icon's own coordinates. */
    private static RectF drawnArea(View icon) {
        // The cast assumes the icon is an ImageView. getBounds is the drawable's box before
        // scaling, and the image matrix maps it to where it is drawn.
        ImageView image = (ImageView) icon;
        RectF area = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(area);
        return area;
    }

    /**
     * STARTED, PAUSED, or END once the player has been released.
     */
    private static ShadowMediaPlayer.State state(MediaPlayer player) {
        return shadowOf(player).getState();
    }

    @Test
    public void customMixPlaysTwoSoundsAtTheirVolumes() {
        // With nothing selected, play only shows a toast; no player is created, as the later count
        // of 2 confirms.
        TobedTestSupport.click(custom.findViewById(R.id.layout_play));
        TobedTestSupport.run(100);
        assertEquals(home.getString(R.string.toast_no_media_select_first), ShadowToast.getTextOfLatestToast());

        tapTiles(1, 2);
        SeekBar volume = custom.findViewById(R.id.volume_seek_bar);
        volume.setProgress(80);
        assertEquals(2, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.STARTED, state(player));
            assertTrue(player.isLooping());
        }
        // The bar's 80 reaches only the second player, as 0.8, while the first stays at 0.5.
        assertEquals(0.5f, shadowOf(players.get(0)).getLeftVolume(), 0.001);
        assertEquals(0.8f, shadowOf(players.get(1)).getLeftVolume(), 0.001);
        assertEquals("2", ((TextView) custom.findViewById(R.id.count)).getText().toString());

        // the mix list opens with both sounds
        TobedTestSupport.click(custom.findViewById(R.id.iv_more));
        assertEquals(2, ((RecyclerView) custom.findViewById(R.id.sound_recycler)).getAdapter().getItemCount());

        // The same button toggles: the first click pauses both players without releasing them, the
        // second resumes.
        TobedTestSupport.click(custom.findViewById(R.id.layout_play));
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(players.get(0)));
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(players.get(1)));
        TobedTestSupport.click(custom.findViewById(R.id.layout_play));
        assertEquals(ShadowMediaPlayer.State.STARTED, state(players.get(1)));

        // tapping a sound again takes it out of the mix
        tapTiles(1);
        // Deselecting releases the player (END) instead of pausing it, and the selection count
        // drops from 2 to 1.
        assertEquals(ShadowMediaPlayer.State.END, state(players.get(0)));
        assertEquals(1, PlayerManager.getInstance().getSelectedCount());
    }

    @Test
    public void favouriteIsSavedAndReplayedFromFavourites() {
        tapTiles(1, 2);
        TobedTestSupport.click(custom.findViewById(R.id.favorite));
        AddtoFavoriteDialog dialog = (AddtoFavoriteDialog) ShadowDialog.getLatestDialog();
        // the mix's icons spread over the row: the first at its left edge, the last at its right
        View icons = dialog.findViewById(R.id.iconlist);
        // An exact width of 600 and a height of at most 200 fix the row's size, so icon placement
        // can be checked without a window.
        icons.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        icons.layout(0, 0, 600, icons.getMeasuredHeight());
        // The half-pixel tolerance absorbs float rounding in the matrix mapping.
        assertEquals(0f, drawnArea(((ViewGroup) icons).getChildAt(0)).left, 0.5f);
        View last = ((ViewGroup) icons).getChildAt(1);
        assertEquals(last.getWidth(), drawnArea(last).right, 0.5f);
        // The first save has no name: it shows a toast and keeps the dialog open, and nothing is
        // saved, since the favourites list later holds one entry.
        TobedTestSupport.click(dialog.findViewById(R.id.btn_save));
        TobedTestSupport.run(100);
        assertEquals(home.getString(R.string.favorite_content), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.input_collection_name)).setText("Rain night");
        TobedTestSupport.click(dialog.findViewById(R.id.btn_save));
        assertFalse(dialog.isShowing());
        // Stopped here so that the favourite's play button starts playback afresh.
        PlayerManager.getInstance().stop();

        TobedTestSupport.click(TobedTestSupport.page(home, MeFragment.class).getView().findViewById(R.id.item_favorite));
        FraoriteActivity favourites = TobedTestSupport.startNext();
        RecyclerView list = favourites.findViewById(R.id.iconlist);
        assertEquals(1, list.getAdapter().getItemCount());
        MediaInfo saved = PlayerManager.getInstance().getFavoriteList().get(0);
        assertEquals("Rain night", saved.name);
        assertEquals(2, saved.getMediaEntities().size());

        // Measured and laid out by hand so findViewHolderForAdapterPosition has a bound holder to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        TobedTestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite_play));
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals("Rain night", PlayerManager.getInstance().getTitle());
        // Two players from the mix plus two made for the replayed favourite give 4; index 3 is the
        // replay's second sound.
        assertEquals(4, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, state(players.get(3)));

        // tapping the one playing opens the full player
        TobedTestSupport.tapRow(list, 0);
        assertEquals(DetailPlayingActivity.class.getName(),
                shadowOf(TobedTestSupport.app()).getNextStartedActivity().getComponent().getClassName());
        // its button stops it
        TobedTestSupport.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.favorite_play));
        assertFalse(PlayerManager.getInstance().isPlaying());
    }

    @Test
    public void fullPlayerSwitchesASoundOffAndSavesTheMix() {
        tapTiles(1, 2);
        TobedTestSupport.click(TobedTestSupport.ownView(home, R.id.play_music));
        DetailPlayingActivity player = TobedTestSupport.startNext();
        assertEquals(home.getString(R.string.custom_mix_title),
                ((TextView) player.findViewById(R.id.page_title)).getText().toString());
        WaveView wave = player.findViewById(R.id.view_wave);
        assertTrue(wave.isRunning());
        RecyclerView sounds = player.findViewById(R.id.iconlist);
        assertEquals(2, sounds.getAdapter().getItemCount());

        // Row 0 here is the first sound tapped, so switching it off releases players.get(0) and
        // leaves the other started.
        TobedTestSupport.tapRow(sounds, 0);
        assertEquals(ShadowMediaPlayer.State.END, state(players.get(0)));
        assertEquals(ShadowMediaPlayer.State.STARTED, state(players.get(1)));
        // the last sound stays on
        TobedTestSupport.tapRow(sounds, 1);
        TobedTestSupport.run(100);
        assertEquals(player.getString(R.string.last_one_select), ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowMediaPlayer.State.STARTED, state(players.get(1)));

        TobedTestSupport.click(player.findViewById(R.id.btn_save));
        AddtoFavoriteDialog dialog = (AddtoFavoriteDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_collection_name)).setText("Heavy only");
        TobedTestSupport.click(dialog.findViewById(R.id.btn_save));
        // The favourite saved from the full player holds only the sounds still on, so one entity
        // remains.
        MediaInfo saved = PlayerManager.getInstance().getFavoriteList().get(0);
        assertEquals("Heavy only", saved.name);
        assertEquals(1, saved.getMediaEntities().size());
        assertEquals("rain_heavy", saved.getMediaEntities().get(0).soundName);

        // left alone while playing, the wave goes full screen; a tap brings the page back
        View fullWave = player.findViewById(R.id.fullscreen_wave_layout);
        // Advances past the idle wait; only the state afterwards is checked, not the moment the
        // wave switches.
        TobedTestSupport.run(10_000);
        assertEquals(View.VISIBLE, fullWave.getVisibility());
        TobedTestSupport.click(fullWave);
        TobedTestSupport.run(1_100);
        assertEquals(View.GONE, fullWave.getVisibility());

        // The same button stops both playback and the wave; back then finishes the activity.
        TobedTestSupport.click(player.findViewById(R.id.play_music));
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertFalse(wave.isRunning());
        TobedTestSupport.click(player.findViewById(R.id.icon_back));
        assertTrue(player.isFinishing());
    }

    @Test
    public void sleepTimerStopsPlaybackAtZero() {
        tapTiles(1);
        TobedTestSupport.click(custom.findViewById(R.id.tv_time));
        TimeChooseDialog dialog = (TimeChooseDialog) ShadowDialog.getLatestDialog();
        // row 0 is the list's header; row 1 is 15 minutes
        TobedTestSupport.tapRow(dialog.findViewById(R.id.iconlist), 1);
        assertFalse(dialog.isShowing());
        // Choosing the row stores 15 in UserConfigs, shows it on the page and sets PlayerManager's
        // timer to 15 × 60000 = 900000 ms.
        assertEquals(15, UserConfigs.getPlayTimeType());
        assertEquals("15", ((TextView) custom.findViewById(R.id.time)).getText().toString());
        assertEquals(15 * 60_000L, PlayerManager.getInstance().getTimerTime());

        // After 14 minutes, one minute is left, so playback continues. Another 61 s reaches 15:01,
        // past zero, where playback stops with the player paused, not released.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertTrue(PlayerManager.getInstance().isPlaying());
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, state(players.get(0)));
    }

    @Test
    public void lowVolumePromptOpensWhenPlaybackStartsQuiet() {
        AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
        tapTiles(1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof VolumeDialog);
        // The tile tap already started playback, so this click pauses it. The next click is the
        // one that starts playback while the stream is at 1.
        TobedTestSupport.click(custom.findViewById(R.id.layout_play));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        TobedTestSupport.click(custom.findViewById(R.id.layout_play));
        VolumeDialog dialog = (VolumeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((SeekBar) dialog.findViewById(R.id.volume_seek_bar)).setProgress(10);
        // Progress 10 gives stream volume 10, so the bar works in the music stream's own steps.
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
