/*
 * Keeps the app's single playback state: which sounds form the current mix, whether they play, the
 * sleep timer, and the history and favorite lists stored through CacheHelper. Entry points such as
 * onEntityClicked, selectAndPlay, playEntity, playMusicTrack, playList and playCollection fill
 * selectedEntities. prepareEntity then gives each sound its own looping MediaPlayer at its volume.
 * togglePlay pauses or resumes those players, and stopAll releases them; both cancel or restart a
 * CountDownTimer whose end stops everything. State changes are posted on EventBus as
 * PlayingStatusChange, NotifChange and CollectionChange. History and favorite entries are built
 * inside Observables composed with RxHelper.ioToMainTransformer and written back to the cache
 * under fixed keys.
 */
package com.zenraro.htsound.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.data.MediaTotalEntity;
import com.zenraro.htsound.data.MusicItemEntity;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.data.MusicTrackInfo;
import com.zenraro.htsound.data.SoundsEntity;
import com.zenraro.htsound.data.res.SoundResMap;
import com.zenraro.htsound.error.IException;
import com.zenraro.htsound.event.CollectionChange;
import com.zenraro.htsound.event.NotifChange;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.event.UpdateSound;
import com.zenraro.htsound.rx.RxHelper;
import com.zenraro.htsound.rx.RxObserver;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.LogUtil;
import com.zenraro.htsound.utils.TimeUtils;
import com.zenraro.htsound.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance, created by the holder class, holds all state. customMode is true after single
 * sounds are picked through selectAndPlay or playEntity, and false after a preset list through
 * playInternal.
 */
public class PlayController {

    private static final String LOG_TAG = "PlayController";
    /**
     * selectAndPlay and playEntity show a toast and add nothing once this many sounds are
     * selected; it is also the initial list capacity.
     */
    private static final int MAX_SELECTED_COUNT = 5;

    /**
     * Once this many collections are stored, updateHistory drops the last one before inserting the
     * new one at the front.
     */
    private static final int MAX_HISTORY_SIZE = 10;

    /**
     * 7*24*60*60*1000 = 604,800,000 ms; isAccessible treats a purchase as valid for this long.
     */
    private static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;
    /**
     * Volumes are percentages; dividing by 100 gives MediaPlayer's 0 to 1 gain, e.g. 50 becomes
     * 0.5.
     */
    private static final float MAX_VOLUME_PERCENT = 100f;
    public static final int DEFAULT_VOLUME = 50;

    private String title;
    private boolean playing;
    private boolean customMode;
    private List<MusicTrackEntity> musicTracks;
    private SoundsEntity soundsData;
    private MediaEntity currentEntity;
    private CountDownTimer countDownTimer;
    /**
     * Each entity here owns the player in entity.mediaPlayer. prepareEntity or resumeSaved creates
     * it, and stopEntity releases it.
     */
    private List<MediaEntity> selectedEntities = new ArrayList<>(MAX_SELECTED_COUNT);
    /**
     * Newest entry first. loadHistory and updateHistory replace the whole reference instead of
     * editing the list in place.
     */
    private ArrayList<MediaCollection> historyList = new ArrayList<>(MAX_HISTORY_SIZE);
    /**
     * Stays empty until the first getFavorites call copies the cached favorites in.
     */
    private ArrayList<MediaCollection> favoriteList = new ArrayList<>();
    /**
     * Remaining sleep time. onTick lowers it and onFinish sets it to 0, so a resume after a pause
     * continues from the time that was left.
     */
    private long playTimeMillis = TimeUtils.getTimeLongByMin(LocalSettings.getPlayTimeType());
    private String iconUrl;
    private MusicTrackEntity currentTrack;
    private MediaCollection currentCollection;
    private String bgUrl;
    /**
     * Label for the countdown. startTimer overwrites it with its argument, and the callers here
     * pass this field back in.
     */
    private TextView timeView;
    private CacheHelper cache = CacheHelper.getInstance(BaseApplication.appContext);

    /**
     * History is restored at creation, so getHistory has cached data before anything is saved.
     */
    private PlayController() {
        loadHistory();
    }

    /**
     * Creation is deferred until getInstance first runs; JVM class initialization builds the
     * instance exactly once.
     */
    private static final class InstanceHolder {
        private final static PlayController INSTANCE = new PlayController();
    }

