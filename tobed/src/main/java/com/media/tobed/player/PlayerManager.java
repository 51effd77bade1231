/*
 * Process-wide singleton that turns catalogue data into grid rows and plays mixes of looping
 * sounds. Every entry point (playTrack, the playMedia overloads, toggleMedia) either goes through
 * startMix or through toggleMedia's custom branch; both replace currentEntrances and drive
 * setPlaying. setPlaying starts or pauses one MediaPlayer per mediaId and arms a one-second ticker
 * on the main-looper Handler. Each tick counts the sleep timer down, refreshes the bound
 * TextViews, the listener and the notification, and pauses playback at zero. History, favourites
 * and the last mix are kept as JSON lists of MediaInfo copies, read lazily and rewritten on every
 * change; only the catalogue swaps take a lock.
 */
package com.media.tobed.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.media.tobed.R;
import com.media.tobed.SleepApp;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.data.MediaTimeEntrance;
import com.media.tobed.data.MediaTotalEntrance;
import com.media.tobed.data.SleepItemEntrance;
import com.media.tobed.data.SleepSoundsEntrance;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.data.SleepTrackInfo;
import com.media.tobed.data.mapping.MusicResMap;
import com.media.tobed.incident.GatheringChange;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.incident.UpgradeMusic;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.SleepFileUtil;
import com.media.tobed.tools.SleepLog;
import com.media.tobed.tools.SleepShareprefTool;
import com.media.tobed.tools.SleepTimeTools;
import com.media.tobed.tools.UserConfigs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The one player of the app. It holds the catalogues, plays the current mix (one looping
 * MediaPlayer per sound, volume 0..100), keeps history, favourites and the last mix (stored in
 * SharedPreferences) and runs the sleep timer.
 */
public class PlayerManager {

    public interface PlayerListener {
        /** Called once a second while playing. */
        void onPlayerEvent();
    }

    private static final String KEY_HISTORY = "PLAYER_HISTORY";
    private static final String KEY_FAVORITES = "PLAYER_FAVORITES";
    private static final String KEY_LAST_PLAYING = "PLAYER_LAST_PLAYING";
    /**
     * addHistory trims the oldest entries beyond this count, so at most 30 are kept and stored.
     */
    private static final int HISTORY_MAX = 30;
    /**
     * Both the ticker period and the amount subtracted from timerTime on each tick, so the
     * countdown follows ticks rather than wall-clock time.
     */
    private static final long TICK_MS = 1000L;
    /** A bought item stays playable this long after the purchase time. */
    private static final long BUY_VALID_MS = 24L * 60 * 60 * 1000;
    /** Below this share of the maximum media volume the low-volume prompt is asked for. */
    private static final float LOW_VOLUME_RATIO = 0.2f;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile PlayerManager instance;

    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so onTick and the views it updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // catalogues
    private final List<SleepItemEntrance> singleItems = new ArrayList<>();
    private final List<SleepItemEntrance> hypnosisItems = new ArrayList<>();
    /**
     * Only the TYPE_ITEM entries of singleItems; findSingleSound resolves track sounds here, so
     * tracks find sounds only after setSingleSounds has run.
     */
    private final List<MediaEntrance> singleMedias = new ArrayList<>();
    private final List<SleepTrackEntrance> tracks = new ArrayList<>();

    // the current mix
    private final List<MediaEntrance> currentEntrances = new ArrayList<>();
    /**
     * One prepared MediaPlayer per mediaId. An id missing here has no player, and releasePlayer
     * removes the entry before releasing, so the map never keeps a released player.
     */
    private final Map<Integer, MediaPlayer> players = new HashMap<>();
    /**
     * Written only by setPlaying, stop and startMix; syncPlayState mirrors it into the entries'
     * isPlaying flags.
     */
    private boolean playing;
    /**
     * True while the custom page builds the mix, and also while a custom or favourite mix is
     * replayed; toggleMedia starts a fresh mix whenever it is false.
     */
    private boolean customMode;
    private boolean showCount = true;
    private String title = "";
    private String coverUrl = "";
    /**
     * Each start path clears all three of these, then sets at most one of them to name what the UI
     * marks as playing.
     */
    private SleepTrackEntrance playingTrack;
    private MediaInfo playingMedia;
    private MediaEntrance playingEntrance;

