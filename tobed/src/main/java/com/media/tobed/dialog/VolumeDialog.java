/*
 * Shows a slider for the music stream volume that sets the device volume and follows volume
 * changes made elsewhere. onCreate sizes the window, calls setupVolume and registers the dialog as
 * its own dismiss listener. setupVolume registers a content observer on system settings, loads the
 * current and maximum music volume into the seek bar and turns each progress change into a
 * setStreamVolume call. The observer's onChange reads the music volume back into the bar, and
 * dismissing unregisters the observer.
 */
package com.media.tobed.dialog;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.media.tobed.R;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.ShowToastTools;
import com.media.tobed.tools.UIUtils;

public class VolumeDialog extends AlertDialog implements DialogInterface.OnDismissListener {
    private Context context;
    SeekBar volumeSeekBar;
    /**
     * Created anew on each registerObserver call; onDismiss unregisters whatever instance is
     * stored here.
     */
    private VolumeObserver volumeObserver;


    public VolumeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void registerObserver() {
        // A Handler built without a looper uses the calling thread's looper, here the UI thread,
        // so onChange can update the seek bar directly.
        volumeObserver = new VolumeObserver(context, new Handler());
        // Watches all of Settings.System including descendants, so onChange fires for any system
        // setting change; it simply re-reads the music volume each time.
        getContext().getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true,
                volumeObserver);
    }

    private void unregisterObserver() {
        getContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice);
        volumeSeekBar = findViewById(R.id.volume_seek_bar);

        ImageView closeAction = findViewById(R.id.btn_close_page);
        if (closeAction != null) {
            closeAction.setOnClickListener(v -> {
                dismiss();
            });
        }
        EventKey.event("devsound_show");

        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = UIUtils.dp2px(274);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_full_radius);
        getWindow().setAttributes(params);

        setupVolume();
        // Set after setupVolume has registered the observer, pairing that registration with the
        // unregister in onDismiss.
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        unregisterObserver();
    }

    protected void setupVolume() {
        registerObserver();
        AudioManager audioManager = null;
        try {
            ShowToastTools.showLongToast(R.string.toast_volum_is_too_low);
            audioManager = (AudioManager) context.getSystemService(Service.AUDIO_SERVICE);
            if (audioManager != null) {
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The bar runs from 0 to the stream maximum, so each progress step is one volume
                // step; e.g. max 15 and current 7 place the thumb near the middle.
                volumeSeekBar.setMax(maxVolume);
                volumeSeekBar.setProgress(volume);
            }
        } catch (Exception e) {
            // On any failure here the dialog closes; audioManager may then stay null, which the
            // seek-bar listener checks before use.
            dismiss();
        }

        final AudioManager finalAudioManager = audioManager;
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (finalAudioManager != null) {
                        finalAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_PLAY_SOUND);
                    }
                }catch (Exception e){
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Logged once when a drag starts, not on each step.
                EventKey.event("devsound_edit");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public class VolumeObserver extends ContentObserver {
        Context context;

        VolumeObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            // selfChange is not used; the volume is read fresh so any notification resyncs the
            // bar.
            super.onChange(selfChange);

            try {
                AudioManager audioManager = (AudioManager) context.getSystemService(Service.AUDIO_SERVICE);
                if (audioManager != null) {
                    int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    volumeSeekBar.setProgress(current);
                }
            }catch (Exception e){
            }
        }
    }
}