    public static PlayController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * load playing list from history cache
     */
    private void loadHistory() {
        try {
            // The cache returns Object. A stored value that is not an ArrayList throws
            // ClassCastException, which is swallowed and leaves the current list in place.
            ArrayList<MediaCollection> mediaCollections = (ArrayList<MediaCollection>) cache.get("KEY_SAVE_HISTORY_LIST");
            // A cache miss keeps the existing list, so historyList stays non-null here.
            if (mediaCollections != null) {
                historyList = mediaCollections;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * pause all musics
     */
    private void pauseAll() {
        try {
            if (selectedEntities == null) return;
            // Players are paused, not released, so they keep their position and resumeSaved can
            // restart them.
            for (MediaEntity entity : selectedEntities) {
                entity.isPlaying = false;
                pausePlayer(entity.mediaPlayer);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * resume save music
     */
    private void resumeSaved() {
        try {
            if (selectedEntities == null) return;
            // 开启定时器
            long mill = playTimeMillis > 0 ? playTimeMillis : TimeUtils.getTimeLongByMin(LocalSettings.getPlayTimeType());
            startTimer(mill, timeView);
            for (MediaEntity entity : selectedEntities) {
                // Only entities marked isSave are resumed. Every play path here passes true into
                // prepareEntity.
                if (entity.isSave) {
                    entity.isPlaying = true;
                    // An entity whose player was released, for example at volume 0 in
                    // prepareEntity, gets a new one here.
                    if (entity.mediaPlayer == null) entity.mediaPlayer = createPlayer(entity);
                    startPlayer(entity.mediaPlayer);
                    // a player made anew starts at full volume: it gets the sound's volume
                    if (entity.mediaPlayer != null) entity.mediaPlayer.setVolume(entity.temSound / MAX_VOLUME_PERCENT, entity.temSound / MAX_VOLUME_PERCENT);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * get all musics
     *
     * @return List
     */
    public List<MusicItemEntity> getMusicItems() {
        // Null until setSounds has data. Each category yields a header row (type 0, title from
        // SoundResMap) followed by one type 1 row per sound, in order. E.g. categories with 3 and
        // 2 sounds give 2 + 5 = 7 rows.
        if (soundsData == null) return null;

        List<MediaTotalEntity> mediaTotalEntities = soundsData.sounds;

        List<MusicItemEntity> itemEntities = new ArrayList<>();

        for (int i = 0; i < mediaTotalEntities.size(); i++) {
            MediaTotalEntity cateEntity = mediaTotalEntities.get(i);
            MusicItemEntity cateItemEntity = new MusicItemEntity();
            cateItemEntity.type = 0;
            cateItemEntity.titleRes = SoundResMap.getCateTitleRes(cateEntity.cateId);
            itemEntities.add(cateItemEntity);
            for (int j = 0; j < cateEntity.cateSounds.size(); j++) {
                MediaEntity musicEntity = cateEntity.cateSounds.get(j);
                MusicItemEntity musicItemEntity = new MusicItemEntity();
                musicItemEntity.type = 1;
                musicItemEntity.mediaEntity = musicEntity;
                itemEntities.add(musicItemEntity);
            }
        }
        return itemEntities;
    }

    public MusicTrackEntity getCurrentTrack() {
        return currentTrack;
    }

    public MediaCollection getCurrentCollection() {
        return currentCollection;
    }

    public MediaEntity getCurrentEntity() {
        return currentEntity;
    }

    /**
     * remove music from selection and update ui
     *
     * @param entity MediaEntity
     */
    public void removeEntity(MediaEntity entity) {
        try {
            // The entity is removed first, so when the list becomes empty, stopAll finds nothing
            // to stop; it only cancels the timer and posts not playing.
            selectedEntities.remove(entity);
            stopEntity(entity);
            if (selectedEntities.isEmpty()) stopAll();
            // The remaining mix is saved as a custom history entry. saveHistory returns at once on
            // an empty list, so removing the last sound records nothing.
            saveHistory(selectedEntities, null, true, "", "", false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Releases the entity's player and clears its flags. The sleep timer keeps running for the
     * sounds left; stopAll cancels it.
     */
    public void stopEntity(MediaEntity entity) {
        try {
            LogUtil.d(LOG_TAG, "**************************stop player****************************");
            entity.isPlaying = false;
            entity.isSelected = false;
            if (entity.mediaPlayer != null) {
                pausePlayer(entity.mediaPlayer);
                entity.mediaPlayer.release();
                entity.mediaPlayer = null;
            }
        } catch (Exception ignored) {

        } finally {
            // finally runs even if pause or release throws. The entity drops its player reference
            // either way, and listeners are still notified.
            entity.mediaPlayer = null;
            // Reports the global playing flag, not this entity's state.
            notifyPlayingStatus(playing);
            EventBus.getDefault().post(new NotifChange(false));
        }
    }

    public List<MediaEntity> getAllEntities() {
        // Concatenates every category's sounds as the same objects, so flags, volumes and players
        // set on them are seen by every caller.
        if (soundsData == null) return null;

        List<MediaEntity> musicEntities = new ArrayList<>();

        for (int i = 0; i < soundsData.sounds.size(); i++) {
            musicEntities.addAll(soundsData.sounds.get(i).cateSounds);
        }
        return musicEntities;
    }

    public int getSelectedCount() {
        if (selectedEntities == null || selectedEntities.isEmpty()) return 0;
        return selectedEntities.size();
    }

    public List<MediaEntity> getSelectedEntities() {
        // Returns the live list, so callers that change it change the mix itself.
        return selectedEntities;
    }

    public String getTitle() {
        // A custom mix always shows the fixed custom title; title is only set by playInternal.
        if (isCustom()) return BaseApplication.appContext.getString(R.string.custom_title);
        return title;
    }

    public String getCurrentIconUrl() {
        // Empty unless a preset track is current; otherwise it is the track's image entry name.
        if (currentTrack == null) return "";
        return currentTrack.imageResourceEntryName;
    }

    public List<MusicTrackEntity> getMusicTracks() {
        // Returns a copy, or null while the presets are not loaded yet.
        if (musicTracks == null) return null;
        return new ArrayList<>(musicTracks);
    }

    /**
     * check whether is in custom mode or not
     *
     * @return boolean
     */
    public boolean isCustom() {
        return customMode;
    }

    /**
     * checkout is playing or not
     *
     * @return boolean
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * play or pause all selected musics, call this when ui clicked is suggested
     */
    public void togglePlay() {
        try {
            // Pausing cancels the timer so the remaining time stays where it stopped.
            if (playing) {
                cancelTimer();
                pauseAll();
            } else {
                // resumeSaved cancels this timer and starts it again, with the same remaining time
                // or the full duration when that time is 0.
                startTimer(playTimeMillis, timeView);
                resumeSaved();
            }
            playing = !playing;

            // The current track or collection mirrors the flag so lists can mark it as playing and
            // selected.
            if (currentTrack != null) {
                currentTrack.isPlaying = playing;
                currentTrack.isSelected = playing;
            }

            if (currentCollection != null) {
                currentCollection.isPlaying = playing;
                currentCollection.isSelected = playing;
            }
            // the players' own events during the pause above still carried the old flag
            notifyPlayingStatus(playing);

        } catch (Exception ignored) {

        }
    }

    /**
     * reset play time default time
     */
    public void resetPlayTime() {
        // Only the stored duration changes; a running timer keeps counting, and the new value is
        // used at the next resume.
        playTimeMillis = TimeUtils.getTimeLongByMin(LocalSettings.getPlayTimeType());
    }

    /**
     * stop all selected music and update ui
     */
    public void stopAll() {
        try {
            // Cleared first so the notifications sent by stopEntity report not playing.
            playing = false;
            cancelTimer();
            // With nothing selected, no stopEntity call runs, so the stopped state is posted here.
            if (selectedEntities == null || selectedEntities.isEmpty()) {
                notifyPlayingStatus(false);
                return;
            }
            LogUtil.d(LOG_TAG, "==================stop voice=====================");
            // Entities stay in selectedEntities with released players; callers that start new
            // playback clear the list themselves.
            for (MediaEntity entity : selectedEntities) {
                stopEntity(entity);
            }
        } catch (Exception ignored) {
        }
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    /**
     * select music and update ui, this will play single music from others
     *
     * @param entity MediaEntity
     */
    public void selectAndPlay(MediaEntity entity) {
        if (entity == null) return;
        try {
            bgUrl = null;
            // Outside custom mode, the preset mix is stopped and dropped, so the tapped sound
            // starts a new mix. In custom mode it joins the current one.
            if (!customMode) {
                stopAll();
                selectedEntities.clear();
            }

            // Checked after any clearing, so it only blocks adding a sixth sound to an existing
            // custom mix.
            if (selectedEntities.size() >= MAX_SELECTED_COUNT) {
                ToastUtils.showShortToast(R.string.toast_selected_max_count);
                return;
            }
            // Every added sound restarts the sleep timer from the full duration in settings.
            startTimer(TimeUtils.getTimeLongByMin(LocalSettings.getPlayTimeType()), timeView);
            customMode = true;
            entity.isPlaying = true;

            // If the mix was paused and still has sounds, togglePlay resumes them before the new
            // sound joins.
            if (!playing) {
                if (selectedEntities.size() > 0) {
                    togglePlay();
                }
            }
            playing = true;
            // contains prevents duplicates. For a sound already in the mix, prepareEntity only
            // reapplies its volume, because startPlayer skips a player that is already playing.
            if (!selectedEntities.contains(entity)) selectedEntities.add(entity);

            // isSave true lets resumeSaved restart this sound after a pause.
            prepareEntity(entity, true);
            saveHistory(selectedEntities, null, true, "", "", false);
            EventBus.getDefault().post(new NotifChange(true));
        } catch (Exception ignored) {
        }
    }

    /**
     * toggle music status
     *
     * @param entity MediaEntity
     */
    public void toggleEntityPlay(MediaEntity entity) {
        try {
            // Acts only on sounds that have a player. The global playing flag and the timer stay
            // unchanged.
            if (entity == null || entity.mediaPlayer == null) return;
            iconUrl = "";
            // The branch follows the player's real state, not entity.isPlaying.
            if (entity.mediaPlayer.isPlaying()) {
                entity.isPlaying = false;
                entity.isSelected = false;
                pausePlayer(entity.mediaPlayer);
            } else {
                entity.isPlaying = true;
                entity.isSelected = true;
                startPlayer(entity.mediaPlayer);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * play single music, no interactive
     *
     * @param entity MediaEntity
     */
    public void playEntity(MediaEntity entity) {
        // Like selectAndPlay, but it sets playing without resuming paused sounds, so only the
        // given sound starts. updateVolume uses it for unselected sounds.
        if (entity == null) return;
        try {
            bgUrl = null;
            if (!customMode) {
                stopAll();
                selectedEntities.clear();
            }

            if (selectedEntities.size() >= MAX_SELECTED_COUNT) {
                ToastUtils.showShortToast(R.string.toast_selected_max_count);
                return;
            }
            startTimer(TimeUtils.getTimeLongByMin(LocalSettings.getPlayTimeType()), timeView);
            playing = true;
            customMode = true;
            entity.isPlaying = true;
            if (!selectedEntities.contains(entity)) selectedEntities.add(entity);
            prepareEntity(entity, true);
            saveHistory(selectedEntities, null, true, "", "", false);
            EventBus.getDefault().post(new NotifChange(true));
        } catch (Exception ignored) {
        }
    }

    public void setSounds(SoundsEntity soundsData) {
        // The first data set always goes through. Later sets are ignored while playing, which
        // keeps the sound objects behind the current mix in place.
        if (playing && this.soundsData != null) return;
        this.soundsData = soundsData;
    }

    public void playList(List<MediaEntity> entities, String title, String iconUrl, String bgUrl, boolean saveToHistory, boolean isFavorite) {
        // isSave is always true for lists started here.
        playInternal(entities, title, true, iconUrl, bgUrl, saveToHistory, isFavorite);
    }

    public void playMusicTrack(final MusicTrackEntity track) {
        // Current track is set before the asynchronous lookup, so notifications and
        // getCurrentIconUrl already use it.
        currentTrack = track;
        currentCollection = null;
        currentEntity = null;
        // An empty or missing match emits an IException, which onFailure only logs; nothing plays
        // in that case.
        Observable.<List<MediaEntity>>create(emitter -> {
            List<MediaEntity> entities = getEntitiesForTrack(track);
            if (entities == null || entities.isEmpty()) {
                emitter.onError(new IException("data is null or empty"));
            } else {
                emitter.onNext(entities);
            }
        }).compose(RxHelper.<List<MediaEntity>>ioToMainTransformer()).subscribe(new RxObserver<List<MediaEntity>>() {
            @Override
            public void onSuccess(List<MediaEntity> data) {
                int nameRes = track.favoriteRes.nameRes;
                // A track without a name resource falls back to the app name.
                if (nameRes == 0) {
                    nameRes = R.string.default_app_name;
                }
                // The false passed as saveToHistory reaches saveHistory as isCustom, so this
                // history entry gets no customNum.
                PlayController.getInstance()
                        .playList(data,
                                BaseApplication.appContext.getString(nameRes),
                                track.imageResourceEntryName,
                                track.bigImageResourceEntryName, false, false);
                // bgUrl was already stored by playInternal through playList; this sets the same
                // value again.
                PlayController.getInstance().setBgUrl(track.bigImageResourceEntryName);
            }

            @Override
            public void onFailure(IException e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    /**
     * start play a music
     *
     * @param mediaPlayer MediaPlayer
     */
    private void startPlayer(final MediaPlayer mediaPlayer) {
        try {
            // A player that is already playing is left alone, so repeated calls restart nothing.
            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                LogUtil.d(LOG_TAG, "=====================start player=======================");
                AudioManager audioManager = (AudioManager) BaseApplication.appContext.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int sound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Uses the music stream's level, not the sound's own volume. E.g. 1 of 15
                    // steps gives about 0.067, below 0.1, so UpdateSound is posted.
                    float ratio = (float) sound / max;
                    if (ratio < 0.1) EventBus.getDefault().post(new UpdateSound());
                }
                // Looping makes each sound repeat until it is paused or released.
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                notifyPlayingStatus(true);

            }
        } catch (Exception ignored) {
        }
    }

    public void setMusicTracks(List<MusicTrackEntity> musicTracks) {
        // Same rule as setSounds: the first list always goes through, and later ones are ignored
        // while playing.
        if (playing && this.musicTracks != null) return;
        this.musicTracks = musicTracks;
    }

    /**
     * create new MediaPlayer instance
     *
     * @param entity MediaEntity
     * @return MediaPlayer
     */
    private MediaPlayer createPlayer(MediaEntity entity) {
        try {
            // Resource id 0 means the sound has no audio. A failed create or any exception yields
            // null, which prepareEntity reports with a toast.
            if (entity.soundRes.mediaRes == 0) return null;
            return MediaPlayer.create(BaseApplication.appContext, entity.soundRes.mediaRes);
        } catch (Exception e) {
            return null;
        }
    }

    public List<MediaCollection> getFavorites() {
        // The cache is read only while the in-memory list is empty. After that, memory is the
        // source, and each change rewrites the cache from it; the live list is returned.
        if (favoriteList.isEmpty()) {
            Object collections = cache.get("KEY_SAVE_FAVORITE_DATA");
            if (collections == null) return favoriteList;
            favoriteList.addAll((ArrayList<MediaCollection>) collections);
        }
        return favoriteList;
    }

    /**
     * update playing music's volume
     *
     * @param entity MediaEntity
     */
    public void updateVolume(MediaEntity entity) {
        try {
            // For a selected sound, the new percentage is applied and kept as temSound, the value
            // resumeSaved and updateTempVolume reapply. An unselected sound is started through
            // playEntity instead.
            if (selectedEntities.contains(entity)) {
                entity.mediaPlayer.setVolume(entity.sound / MAX_VOLUME_PERCENT, entity.sound / MAX_VOLUME_PERCENT);
                entity.temSound = entity.sound;
            } else {
                playEntity(entity);
            }
        } catch (Exception ignored) {
        }
    }

    public void playCollection(MediaCollection collection, List<MediaEntity> entities, String title) {
        // The collection becomes current and clears track and entity. Its isFavorite flag is
        // copied to the history entry, and the true passed on lands in saveHistory as isCustom.
        currentCollection = collection;
        currentTrack = null;
        currentEntity = null;
        playInternal(entities, title, true, "", "", true, collection.isFavorite);
    }

    public void clearSelected() {
        try {
            // Only the list is cleared; players of the removed entities are neither paused nor
            // released here.
            selectedEntities.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<MediaEntity> getEntitiesForTrack(MusicTrackEntity track) {
        // Matches each track info to sounds whose featureId equals its id, in the track's order.
        // An id with no match adds nothing, and one matching several sounds adds all of them. The
        // preset volume is written into the shared entity's sound field.
        if (track == null || getAllEntities() == null) return null;

        List<MediaEntity> newSelects = new ArrayList<>();
        List<MusicTrackInfo> infos = track.musicTrackSelection.musicTrackInfos;
        for (MusicTrackInfo info : infos) {
            for (MediaEntity entity : getAllEntities()) {
                if (TextUtils.equals(info.id, entity.featureId)) {
                    entity.sound = info.volume;
                    newSelects.add(entity);
                }
            }
        }
        return newSelects;
    }

    /**
     * play musics with selected and status
     *
     * @param list       List
     * @param isSave     boolean
     * @param iconUrl    String
     * @param bgUrl      String
     * @param saveTohis  boolean
     * @param isFavorite boolean
     */
    private void playInternal(List<MediaEntity> list, String title, boolean isSave, String iconUrl, String bgUrl, boolean saveTohis, boolean isFavorite) {
        try {
            // Icon and background are stored even when the list is null and nothing plays.
            this.iconUrl = iconUrl;
            this.bgUrl = bgUrl;
            if (list == null) return;
            // The old mix is stopped and its players released before the list is replaced, because
            // no other reference to those entities is kept.
            stopAll();
            selectedEntities.clear();
            this.title = title;
            // Preset playback leaves custom mode, so the next tapped sound starts a fresh mix.
            this.customMode = false;
            playing = true;
            selectedEntities.addAll(list);
            // The history entry is requested before the players start, using the same
            // selectedEntities list.
            playWithCover(selectedEntities, title, iconUrl, bgUrl, saveTohis, isFavorite);
            startTimer(TimeUtils.getTimeLongByMin(LocalSettings.getPlayTimeType()), timeView);
            // Each sound is started with isSave, so resumeSaved can bring it back after a pause.
            for (MediaEntity entity : selectedEntities) {
                prepareEntity(entity, isSave);
            }
            EventBus.getDefault().post(new NotifChange(true));
        } catch (Exception ignored) {
        }
    }

    /**
     * update temp volume
     *
     * @param entity MediaEntity
     */
    public void updateTempVolume(MediaEntity entity) {
        try {
            if (selectedEntities.contains(entity)) {
                // Reapplies temSound without changing sound. E.g. temSound 30 gives gain 0.3 on
                // both channels.
                entity.mediaPlayer.setVolume(entity.temSound / MAX_VOLUME_PERCENT, entity.temSound / MAX_VOLUME_PERCENT);
            } else {
                playEntity(entity);
            }
        } catch (Exception ignored) {
        }
    }

    public ArrayList<MediaCollection> getHistory() {
        // An empty list triggers a reload from the cache.
        if (historyList == null || historyList.isEmpty()) loadHistory();
        return historyList;
    }

    public boolean canPlay(MediaEntity entity) {
        return isAccessible(entity.vip, entity.lastBuyTime, entity.tempCanPlay);
    }

    /**
     * user click event
     *
     * @param entity MediaEntity
     */
    public void onEntityClicked(MediaEntity entity) {
        try {
            // Clicking a single sound clears the current track and collection, so notifications
            // lose the track image.
            currentEntity = entity;
            currentTrack = null;
            currentCollection = null;
            iconUrl = "";
            // Membership decides the action: a selected sound is removed, an unselected one joins
            // the mix.
            if (selectedEntities.contains(entity)) {
                // 已经播放，停止播放
                PlayController.getInstance().removeEntity(entity);
            } else {
                //否则，开始播放
                PlayController.getInstance().selectAndPlay(entity);
            }
        } catch (Exception ignored) {
        }
    }

    private void prepareEntity(MediaEntity entity, boolean isSave) {
        if (entity == null) return;
        try {
            // An existing player is reused, so re-preparing a sound does not open its resource
            // again.
            if (entity.mediaPlayer == null) {
                entity.mediaPlayer = createPlayer(entity);
            }
            // Null means the resource is missing or failed to load; the entity stays selected
            // without a player.
            if (entity.mediaPlayer == null) {
                ToastUtils.showShortToast("资源不存在");
                return;
            }
            // The full player's bar starts from the volume set here.
            entity.temSound = entity.sound;
            // Sounds at volume 0 or below are not started; resumeSaved creates a new player.
            if (entity.sound <= 0) {
                entity.mediaPlayer.release();
                entity.mediaPlayer = null;
                return;
            }
            // isSave is only set for sounds that actually start here.
            entity.isSave = isSave;
            // The stream is set before start, so the sound follows media volume, the same stream
            // startPlayer checks.
            entity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            startPlayer(entity.mediaPlayer);
            // Volume is applied right after start. E.g. sound 75 gives gain 0.75 on both channels.
            entity.mediaPlayer.setVolume(entity.sound / MAX_VOLUME_PERCENT, entity.sound / MAX_VOLUME_PERCENT);
        } catch (Exception ignored) {
        }
    }

    public void pausePlayer(final MediaPlayer mediaPlayer) {
        if (mediaPlayer == null) return;
        try {
            LogUtil.d(LOG_TAG, "++++++++++++++++++++++++++++pause player+++++++++++++++++++++++++++++++++++");
            mediaPlayer.pause();
            // Posts the global flag, not whether this player is still running.
            notifyPlayingStatus(playing);
        } catch (Exception ignored) {
        }
    }

    private void notifyPlayingStatus(boolean isPlaying) {
        try {
            PlayingStatusChange playingStatusChange = new PlayingStatusChange(isPlaying);
            // Only custom mixes carry a count; drawableUrl is the current track's image or empty.
            if (isCustom()) {
                playingStatusChange.count = getSelectedCount();
            }
            if (currentTrack != null) {
                playingStatusChange.drawableUrl = currentTrack.imageResourceEntryName;
            } else {
                playingStatusChange.drawableUrl = "";
            }
            EventBus.getDefault().post(playingStatusChange);
        } catch (Exception ignored) {
        }
    }

    public void playWithCover(List<MediaEntity> list, String title, String iconUrl, String bgUrl, boolean saveToHis, boolean isFavopite) {
        // saveToHis reaches saveHistory as its isCustom parameter.
        saveHistory(list, title, saveToHis, iconUrl, bgUrl, isFavopite);
    }

    public void saveHistory(final List<MediaEntity> list, final String name, final boolean isCustom, final String iconUrl, final String bgUrl, final boolean isFavo) {
        // Null or empty lists are never recorded.
        if (list == null || list.isEmpty()) return;
        Observable.create(emitter -> {
            try {
                MediaCollection mediaCollection = new MediaCollection();
                mediaCollection.setMediaEntities(list);
                mediaCollection.name = name;
                mediaCollection.isFavorite = isFavo;
                mediaCollection.isCustom = isCustom;
                mediaCollection.iconDrawableUrl = iconUrl;
                mediaCollection.bgUrl = bgUrl;
                Object caches = cache.get("KEY_SAVE_HISTORY_LIST");
                // When nothing is cached yet, the entry becomes the only history item; the
                // de-duplication, numbering and default naming below are skipped.
                if (caches == null) {
                    updateHistory(null, mediaCollection);
                } else {
                    ArrayList<MediaCollection> newList = (ArrayList<MediaCollection>) caches;
                    // The sort runs on a clone so the cached list keeps its newest-first order.
                    ArrayList<MediaCollection> clone = (ArrayList<MediaCollection>) newList.clone();
                    // The highest customNum ends up at index 0. E.g. numbers 3, 7, 5 sort to 7, 5,
                    // 3, so the new custom entry gets 8.
                    Collections.sort(clone, new HistoryComparator(this));

                    // 找到排序最后一个

                    int customNum = clone.get(0).customNum + 1;
                    // 处理之前相同的数据，如果有，删除老的使用新的
                    for (Iterator<MediaCollection> iterator = newList.iterator(); iterator.hasNext(); ) {
                        MediaCollection collection = iterator.next();
                        // An older entry with the same id is removed, so the new one replaces it
                        // at the front.
                        if (TextUtils.equals(collection.id, mediaCollection.id)) {
                            iterator.remove();
                        }
                    }
                    // Only custom entries take the next number; others keep their default
                    // customNum.
                    if (isCustom) {
                        mediaCollection.customNum = customNum;
                    }
                    // Unnamed entries, such as custom mixes saved with a null name, show the
                    // custom title.
                    if (TextUtils.isEmpty(mediaCollection.name)) {
                        mediaCollection.name = BaseApplication.appContext.getString(R.string.custom_title);
                    }
                    updateHistory(newList, mediaCollection);
                    emitter.onNext("");
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).compose(RxHelper.<Object>ioToMainTransformer()).subscribe(new RxObserver<Object>() {
            @Override
            public void onSuccess(Object d) {
                LogUtil.d("add history success");
            }

            @Override
            public void onFailure(IException e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    private void updateHistory(List<MediaCollection> newList, MediaCollection mediaCollection) {
        try {
            // An entry without sounds is ignored, so history never holds an empty collection.
            if (mediaCollection == null || mediaCollection.getMediaEntities() == null || mediaCollection.getMediaEntities().isEmpty())
                return;
            // Filled apart and then swapped in: a screen holding the old list never sees it half made.
            ArrayList<MediaCollection> list = new ArrayList<>(MAX_HISTORY_SIZE);
            if (newList != null) list.addAll(newList);
            // Below ten entries, the new one is simply prepended. At ten, the last and oldest is
            // dropped first: remove index 9, insert at 0, and the size stays 10.
            if (list.isEmpty() || list.size() < MAX_HISTORY_SIZE) {
                list.add(0, mediaCollection);
            } else {
                list.remove(list.size() - 1);
                list.add(0, mediaCollection);
            }
            historyList = list;
            // Persisted under the same key that loadHistory and saveHistory read.
            cache.put("KEY_SAVE_HISTORY_LIST", historyList);
        } catch (Exception ignored) {
        }
    }

    public void removeFavorite(MediaCollection collection) {
        try {
            // Works only on favorites already loaded by getFavorites; with an empty in-memory list
            // it returns without touching the cache.
            if (collection == null || favoriteList == null || favoriteList.isEmpty()) return;
            // List.remove matches through equals, and the cache is rewritten with whatever
            // remains.
            favoriteList.remove(collection);
            cache.put("KEY_SAVE_FAVORITE_DATA", favoriteList);
        } catch (Exception ignored) {
        }
    }

    public void favoriteSelected(String name) {
        // Passes the live selection, not a copy.
        addFavorite(name, selectedEntities);
    }

    public void addFavorite(final String name, final List<MediaEntity> list) {
        // Blank names and empty lists are rejected before any work is scheduled.
        if (list == null || list.isEmpty() || TextUtils.isEmpty(name)) return;
        Observable.create(emitter -> {
            try {
                MediaCollection mediaCollection = new MediaCollection();
                mediaCollection.name = name;
                mediaCollection.isFavorite = true;
                mediaCollection.setMediaEntities(list);
                // Cached favorites are loaded before appending; otherwise the write below would
                // replace them with only the new entry.
                getFavorites();
                favoriteList.add(mediaCollection);
                cache.put("KEY_SAVE_FAVORITE_DATA", favoriteList);
                // Posted from inside the Observable's work, after the cache write.
                EventBus.getDefault().post(new CollectionChange());
                emitter.onNext("");
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).compose(RxHelper.<Object>ioToMainTransformer()).subscribe(new RxObserver<Object>() {
            @Override
            public void onSuccess(Object  data) {
                ToastUtils.showShortToast(R.string.collection_success);
            }

            @Override
            public void onFailure(IException e) {
                ToastUtils.showShortToast(R.string.collection_fail);
            }
        });
    }

    public void setTimeView(TextView timeView) {
        this.timeView = timeView;
    }

    public void startTimer(long timeMills, TextView timeView) {
        // The given view replaces the stored one, even when it is null.
        this.timeView = timeView;
        // Any running timer is cancelled first, so two countdowns never run at once.
        cancelTimer();
        int playTimeType = LocalSettings.getPlayTimeType();
        // -1 as the duration or as the setting means no limit: the label is blanked and no timer
        // runs.
        if (timeMills == -1 || playTimeType == -1) {
            if (this.timeView != null) this.timeView.setText("");
            return;
        }
        // Ticks once per second, updating the remaining time and the label.
        countDownTimer = new CountDownTimer(timeMills, 1000) {
            @Override
            public void onFinish() {
                // Zero remaining time makes the next resume use the full duration.
                playTimeMillis = 0;
                stopAll();
                // Receives playing, which stopAll has just set to false.
                NotifiUtil.getInstance().updatePlayState(playing);
                if (PlayController.this.timeView != null)
                    PlayController.this.timeView.setText(R.string.musici_end);
            }

            @Override
            public void onTick(long mills) {
                // 更新时间计数
                playTimeMillis = mills;
                if (PlayController.this.timeView != null)
                    PlayController.this.timeView.setText(TimeUtils.formatTime(mills));
            }
        }.start();
    }

    public void cancelTimer() {
        // Nulled after cancel, so a second call does nothing.
        if (countDownTimer == null) return;
        countDownTimer.cancel();
        countDownTimer = null;
    }

    public boolean canPlayTrack(MusicTrackEntity track) {
        return isAccessible(track.vip, track.lastBuyTime, track.tempCanPlay);
    }

    /**
     * Free items always play. VIP items play when marked playable now, or when bought less than a
     * week ago. E.g. bought 3 days ago: 259,200,000 < 604,800,000, so true; bought 8 days ago
     * gives false.
     */
    private boolean isAccessible(boolean vip, long lastBuyTime, boolean canPlayNow) {
        if (!vip) return true;
        // 是否允许播放
        if (canPlayNow) return true;
        // 从来没买过也不能听
        if (lastBuyTime <= 0) return false;

        // If reading the clock throws, the method falls through to true and grants access.
        try {
            long nowMills = TimeUtils.getNowMills();
            long distance = nowMills - lastBuyTime;
            if (distance >= ONE_WEEK_MILLIS) {
                return false;
            }
        } catch (Exception ignored) {
        }
        return true;
    }
}