    /**
     * Null until first read; getHistoryList loads it once from preferences, and that same list is
     * then mutated and rewritten.
     */
    private List<MediaInfo> history;
    private List<MediaInfo> favorites;

    // timer
    private long timerTime = -1L;
    /**
     * Views that show the countdown. They are kept until replaced, and they are blanked while no
     * positive time is left.
     */
    private TextView timeView;
    private TextView timeViewWave;
    private PlayerListener playerListener;

    /**
     * onTick re-posts this itself, so the removeCallbacks calls in setPlaying and stop are what
     * end the chain.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private PlayerManager() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the second
     * check stops two racing threads from both creating one.
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- catalogues

    public void setSingleSounds(SleepSoundsEntrance sounds) {
        // Both lists are built outside the lock and swapped in under singleItems' monitor, which
        // also guards singleMedias.
        List<SleepItemEntrance> items = toItems(sounds, false);
        List<MediaEntrance> medias = new ArrayList<>();
        for (SleepItemEntrance item : items) {
            // Title rows are skipped, so singleMedias holds only sound entries.
            if (item.type == SleepItemEntrance.ItemType.TYPE_ITEM) {
                medias.add(item.mediaEntity);
            }
        }
        synchronized (singleItems) {
            singleItems.clear();
            singleItems.addAll(items);
            singleMedias.clear();
            singleMedias.addAll(medias);
        }
    }

    public void setHypnosisSounds(SleepSoundsEntrance sounds) {
        List<SleepItemEntrance> items = toItems(sounds, true);
        synchronized (hypnosisItems) {
            hypnosisItems.clear();
            hypnosisItems.addAll(items);
        }
    }

    /** The grid rows of a catalogue: each category's title, then its sounds. */
    private static List<SleepItemEntrance> toItems(SleepSoundsEntrance sounds, boolean hypnosis) {
        // Example: category A with sounds a1 and a2, and category B with b1, give the rows
        // [titleA, a1, a2, titleB, b1].
        List<SleepItemEntrance> items = new ArrayList<>();
        // A null allCategorys or medias list throws here; an empty one simply adds no rows.
        for (MediaTotalEntrance category : sounds.allCategorys) {
            SleepItemEntrance titleItem = new SleepItemEntrance();
            titleItem.type = SleepItemEntrance.ItemType.TYPE_TITLE;
            // Hypnosis and single catalogues map category ids to title strings through different
            // MusicResMap tables.
            titleItem.titleRes = hypnosis ? MusicResMap.getHypnosisCateTitleRes(category.categoryId)
                    : MusicResMap.getCateTitleRes(category.categoryId);
            items.add(titleItem);
            for (MediaEntrance media : category.medias) {
                SleepItemEntrance item = new SleepItemEntrance();
                item.type = SleepItemEntrance.ItemType.TYPE_ITEM;
                item.mediaEntity = media;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * The elements are copied into the held list, so later changes to the caller's list are not
     * seen here.
     */
    public void setRecommendTracks(List<SleepTrackEntrance> list) {
        synchronized (tracks) {
            tracks.clear();
            tracks.addAll(list);
        }
    }

    /** Grid rows (titles and sounds) of the single sounds: the custom page. */
    public List<SleepItemEntrance> getSleepItems() {
        // Returns the live list, not a copy; a later setSingleSounds clears and refills this same
        // object. The getters below behave the same way.
        return singleItems;
    }

    /** Grid rows of the hypnosis sounds. */
    public List<SleepItemEntrance> getHypnosisItems() {
        return hypnosisItems;
    }

    /** All single sounds of the custom grid, flat. */
    public List<MediaEntrance> getMediaList() {
        return singleMedias;
    }

    public List<SleepTrackEntrance> getSleepTracks() {
        return tracks;
    }

    public List<SleepTrackEntrance> getTrackList() {
        return tracks;
    }

    // ---------------------------------------------------------------- play rights

    public boolean canPlay(MediaEntrance entrance) {
        // Free sounds always play. VIP sounds need either the temporary grant or a purchase within
        // the last BUY_VALID_MS.
        return !entrance.isVip || entrance.tempCanPlay || isBuyValid(entrance.lastBuyTime);
    }

    public boolean canPlayMedia(MediaEntrance entrance) {
        return canPlay(entrance);
    }

    public boolean canPlayTrack(SleepTrackEntrance track) {
        return !track.isVip || track.tempCanPlay || isBuyValid(track.lastBuyTime);
    }

    private boolean isBuyValid(long lastBuyTime) {
        // Example: a purchase 23 hours ago passes, since 23h is less than 24h. At 24 hours or
        // more, or with lastBuyTime 0, it fails.
        return lastBuyTime > 0 && SleepTimeTools.getNowMills() - lastBuyTime < BUY_VALID_MS;
    }

    // ---------------------------------------------------------------- starting playback

    /** Plays a recommended track: its sounds at their volumes. */
    public void playTrack(SleepTrackEntrance track) {
        List<MediaEntrance> entrances = new ArrayList<>();
        if (track.mediaList != null && track.mediaList.mediaInfos != null) {
            for (SleepTrackInfo info : track.mediaList.mediaInfos) {
                // Sounds missing from the single catalogue, or whose clone is null, are left out
                // of the mix; the track's per-sound volume is written onto the clone.
                MediaEntrance sound = findSingleSound(info.soundName);
                MediaEntrance entrance = sound == null ? null : (MediaEntrance) sound.clone();
                if (entrance != null) {
                    entrance.sound = info.volume;
                    entrances.add(entrance);
                }
            }
        }
        String name = "";
        // A non-zero nameRes wins over the plain name; without favoriteRes the title stays empty.
        if (track.favoriteRes != null) {
            name = track.favoriteRes.nameRes != 0 ? getString(track.favoriteRes.nameRes) : track.favoriteRes.name;
        }
        // startMix nulls playingTrack and sets showCount, so both are set after it returns.
        startMix(entrances, name, track.cover, false, true);
        playingTrack = track;
        showCount = false;
        track.isPlaying = true;
        // createInfo copies currentEntrances, which startMix has just filled, so history gets the
        // resolved sounds with their volumes.
        addHistory(createInfo(track.mediaId, name, track.cover, "", false, false, currentEntrances));
        saveLastPlaying();
    }

    /** Plays one sound on its own (hypnosis grid). */
    public void playMedia(MediaEntrance entrance) {
        List<MediaEntrance> entrances = new ArrayList<>();
        entrances.add(entrance);
        String name = entrance.soundRes != null && entrance.soundRes.nameRes != 0
                ? getString(entrance.soundRes.nameRes) : entrance.soundName;
        startMix(entrances, name, entrance.cover, false, false);
        // Set after startMix, which nulls it.
        playingEntrance = entrance;
        addHistory(createInfo(entrance.mediaId, name, entrance.cover, "", false, false, currentEntrances));
        saveLastPlaying();
    }

    /** Plays a saved mix (favourites). */
    public void playMedia(MediaInfo mediaInfo, List<MediaEntrance> entrances, String name) {
        // Custom and favourite mixes both turn on custom mode, so later toggleMedia calls add to
        // them instead of starting over.
        startMix(entrances, name, mediaInfo.iconDrawableUrl, mediaInfo.isCustom || mediaInfo.isFavorite, false);
        playingMedia = mediaInfo;
        // startMix has already cleared the old playing item's flag, so only this one ends up
        // marked.
        mediaInfo.isPlaying = true;
        addHistory(createInfo(mediaInfo.mediaId, name, mediaInfo.iconDrawableUrl, mediaInfo.bgUrl,
                mediaInfo.isCustom, mediaInfo.isFavorite, currentEntrances));
        saveLastPlaying();
    }

    /** Replays a history entry. */
    public void playMedia(List<MediaEntrance> entrances, String name, String iconUrl, String bgUrl,
                          boolean isCustom, boolean isFavorite, int mediaId) {
        startMix(entrances, name, iconUrl, isCustom || isFavorite, false);
        showCount = false;
        // Unlike the favourite overload, the replayed entry is a fresh MediaInfo built from the
        // arguments, and that new object becomes playingMedia.
        MediaInfo info = createInfo(mediaId, name, iconUrl, bgUrl, isCustom, isFavorite, currentEntrances);
        info.isPlaying = true;
        playingMedia = info;
        addHistory(info);
        saveLastPlaying();
    }

    public void playHistory(List<MediaEntrance> entrances, String name, String iconUrl, String bgUrl,
                            boolean isCustom, boolean isFavorite, int mediaId) {
        playMedia(entrances, name, iconUrl, bgUrl, isCustom, isFavorite, mediaId);
    }

    /**
     * Custom page: adds the sound to the mix and plays it, or takes it out when it is in the mix.
     * Entering from another kind of playback starts a new mix.
     */
    public void toggleMedia(MediaEntrance entrance) {
        // The first toggle after any other kind of playback tears down that mix and its flags
        // before the list is reused.
        if (!customMode) {
            releasePlayers();
            clearPlayingFlags();
            currentEntrances.clear();
            customMode = true;
            playingTrack = null;
            playingMedia = null;
            playingEntrance = null;
            coverUrl = "";
        }
        title = getString(R.string.custom_mix_title);
        showCount = true;
        // Membership is checked by mediaId, so the entry found may be a different object than the
        // grid's entrance; both get their flag cleared.
        MediaEntrance inMix = findInMix(entrance.mediaId);
        if (inMix != null) {
            currentEntrances.remove(inMix);
            releasePlayer(inMix.mediaId);
            inMix.isPlaying = false;
            entrance.isPlaying = false;
            // Removing the last sound pauses playback; the title and custom mode stay as they are.
            if (currentEntrances.isEmpty()) {
                setPlaying(false);
            }
        } else {
            entrance.isSave = true;
            entrance.temSound = entrance.sound;
            currentEntrances.add(entrance);
            // Called even when already playing: it prepares the new sound, only resets volume on
            // running players, and re-arms the ticker.
            setPlaying(true);
            // Keeps a single custom entry at the top of the history.
            addCustomHistory();
        }
        syncPlayState();
        saveLastPlaying();
    }

    private void startMix(List<MediaEntrance> entrances, String name, String cover, boolean custom,
                          boolean track) {
        releasePlayers();
        clearPlayingFlags();
        // Copied before clearing because entrances may be currentEntrances itself
        // (getMediaEntrances returns it); clearing first would also empty the source.
        List<MediaEntrance> copy = new ArrayList<>(entrances);
        currentEntrances.clear();
        for (MediaEntrance entrance : copy) {
            entrance.isSave = true;
            // Every sound starts switched on, and temSound keeps its volume.
            entrance.temSound = entrance.sound;
            currentEntrances.add(entrance);
        }
        customMode = custom;
        showCount = true;
        title = name == null ? "" : name;
        coverUrl = cover == null ? "" : cover;
        playingTrack = null;
        playingMedia = null;
        playingEntrance = null;
        // Forcing false makes setPlaying treat this as a fresh start, so the low-volume check
        // runs.
        playing = false;
        setPlaying(true);
    }

    // ---------------------------------------------------------------- play state

    public void togglePlay() {
        if (playing) {
            setPlaying(false);
        } else if (!currentEntrances.isEmpty()) {
            setPlaying(true);
        }
        syncPlayState();
    }

    public void stop() {
        // Unlike a pause, this releases every player, so the next start prepares them again; the
        // mix and the timer value are kept.
        playing = false;
        releasePlayers();
        handler.removeCallbacks(ticker);
        syncPlayState();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean getPlayState() {
        return playing;
    }

    /** Writes the play state into the flags of what is playing. */
    public void syncPlayState() {
        for (MediaEntrance entrance : currentEntrances) {
            // Sounds switched off in the mix (isSave false) show as not playing even while the
            // others play.
            entrance.isPlaying = playing && entrance.isSave;
        }
        if (playingTrack != null) {
            playingTrack.isPlaying = playing;
        }
        if (playingMedia != null) {
            playingMedia.isPlaying = playing;
        }
        if (playingEntrance != null) {
            playingEntrance.isPlaying = playing;
        }
    }

    private void setPlaying(boolean play) {
        boolean wasPlaying = playing;
        playing = play;
        if (play) {
            for (MediaEntrance entrance : currentEntrances) {
                if (entrance.isSave) {
                    startPlayer(entrance);
                }
            }
            // A running countdown is kept. Only when none is left (-1 or 0) is a new one read from
            // the user's play-time setting, or -1 for TIME_NOLIMIT.
            if (timerTime <= 0) {
                int type = UserConfigs.getPlayTimeType();
                timerTime = type == MediaTimeEntrance.TIME.TIME_NOLIMIT ? -1L : SleepTimeTools.getTimeLongByMin(type);
            }
            // Removing first leaves a single pending tick, so repeated starts do not speed up the
            // countdown.
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, TICK_MS);
            // Only a paused-to-playing transition asks about the volume, so adding sounds to a
            // running mix does not prompt again.
            if (!wasPlaying) {
                checkLowVolume();
            }
        } else {
            // Pausing keeps the prepared players, so resuming only restarts them; each pause sits
            // in its own try so one failing player does not stop the others.
            for (MediaPlayer player : players.values()) {
                try {
                    if (player.isPlaying()) {
                        player.pause();
                    }
                } catch (Exception e) {
                    SleepLog.e("pause fail:" + e.getMessage());
                }
            }
            handler.removeCallbacks(ticker);
        }
        updateTimeViews();
    }

    /** While playing, switches one sound of the mix on or off by its isSave flag. */
    public void switchEntrance(MediaEntrance entrance) {
        // Switching a sound off releases its player instead of pausing it, so switching it back on
        // prepares the player again.
        if (entrance.isSave) {
            if (playing) {
                startPlayer(entrance);
            }
        } else {
            releasePlayer(entrance.mediaId);
        }
        entrance.isPlaying = playing && entrance.isSave;
    }

    /** Stops a sound taken out of the mix (the caller removes it from the list). */
    public void removeEntrance(MediaEntrance entrance) {
        releasePlayer(entrance.mediaId);
        entrance.isPlaying = false;
    }

    public void updateVolume(MediaEntrance entrance) {
        entrance.temSound = entrance.sound;
        MediaPlayer player = players.get(entrance.mediaId);
        if (player != null) {
            // The 0..100 volume is scaled to MediaPlayer's 0..1; for example, 35 gives 0.35 on
            // both channels. A sound with no player only has its value stored.
            float volume = entrance.sound / 100f;
            player.setVolume(volume, volume);
        }
        saveLastPlaying();
    }

    private void startPlayer(MediaEntrance entrance) {
        MediaPlayer player = players.get(entrance.mediaId);
        try {
            if (player == null) {
                player = new MediaPlayer();
                // Prepares synchronously from the downloaded file. A missing file makes
                // setDataSource or prepare throw, which the catch below handles.
                player.setDataSource(SleepFileUtil.getSoundFile(entrance.soundName).getAbsolutePath());
                player.setLooping(true);
                player.prepare();
                players.put(entrance.mediaId, player);
            }
            float volume = entrance.sound / 100f;
            player.setVolume(volume, volume);
            // Calling start only when the player is idle leaves an already running loop
            // uninterrupted, so only its volume changes.
            if (!player.isPlaying()) {
                player.start();
            }
        } catch (Exception e) {
            SleepLog.e("play fail " + entrance.soundName + ":" + e.getMessage());
            // A player that failed before being put in the map is released here; one already in
            // the map is left for releasePlayer to free.
            if (player != null && !players.containsValue(player)) {
                player.release();
            }
        }
    }

    private void releasePlayer(int mediaId) {
        MediaPlayer player = players.remove(mediaId);
        if (player != null) {
            try {
                // stop can throw in some player states; release still runs after it.
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
        }
    }

    private void releasePlayers() {
        // The keys are copied first because releasePlayer removes entries from the map during the
        // loop.
        for (Integer id : new ArrayList<>(players.keySet())) {
            releasePlayer(id);
        }
    }

    private void clearPlayingFlags() {
        for (MediaEntrance entrance : currentEntrances) {
            entrance.isPlaying = false;
        }
        if (playingTrack != null) {
            playingTrack.isPlaying = false;
        }
        if (playingMedia != null) {
            playingMedia.isPlaying = false;
        }
        if (playingEntrance != null) {
            playingEntrance.isPlaying = false;
        }
    }

    /** Asks for the volume prompt when the media volume is very low as playback starts. */
    private void checkLowVolume() {
        try {
            AudioManager audioManager = (AudioManager) SleepApp.appContext.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: with a maximum of 15 the threshold is 3.0, so volumes 0 to 2 post
            // UpgradeMusic and 3 does not.
            if (volume < max * LOW_VOLUME_RATIO) {
                EventBus.getDefault().post(new UpgradeMusic());
            }
        } catch (Exception e) {
            SleepLog.e("volume check fail:" + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- the current mix

    public List<MediaEntrance> getMediaEntrances() {
        return currentEntrances;
    }

    public List<MediaEntrance> getCurrentEntrances() {
        return currentEntrances;
    }

    /** The mix of the custom page; empty when something else is playing. */
    public List<MediaEntrance> getCustomMediaList() {
        // Outside custom mode a new empty list is returned on every call, so anything added to it
        // is lost.
        return customMode ? currentEntrances : new ArrayList<>();
    }

    public boolean isCustomized() {
        return customMode;
    }

    public boolean isCustomMode() {
        return customMode;
    }

    public void setCustomMode(boolean customMode) {
        this.customMode = customMode;
    }

    public int getMediaCount() {
        return currentEntrances.size();
    }

    public int getPlayCount() {
        return currentEntrances.size();
    }

    public int getSelectedCount() {
        return getCustomMediaList().size();
    }

    public boolean shouldShowCount() {
        return showCount;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String url) {
        coverUrl = url;
    }

    public String getDrawableUrl() {
        return coverUrl;
    }

    public void setDrawableUrl(String url) {
        coverUrl = url;
    }

    public SleepTrackEntrance getSleepTrack() {
        return playingTrack;
    }

    public SleepTrackEntrance getPlayingTrack() {
        return playingTrack;
    }

    public MediaInfo getCurrentMedia() {
        return playingMedia;
    }

    public MediaInfo getPlayingMedia() {
        return playingMedia;
    }

    /** The single sound playing, or the first sound of the custom mix. */
    public MediaEntrance getPlayingEntrance() {
        // In custom mode with no single sound set, the first entry of the mix stands in as the
        // playing one.
        if (playingEntrance == null && customMode && !currentEntrances.isEmpty()) {
            return currentEntrances.get(0);
        }
        return playingEntrance;
    }

    public boolean isCurrent(MediaInfo mediaInfo) {
        if (playingMedia == null || mediaInfo == null) {
            return false;
        }
        // Matches the same object, or equal id and name; && binds tighter than ||, so id and name
        // must both match.
        return playingMedia == mediaInfo || TextUtils.equals(playingMedia.id, mediaInfo.id)
                && TextUtils.equals(playingMedia.name, mediaInfo.name);
    }

    // ---------------------------------------------------------------- timer

    public void bindTimeViews(TextView tv, TextView tvWave) {
        timeView = tv;
        timeViewWave = tvWave;
        updateTimeViews();
    }

    /**
     * Restarts the countdown with ms (-1: no limit). Null views keep the bound ones.
     */
    public void startTimer(long ms, TextView tv, TextView tvWave) {
        if (tv != null) {
            timeView = tv;
        }
        if (tvWave != null) {
            timeViewWave = tvWave;
        }
        // Only the value changes here; if playback is paused, the countdown waits until
        // setPlaying(true), which also replaces a value of 0 or -1 with the user's setting.
        timerTime = ms;
        updateTimeViews();
    }

    public void setPlayTime(long ms, TextView tv, TextView tvWave) {
        startTimer(ms, tv, tvWave);
    }

    /** Remaining time in ms, or -1 without a limit. */
    public long getTimerTime() {
        return timerTime;
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    private void onTick() {
        // A tick that is still pending after a pause returns here without re-posting.
        if (!playing) {
            return;
        }
        if (timerTime > 0) {
            // Math.max stops at 0 instead of going negative; for example, 500 ms left becomes 0,
            // not -500.
            timerTime = Math.max(0, timerTime - TICK_MS);
        }
        updateTimeViews();
        if (playerListener != null) {
            playerListener.onPlayerEvent();
        }
        try {
            MessageTool.getInstance().refreshPlayTime();
        } catch (Exception e) {
            SleepLog.e("notification time fail:" + e.getMessage());
        }
        // Ends the chain. With -1 (no limit) the value never reaches 0, so the ticker keeps
        // running.
        if (timerTime == 0) {
            onTimerFinished();
            return;
        }
        handler.postDelayed(ticker, TICK_MS);
    }

    /** The sleep timer reached zero: playback stops. */
    private void onTimerFinished() {
        // -1 blanks the views and makes the next setPlaying(true) read a fresh countdown from the
        // settings.
        timerTime = -1L;
        setPlaying(false);
        syncPlayState();
        updateTimeViews();
        PlayingConditionChange change = new PlayingConditionChange(false);
        change.drawableUrl = coverUrl;
        EventBus.getDefault().post(change);
        try {
            MessageTool.getInstance().updatePlayState(false);
        } catch (Exception e) {
            SleepLog.e("notification state fail:" + e.getMessage());
        }
    }

    private void updateTimeViews() {
        // Zero or -1 shows empty text instead of a time.
        String text = timerTime > 0 ? SleepTimeTools.formatTime(timerTime) : "";
        if (timeView != null) {
            timeView.setText(text);
        }
        if (timeViewWave != null) {
            timeViewWave.setText(text);
        }
    }

    // ---------------------------------------------------------------- history

    public List<MediaInfo> getHistory() {
        return getHistoryList();
    }

    public List<MediaInfo> getHistoryList() {
        if (history == null) {
            history = readList(KEY_HISTORY);
        }
        return history;
    }

    private void addHistory(MediaInfo info) {
        List<MediaInfo> list = getHistoryList();
        Iterator<MediaInfo> it = list.iterator();
        while (it.hasNext()) {
            MediaInfo old = it.next();
            // An entry with the same mediaId, isCustom, isFavorite and name counts as a duplicate
            // and is removed anywhere in the list, so the new entry moves to the front.
            if (old.mediaId == info.mediaId && old.isCustom == info.isCustom
                    && old.isFavorite == info.isFavorite && TextUtils.equals(old.name, info.name)) {
                it.remove();
            }
        }
        list.add(0, info);
        // Drops from the end, so the oldest entries go first.
        while (list.size() > HISTORY_MAX) {
            list.remove(list.size() - 1);
        }
        writeList(KEY_HISTORY, list);
    }

    /** The custom mix being built stays one history entry at the top. */
    private void addCustomHistory() {
        List<MediaInfo> list = getHistoryList();
        // Example: adding three sounds one by one leaves a single custom entry at the top holding
        // all three, not three separate entries.
        if (!list.isEmpty() && list.get(0).isCustom && !list.get(0).isFavorite) {
            list.remove(0);
        }
        // Built from the mix after the new sound was added; mediaId 0 marks it as an unsaved
        // custom mix.
        addHistory(createInfo(0, title, "", "", true, false, currentEntrances));
    }

    // ---------------------------------------------------------------- favourites

    public List<MediaInfo> getFavoriteList() {
        if (favorites == null) {
            favorites = readList(KEY_FAVORITES);
        }
        return favorites;
    }

    /** Saves the current mix as a favourite. */
    public void addCollection(String name) {
        addCollectionWithEntrances(name, currentEntrances);
    }

    public void addCollectionWithEntrances(String name, List<MediaEntrance> entrances) {
        // Each stored copy has its playing, selected and downloading flags cleared, so a favourite
        // never loads looking active; null clones are skipped.
        List<MediaEntrance> copies = new ArrayList<>();
        for (MediaEntrance entrance : entrances) {
            MediaEntrance copy = (MediaEntrance) entrance.clone();
            if (copy != null) {
                copy.isPlaying = false;
                copy.isSelected = false;
                copy.isDownloading = false;
                copies.add(copy);
            }
        }
        MediaInfo info = createInfo(0, name, "", "", true, true, copies);
        List<MediaInfo> list = getFavoriteList();
        // Ids count up from the list size; for example, with two favourites stored the new one
        // gets 3.
        info.mediaId = list.size() + 1;
        list.add(0, info);
        writeList(KEY_FAVORITES, list);
        EventBus.getDefault().post(new GatheringChange());
    }

    // ---------------------------------------------------------------- last playing

    private void saveLastPlaying() {
        // An empty mix is not saved, so the previously stored mix stays in place.
        if (currentEntrances.isEmpty()) {
            return;
        }
        // The id comes from playingMedia, then playingTrack, else 0; the favourite flag comes only
        // from playingMedia.
        MediaInfo info = createInfo(playingMedia != null ? playingMedia.mediaId
                        : playingTrack != null ? playingTrack.mediaId : 0,
                title, coverUrl, "", customMode, playingMedia != null && playingMedia.isFavorite,
                currentEntrances);
        SleepShareprefTool.getInstance(SleepApp.appContext).put(KEY_LAST_PLAYING, gson.toJson(info));
    }

    /** Restores the last mix, paused. */
    public void loadLastPlaying() {
        String json = SleepShareprefTool.getInstance(SleepApp.appContext).get(KEY_LAST_PLAYING, "");
        // Restores only into an empty mix, so a mix that is already set up is never overwritten.
        if (TextUtils.isEmpty(json) || !currentEntrances.isEmpty()) {
            return;
        }
        try {
            MediaInfo info = gson.fromJson(json, MediaInfo.class);
            if (info == null || info.getMediaEntities() == null || info.getMediaEntities().isEmpty()) {
                return;
            }
            for (MediaEntrance entrance : info.getMediaEntities()) {
                entrance.isSave = true;
                entrance.isPlaying = false;
                currentEntrances.add(entrance);
            }
            // Nothing starts here; the restored info becomes playingMedia, so isCurrent can match
            // it and togglePlay can start the mix.
            customMode = info.isCustom;
            title = info.name == null ? "" : info.name;
            coverUrl = info.iconDrawableUrl == null ? "" : info.iconDrawableUrl;
            info.isPlaying = false;
            playingMedia = info;
        } catch (Exception e) {
            SleepLog.e("load last playing fail:" + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- helpers

    private MediaEntrance findSingleSound(String soundName) {
        // Returns the first entry whose soundName matches, or null when the name is not in the
        // single catalogue.
        for (MediaEntrance entrance : singleMedias) {
            if (TextUtils.equals(entrance.soundName, soundName)) {
                return entrance;
            }
        }
        return null;
    }

    private MediaEntrance findInMix(int mediaId) {
        for (MediaEntrance entrance : currentEntrances) {
            if (entrance.mediaId == mediaId) {
                return entrance;
            }
        }
        return null;
    }

    private MediaInfo createInfo(int mediaId, String name, String icon, String bg, boolean isCustom,
                                 boolean isFavorite, List<MediaEntrance> entrances) {
        MediaInfo info = new MediaInfo();
        info.mediaId = mediaId;
        info.name = name;
        info.iconDrawableUrl = icon;
        info.bgUrl = bg;
        info.isCustom = isCustom;
        info.isFavorite = isFavorite;
        List<MediaEntrance> copies = new ArrayList<>();
        for (MediaEntrance entrance : entrances) {
            // Null clones are dropped, and customNum counts only the copies that were kept.
            MediaEntrance copy = (MediaEntrance) entrance.clone();
            if (copy != null) {
                copies.add(copy);
            }
        }
        info.setMediaEntities(copies);
        info.customNum = copies.size();
        return info;
    }

    private List<MediaInfo> readList(String key) {
        String json = SleepShareprefTool.getInstance(SleepApp.appContext).get(key, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // The anonymous TypeToken subclass captures the generic List<MediaInfo> type that
                // Gson needs to build the elements.
                List<MediaInfo> list = gson.fromJson(json, new TypeToken<List<MediaInfo>>() {
                }.getType());
                if (list != null) {
                    return list;
                }
            } catch (Exception e) {
                // Unreadable JSON falls back to an empty list, and the next write replaces the
                // stored value.
                SleepLog.e("read " + key + " fail:" + e.getMessage());
            }
        }
        return new ArrayList<>();
    }

    private void writeList(String key, List<MediaInfo> list) {
        // The whole list is written on every change rather than just the changed entry.
        SleepShareprefTool.getInstance(SleepApp.appContext).put(key, gson.toJson(list));
    }

    private String getString(int resId) {
        return SleepApp.appContext.getString(resId);
    }
}
