/*
 * Shows a seek bar tied to the music stream volume. Moving it by hand sets that volume, and a
 * ContentObserver on system settings pushes volume changes made elsewhere back into the bar. The
 * observer is registered in initData and unregistered in onDestroy. Any failure during setup
 * finishes the page.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

public class VolumeActivity extends BaseActivity {

    @BindView(R.id.volume_seek_bar)
    SeekBar volumeSeekBar;

    /**
     * Created in registerObserver; onDestroy unregisters this same instance.
     */
    private VolumeObserver observer;

    private void registerObserver() {
        // A Handler made here, on the main thread, makes onChange run there too, so it can update
        // the seek bar.
        observer = new VolumeObserver(this, new Handler());
        // With notifyForDescendants true, a change to any Settings.System entry triggers onChange,
        // not only volume changes.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
    }

    private void unregisterObserver() {
        getApplicationContext().getContentResolver().unregisterContentObserver(observer);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_2D2188), 0);

        // Stays null if setup throws before the lookup, and then the listener never sets the
        // volume.
        AudioManager audioManager = null;
        try {
            EventConstant.event("devsound_show");

            registerObserver();
            ToastUtils.showLongToast(R.string.toast_volum_too_low);

            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The bar's range is the stream's own step count. With a maximum of 15 and a
                // current volume of 7, the thumb starts just under halfway.
                volumeSeekBar.setMax(maxVolume);
                volumeSeekBar.setProgress(currentVolume);
            }
        }catch (Exception exception){
            // Any failure closes the page, but the listener below is still installed.
            finish();
        }

        // Effectively-final copy so the anonymous listener can capture it.
        AudioManager finalAudioManager = audioManager;
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Only the user's own moves set the volume; the observer's setProgress calls
                    // follow a change made elsewhere. FLAG_PLAY_SOUND plays a feedback tone.
                    if (fromUser && finalAudioManager != null) {
                        finalAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                progress, AudioManager.FLAG_PLAY_SOUND);
                    }
                }catch (Exception exception){
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Logs an edit event each time the user starts dragging.
                EventConstant.event("devsound_edit");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @OnClick(R.id.btn_close_page)
    public void handleOnclick(){
        EventConstant.event("devsound_close");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown.
        unregisterObserver();
        super.onDestroy();
    }




    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice;
    }

    public class VolumeObserver extends ContentObserver {
        Context context;

        VolumeObserver(Context context, Handler handler) {
            super(handler);
            this.context = context;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                // Reads the current music volume again, since the change notice carries no value.
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // setProgress triggers the seek bar listener, which leaves the volume as it is.
                    volumeSeekBar.setProgress(currentVolume);
                }
            }catch (Exception exception){
            }
        }
    }
}
