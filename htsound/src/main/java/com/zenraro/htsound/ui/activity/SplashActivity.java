/*
 * Runs the launch screen. It starts DaemonService and begins loading the built-in sound catalogue
 * and the recommended track list into PlayController, using the cache where it can. It resets the
 * ad cooldown after enough launches, and after one second it opens either the guide on first open
 * or MainActivity. The launch counter APP_IS_NOT_FIRST_OPEN is raised only on the MainActivity
 * path, and the cooldown check reads it.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenraro.htsound.R;
import com.zenraro.htsound.cache.CacheHelper;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.data.MusicEntity;
import com.zenraro.htsound.data.MusicTrackEntity;
import com.zenraro.htsound.data.SoundsEntity;
import com.zenraro.htsound.data.res.FavoriteResMap;
import com.zenraro.htsound.data.res.SoundResMap;
import com.zenraro.htsound.error.IException;
import com.zenraro.htsound.manager.AdsManager;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.rx.RxHelper;
import com.zenraro.htsound.rx.RxObserver;
import com.zenraro.htsound.service.DaemonService;
import com.zenraro.htsound.utils.AsyncTool;
import com.zenraro.htsound.utils.FileUtils;
import com.zenraro.htsound.utils.JsonParser;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.LogUtil;
import com.zenraro.htsound.utils.SPUtil;
import com.zenraro.htsound.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private void openGuide() {
        // Left with back during the delay: nothing opens.
        if (isFinishing()) {
            return;
        }
        GuideActivity.start(this);
        finish();
    }

    /**
     * 加载本地音乐和推荐音频
     */
    private void loadAllData() {
        // Runs the two loaders in order; anything either of them throws synchronously is
        // swallowed, so the splash still moves on.
        try {
            loadLocalMusic();
            loadRecommendTracks();
        }catch (Exception exception){
        }
    }

    private void loadLocalMusic() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            try {
                // Runs when the observable is subscribed. Each failure below, whether empty
                // content, null parse or an exception, goes to emitter.onError and then to the
                // observer's failure path, which only logs it.
                String content = FileUtils.readAssets("localmusic.json");
                IException exception = new IException("");
                if (TextUtils.isEmpty(content)) {
                    exception.errMessage = "sound json content is empty";
                    emitter.onError(exception);
                } else {
                    // Gson skips any mediaPlayer field through SkipMediaPlayerStrategy.
                    Gson gson = new GsonBuilder().setExclusionStrategies(new SkipMediaPlayerStrategy(this)).create();
                    SoundsEntity soundsEntity = gson.fromJson(content, SoundsEntity.class);
                    if (soundsEntity == null) {
                        exception.errMessage = "soundsEntity data is empty";
                        emitter.onError(exception);
                    } else {
                        List<MediaEntity> result;
                        int length = soundsEntity.sounds.size();

                        for (int i = 0; i < length; i++) {
                            result = soundsEntity.sounds.get(i).cateSounds;
                            // An explicit iterator lets entries be removed during the loop. Each
                            // entry is cast to MusicEntity, so any other type throws and ends up
                            // in onError.
                            Iterator<MediaEntity> iterator = result.iterator();
                            while (iterator.hasNext()) {
                                MusicEntity entity = (MusicEntity) iterator.next();
                                entity.soundRes = SoundResMap.getSoundRes(entity.id);
                                // Only built-in entries are kept. A category with builtIn true,
                                // false, true keeps its first and third entries. soundRes is
                                // looked up by id before this filter runs.
                                if (!entity.builtIn) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The filtered catalogue goes to the shared PlayController and is also
                        // cached under KEY_SAVE_MEDIA_ALL_DATA.
                        PlayController.getInstance().setSounds(soundsEntity);

                        CacheHelper.getInstance(getApplication()).put("KEY_SAVE_MEDIA_ALL_DATA", soundsEntity);
                        emitter.onNext("success");
                    }
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).compose(RxHelper.ioToMainTransformer()).subscribe(new RxObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.d("success");
            }

            @Override
            public void onFailure(IException e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    /**
     * 加载推荐音频
     */
    private void loadRecommendTracks() {
        try {
            // A cached track list wins, and recommend.json is then not read at all.
            Object cacheData = CacheHelper.getInstance(getApplicationContext()).get("KEY_SAVE_TRACK_DATA");
            if (cacheData != null) {
                // Unchecked cast. If the cached object is not an ArrayList, the ClassCastException
                // is caught below and loading falls through to the asset.
                ArrayList<MusicTrackEntity> cacheTrackData = (ArrayList<MusicTrackEntity>) cacheData;
                PlayController.getInstance().setMusicTracks(cacheTrackData);
                return;
            }
        }catch (Exception exception){
        }

        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            try {
                String content = FileUtils.readAssets("recommend.json");
                IException exception = new IException("");
                if (TextUtils.isEmpty(content)) {
                    exception.errMessage = "sound json content is empty";
                    emitter.onError(exception);
                } else {
                    // The list is later cast to ArrayList for caching, so a parser result of any
                    // other list type throws and reaches onError.
                    List<MusicTrackEntity> mediaAllEntity = new JsonParser().parseStringToList(content, MusicTrackEntity.class);
                    if (mediaAllEntity == null) {
                        exception.errMessage = "mediaAllEntity data is empty";
                        emitter.onError(exception);
                    } else {
                        for (int i = 0; i < mediaAllEntity.size(); i++) {
                            MusicTrackEntity entity = mediaAllEntity.get(i);
                            // Each track gets its favourite resource looked up by its id.
                            entity.favoriteRes = FavoriteResMap.getFavoriteRes(entity.id);
                        }
                        PlayController.getInstance().setMusicTracks(mediaAllEntity);

                        //缓存下曲目单
                        CacheHelper.getInstance(getApplication()).put("KEY_SAVE_TRACK_DATA", (ArrayList<MusicTrackEntity>) mediaAllEntity);
                        emitter.onNext("success");
                    }
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).compose(RxHelper.ioToMainTransformer()).subscribe(new RxObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                LogUtil.d("success");
            }

            @Override
            public void onFailure(IException e) {
                LogUtil.e(e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is started before the layout is set.
        Utils.startService(this, new Intent(this, DaemonService.class));

        setContentView(R.layout.activity_splash);

        try {
            loadAllData();

            // More than 10 recorded MainActivity launches resets the ad cooldown; a stored 11
            // triggers it, 10 does not. Any failure here is swallowed.
            if (SPUtil.getInstance(getApplicationContext()).get("APP_IS_NOT_FIRST_OPEN", 0) > 10) {
                AdsManager.getInstance().resetCooldown(getApplicationContext());
            }
        }catch (Exception exception) {
        }
        // The first open goes to the guide after 1000 ms, and the launch counter is not raised on
        // this path.
        if (LocalSettings.isFirstOpen()) {
            AsyncTool.runOnMainThread(() -> openGuide(), 1000);
        } else {
            // A no-argument Handler uses the current thread's looper, which is the main one in
            // onCreate.
            new Handler().postDelayed(() -> {
                // Left with back during the delay: nothing opens and nothing is counted.
                if (isFinishing()) {
                    return;
                }
                startActivity(new Intent(this, MainActivity.class));

                // Read-then-write of the launch counter, so a stored 4 becomes 5 on this launch.
                int appOpenIndex = SPUtil.getInstance(getApplicationContext()).get("APP_IS_NOT_FIRST_OPEN", 0);
                SPUtil.getInstance(getApplicationContext()).put("APP_IS_NOT_FIRST_OPEN", appOpenIndex + 1);
                finish();
            }, 1000);
        }
    }
}
