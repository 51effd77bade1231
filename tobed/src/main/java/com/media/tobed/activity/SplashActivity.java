/*
 * Launch screen that preloads bundled sound data and then routes the user after a one-second
 * delay. On first open it stores the install time and opens the user guide; otherwise it starts
 * SleepService, opens MainActivity and increments a stored open counter. loadAssets starts three
 * RxJava loads that parse single.json, hypnosis.json and recommend.json, attach resource ids from
 * the mapping classes, and hand the results to the PlayerManager singleton. Each load only logs
 * its outcome, and navigation does not wait for the loads.
 */
package com.media.tobed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.media.tobed.R;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.SleepSoundsEntrance;
import com.media.tobed.data.SleepTrackEntrance;
import com.media.tobed.data.mapping.LikeResMap;
import com.media.tobed.data.mapping.MusicResMap;
import com.media.tobed.exception.IException;
import com.media.tobed.rx.ResultObserver;
import com.media.tobed.rx.Schedulers;
import com.media.tobed.service.SleepService;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.SleepFileUtil;
import com.media.tobed.tools.SleepJsonParser;
import com.media.tobed.tools.SleepLog;
import com.media.tobed.tools.SleepShareprefTool;
import com.media.tobed.tools.ThreadTool;
import com.media.tobed.tools.UserConfigs;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and used both for starting the service and for choosing the route.
        boolean isFirstOpen = UserConfigs.isFirstOpen();
        if (!isFirstOpen) {
            CommonSleepUtils.startService(SplashActivity.this, new Intent(SplashActivity.this, SleepService.class));
        }
        setContentView(R.layout.activity_splash);
        // Exceptions while starting the loads are ignored, so navigation is still scheduled.
        try{
            loadAssets();
        }catch (Exception e){

        }

        if (isFirstOpen) {
            // Install time in epoch milliseconds, written only on first open.
            SleepShareprefTool.getInstance(this).put("NEW_INSTALL_TIME", System.currentTimeMillis());
            ThreadTool.runOnMainThread(this::goToUserGuide, 1000);
        } else {
            // Handler() with no argument uses the current thread's looper, the main looper in
            // onCreate.
            new Handler().postDelayed(() -> {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Reads the counter with default 0 and writes it back incremented: 3 is stored as
                // 4, and a missing value becomes 1.
                int openTimes = SleepShareprefTool.getInstance(getApplicationContext()).get(
                        "APP_IS_NOT_FIRST_OPEN", 0
                );
                SleepShareprefTool.getInstance(getApplicationContext()).put(
                        "APP_IS_NOT_FIRST_OPEN", ++openTimes);
                // Finishing after starting MainActivity drops the splash from the back stack.
                finish();
            }, 1000);
        }
    }

    private void goToUserGuide() {
        UserGuideActivity.start(this);
        finish();
    }

    private void loadAssets() {
        // Started in sequence, but each subscribes on its own and reports failures through its own
        // observer, so one load's error does not cancel the others.
        try {
            loadSingleSounds();
            loadHypnosisSounds();
            loadRecommendTracks();
        } catch (Exception e) {
        }
    }

    private void loadHypnosisSounds(){
        // Emits "success" once on success; empty file content or a null parse result is passed to
        // onError as an IException with a message.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            try {
                String jsonStr = SleepFileUtil.readAssets("hypnosis.json");
                IException exception = new IException("");
                if (TextUtils.isEmpty(jsonStr)) {
                    exception.errMessage = "sound json content is empty";
                    e.onError(exception);
                } else {
                    // Gson is built with SingleExclusionStrategy, an ExclusionStrategy that can
                    // skip fields or classes while parsing.
                    SleepSoundsEntrance soundsEntity = new GsonBuilder().setExclusionStrategies(new SingleExclusionStrategy(SplashActivity.this)).create().fromJson(jsonStr, SleepSoundsEntrance.class);
                    if (soundsEntity == null) {
                        exception.errMessage = "soundsEntity data is empty";
                        e.onError(exception);
                    } else {
                        // For each category, every media gets soundRes from the hypnosis map by
                        // mediaId, then entries with putPrevious false are removed. Removing
                        // through the iterator avoids a ConcurrentModificationException. Example:
                        // medias [a(true), b(false)] leaves [a].
                        for (int i = 0; i < soundsEntity.allCategorys.size(); i++) {
                            Iterator<MediaEntrance> mediasIterator = soundsEntity.allCategorys.get(i).medias.iterator();
                            while (mediasIterator.hasNext()) {
                                MediaEntrance sound = mediasIterator.next();
                                sound.soundRes = MusicResMap.getHypnosisSoundRes(sound.mediaId);
                                if (!sound.putPrevious) {
                                    mediasIterator.remove();
                                }
                            }
                        }
                        // PlayerManager receives the entity after filtering.
                        PlayerManager.getInstance().setHypnosisSounds(soundsEntity);
                        e.onNext("success");
                    }
                }
            } catch (Exception exception) {
                // Read or parse exceptions, including Gson errors, go to onError instead of being
                // thrown.
                e.onError(exception);
            }
        }).compose(Schedulers.applySchedulers()).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                SleepLog.d("success");
            }

            @Override
            public void onFailure(IException e) {
                SleepLog.e(e.getMessage());
            }
        });
    }

    /**
     * Same flow as loadHypnosisSounds, but for single.json, with MusicResMap.getSoundRes, and
     * stored through setSingleSounds.
     */
    private void loadSingleSounds(){
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            try {
                String jsonStr = SleepFileUtil.readAssets("single.json");
                IException exception = new IException("");
                if (TextUtils.isEmpty(jsonStr)) {
                    exception.errMessage = "sound json content is empty";
                    e.onError(exception);
                } else {
                    SleepSoundsEntrance soundsEntity = new GsonBuilder().setExclusionStrategies(new SingleExclusionStrategy(SplashActivity.this)).create().fromJson(jsonStr, SleepSoundsEntrance.class);
                    if (soundsEntity == null) {
                        exception.errMessage = "soundsEntity data is empty";
                        e.onError(exception);
                    } else {
                        for (int i = 0; i < soundsEntity.allCategorys.size(); i++) {
                            Iterator<MediaEntrance> mediasIterator = soundsEntity.allCategorys.get(i).medias.iterator();
                            while (mediasIterator.hasNext()) {
                                MediaEntrance sound = mediasIterator.next();
                                // Resource ids here come from the general sound map, not the
                                // hypnosis map.
                                sound.soundRes = MusicResMap.getSoundRes(sound.mediaId);
                                if (!sound.putPrevious) {
                                    mediasIterator.remove();
                                }
                            }
                        }

                        PlayerManager.getInstance().setSingleSounds(soundsEntity);
                        e.onNext("success");
                    }
                }
            } catch (Exception exception) {
                e.onError(exception);
            }
        }).compose(Schedulers.applySchedulers()).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                SleepLog.d("success");
            }

            @Override
            public void onFailure(IException e) {
                SleepLog.e(e.getMessage());
            }
        });
    }

    /**
     * Parses recommend.json into a list of SleepTrackEntrance with SleepJsonParser; no entries are
     * filtered out.
     */
    private void loadRecommendTracks(){
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            try {
                String jsonStr = SleepFileUtil.readAssets("recommend.json");
                IException exception = new IException("");
                if (TextUtils.isEmpty(jsonStr)) {
                    exception.errMessage = "sound json content is empty";
                    e.onError(exception);
                } else {
                    List<SleepTrackEntrance> mediaAllEntity = new SleepJsonParser().parseStringToList(jsonStr, SleepTrackEntrance.class);
                    if (mediaAllEntity == null) {
                        exception.errMessage = "mediaAllEntity data is empty";
                        e.onError(exception);
                    } else {
                        // Every track keeps its place and gets favoriteRes looked up by its
                        // mediaId.
                        for(int i=0; i<mediaAllEntity.size(); ++i){
                            SleepTrackEntrance track = mediaAllEntity.get(i);
                            track.favoriteRes = LikeResMap.getFavoriteRes(track.mediaId);
                        }
                        // The whole list, in file order, is passed to PlayerManager.
                        PlayerManager.getInstance().setRecommendTracks(mediaAllEntity);
                        e.onNext("success");
                    }
                }
            } catch (Exception exception) {
                e.onError(exception);
            }
        }).compose(Schedulers.applySchedulers()).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                SleepLog.d("success");
            }

            @Override
            public void onFailure(IException e) {
                SleepLog.e(e.getMessage());
            }
        });
    }
}
