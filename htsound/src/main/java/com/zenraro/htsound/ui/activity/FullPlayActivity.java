/*
 * Shows PlayController's current mix and sends the user's actions back to it. refresh rebuilds the
 * whole page from the controller when the page is created, on each resume and when a notification
 * or player event arrives. Switching a sound changes its player through the controller, then marks
 * the entity's flags and posts SelectStatusChange so the pick pages redraw. Play and pause go to
 * the controller, then to EventBus subscribers and the notification in that order.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.zenraro.htsound.R;
import com.zenraro.htsound.adapter.PlayAdapter;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.base.ImageLoader;
import com.zenraro.htsound.data.MediaEntity;
import com.zenraro.htsound.event.NotifChange;
import com.zenraro.htsound.event.PlayerUpdate;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.event.SelectStatusChange;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen player of the current selection: its title and picture, the sleep-timer countdown,
 * play/pause, and one card per sound that switches the sound on or off and sets its volume.
 * Opened from the notification (key_from), closing it returns to home.
 */
public class FullPlayActivity extends BaseActivity {

    private TextView titleView;
    private TextView timeView;
    private ImageView playView;
    private ImageView backgroundView;
    private PlayAdapter adapter;

    @Override
    protected BaseContract.Presenter createPresenter() {
        // No presenter is made; the page reads and drives PlayController itself.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_play;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Read once here, and it decides where onBackPressed goes.
        fromNotification = getIntent().getBooleanExtra(KEY_FROM, false);
        EventConstant.event("1_player_show");
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
        titleView = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.tv_time);
        playView = findViewById(R.id.play_music);
        backgroundView = findViewById(R.id.iv_bg);
        RecyclerView recyclerView = findViewById(R.id.iconlist);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The list starts empty, and refresh fills it from the controller.
        adapter = new PlayAdapter(new ArrayList<>(), false);
        adapter.setOnItemClickListener((a, view, position) -> switchSound(adapter.getItem(position), position));
        recyclerView.setAdapter(adapter);

        playView.setOnClickListener(v -> togglePlay());
        findViewById(R.id.clock).setOnClickListener(v -> {
            EventConstant.event("player_click_timer");
            openPage(ChooseTimeActivity.class);
        });
        findViewById(R.id.history).setOnClickListener(v -> {
            EventConstant.event("player_click_history");
            openPage(HistoryActivity.class);
        });
        findViewById(R.id.favorite).setOnClickListener(v -> {
            EventConstant.event("player_click_addfav");
            // Only the sounds whose isSave is set go into the favourite.
            CollectActivity.launch(this, savedSounds());
        });
        findViewById(R.id.btn_close_page).setOnClickListener(v -> onBackPressed());
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The countdown writes into this page's label while it is in front.
        PlayController.getInstance().setTimeView(timeView);
        // Redrawing on every resume picks up changes made while another page, such as the timer or
        // history, was in front.
        refresh();
    }

    /**
     * Title, picture, play icon and sound cards from the controller's current state.
     */
    private void refresh() {
        PlayController controller = PlayController.getInstance();
        titleView.setText(controller.getTitle());
        ImageLoader.loadUrl(backgroundView, controller.getBgUrl());
        playView.setImageResource(controller.isPlaying() ? R.drawable.end : R.drawable.start);
        // The adapter's own list is refilled in place, so the list the adapter holds stays the
        // same object.
        adapter.getData().clear();
        adapter.getData().addAll(controller.getSelectedEntities());
        adapter.notifyDataSetChanged();
    }

    private void togglePlay() {
        EventConstant.event("player_click_switch");
        PlayController controller = PlayController.getInstance();
        if (controller.getSelectedCount() == 0) {
            // With nothing selected, the toast shows and no state changes.
            ToastUtils.showShortToast(R.string.toast_no_media_select_first);
            return;
        }
        controller.togglePlay();
        // resetPlayTime runs after every toggle, for a pause as well as for play.
        controller.resetPlayTime();
        // The event carries the new state and icon URL for other pages, and the notification gets
        // the same state directly in the next call.
        PlayingStatusChange event = new PlayingStatusChange(controller.isPlaying());
        event.drawableUrl = controller.getCurrentIconUrl();
        EventBus.getDefault().post(event);
        NotifiUtil.getInstance().updatePlayState(controller.isPlaying());
    }

    /**
     * Switches one sound of the mix on or off; the last sound on stays on. A custom mix adds or
     * drops the sound, a preset or favourite mutes or resumes its player.
     */
    private void switchSound(MediaEntity entity, int position) {
        if (entity == null) return;
        EventConstant.event("player_sound_switch");
        // With two sounds saved, one can be switched off. A tap on the one left then stops here.
        if (entity.isSave && adapter.hasSingleSaved()) return;
        PlayController controller = PlayController.getInstance();
        if (controller.isCustom()) {
            controller.onEntityClicked(entity);
            // After a custom-mix click, the card's selected mark follows whether the controller
            // now plays the sound.
            entity.isSelected = entity.isPlaying;
        } else {
            controller.toggleEntityPlay(entity);
        }
        // isSave follows the new play state in both branches. savedSounds and the last-sound check
        // read it.
        entity.isSave = entity.isPlaying;
        // Only the tapped card redraws, not the whole list.
        adapter.notifyItemChanged(position);
        // a custom mix stays the custom page's selection, so that page keeps its marks
        EventBus.getDefault().post(new SelectStatusChange(false, controller.isCustom(), false));
    }

    /**
     * The sounds that are on, for the favourite.
     */
    private ArrayList<MediaEntity> savedSounds() {
        ArrayList<MediaEntity> list = new ArrayList<>();
        List<MediaEntity> data = adapter.getData();
        for (MediaEntity entity : data) {
            if (entity.isSave) list.add(entity);
        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayChange(PlayingStatusChange event) {
        // The icon comes from the event's state, whichever page posted it.
        playView.setImageResource(event.isPlay() ? R.drawable.end : R.drawable.start);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifChange(NotifChange event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerUpdate(PlayerUpdate event) {
        // Player updates rebuild the whole page, just as notification changes do.
        refresh();
    }

    @Override
    public void onBackPressed() {
        if (fromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            // If a MainActivity is already in the task, CLEAR_TOP closes the pages above it
            // instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
