/*
 * Full-screen player page: shows the current mix as a three-column grid of sound entrances the
 * user can toggle, a play/pause button with a pulsing wave, a sleep-timer display and a left
 * drawer of play history. It reads and drives the shared PlayerManager singleton, which is handed
 * this activity as its PlayerListener and the two timer text views. Every tap resets an idle
 * counter that player callbacks advance, and after enough callbacks without input a full-screen
 * wave layer fades in until tapped or dismissed with back. EventBus events keep the play button,
 * title and timer in step, and onStop prunes unsaved entrances from a customized mix.
 */
package com.media.tobed.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.IActivity;
import com.media.tobed.adapter.HistoryAdapter;
import com.media.tobed.c.MediaEntranceAdapter;
import com.media.tobed.player.PlayerManager;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.data.MediaInfo;
import com.media.tobed.data.MediaTimeEntrance;
import com.media.tobed.dialog.TimeChooseDialog;
import com.media.tobed.incident.HistoryClick;
import com.media.tobed.incident.MediaConditionChanged;
import com.media.tobed.incident.PlayerConditionUpdate;
import com.media.tobed.incident.PlayingConditionChange;
import com.media.tobed.service.living.MessageTool;
import com.media.tobed.tools.EventKey;
import com.media.tobed.tools.ShowToastTools;
import com.media.tobed.tools.UIUtils;
import com.media.tobed.tools.UserConfigs;
import com.media.tobed.view.SleepGridLayoutManager;
import com.media.tobed.view.SleepLinearLayoutManager;
import com.media.tobed.view.wave.WaveView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放全屏的activity
 */
public class DetailPlayingActivity extends IActivity implements PlayerManager.PlayerListener {

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;
    @BindView(R.id.time_value)
    TextView tvTimeContent;
    @BindView(R.id.time_value_wave)
    TextView tvTimeContent_Wave;
    @BindView(R.id.fullscreen_wave_layout)
    View viewFullscreenWave;
    @BindView(R.id.view_wave)
    WaveView waveView;

    @BindView(R.id.page_title)
    TextView tvTitle;
    @BindView(R.id.btn_save)
    TextView tvSave;
    @BindView(R.id.play_music)
    ImageView btnPlay;
    @BindView(R.id.tv_time)
    ImageView timeIcon;
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.detail_drawer_layout)
    DrawerLayout detailDrawer;
    @BindView(R.id.iconlist_history)
    RecyclerView recyclerViewHistory;

    private MediaEntranceAdapter mediaAdapter;
    private HistoryAdapter historyAdapter;
    private TimeChooseDialog timeDialog;

    /**
     * Counts onPlayerEvent callbacks since the last user tap while the wave layer is hidden; every
     * click handler sets it back to 0.
     */
    private int idleTicks;
    /**
     * Set at the start of the show and hide animations, not at their end, so onPlayerEvent stops
     * or resumes counting as soon as a fade begins.
     */
    private boolean isFullScreen;
    /**
     * Set just before a manual play toggle, which already redraws the button itself; the next
     * PlayingConditionChange received then skips its redraw and clears the flag.
     */
    private boolean skipPlayRefresh;

    /**
     * Example: starting from 0 with the layer hidden, the ninth consecutive onPlayerEvent without
     * a tap raises idleTicks to 9 and fades the wave layer in.
     */
    private static final int FULLSCREEN_IDLE_TICKS = 9;

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        // Supplies no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_full;
    }

    @OnClick(R.id.fullscreen_wave_layout)
    public void handleFullScreenOnclick() {
        // Tapping anywhere on the visible wave layer fades it out.
        hideFullScreenWave(viewFullscreenWave);
    }

    @OnClick(R.id.btn_close_page)
    public void handleOnclick() {
        idleTicks = 0;
        EventKey.event("history_close");
        closeHistoryDrawer();
    }

    @OnClick({R.id.btn_save, R.id.history, R.id.icon_back, R.id.play_music, R.id.tv_time})
    public void handleOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                idleTicks = 0;
                EventKey.event("player_click_addfav");
                saveFavorites();
                break;

            case R.id.history:
                idleTicks = 0;
                EventKey.event("player_click_history");
                openHistoryDrawer();
                break;

            case R.id.icon_back:
                idleTicks = 0;
                // openedFromNotification comes from the "key_from" extra. When it is set, leaving
                // the page also brings MainActivity forward, matching onBackPressed().
                if (openedFromNotification) {
                    returnToMain(); //返回首页
                }
                finish();
                break;

            case R.id.play_music:
                idleTicks = 0;
                EventKey.event("player_click_switch");
                // Raised before togglePlay so the button is drawn once here from the new state and
                // not again by the PlayingConditionChange handler.
                skipPlayRefresh = true;
                PlayerManager.getInstance().togglePlay();
                updatePlayButton();
                // Reports the state read back after the toggle rather than assuming which way it
                // flipped.
                MessageTool.getInstance().updatePlayState(PlayerManager.getInstance().isPlaying());
                break;

            case R.id.tv_time:
                idleTicks = 0;
                EventKey.event("player_click_timer");
                showTimeChooser();
                break;
        }
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        // Locked closed, so a swipe cannot open the history drawer; openDrawer still opens it from
        // code.
        detailDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        openedFromNotification = getIntent().getBooleanExtra("key_from", false);
        EventKey.event("1_player_show");

        // Hands the two timer labels to PlayerManager, which writes the remaining time into them;
        // onTimeEntity passes the same pair when a new timer starts.
        PlayerManager.getInstance().bindTimeViews(tvTimeContent, tvTimeContent_Wave);

        tvTitle.setText(PlayerManager.getInstance().getTitle());

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new SleepGridLayoutManager(this, 3));

        mediaAdapter = new MediaEntranceAdapter(PlayerManager.getInstance().getMediaEntrances(),
                PlayerManager.getInstance().isCustomized());
        // The save button starts visible only for a customized mix; any selection change or
        // toggled item below makes it visible for every mix.
        tvSave.setVisibility(PlayerManager.getInstance().isCustomized() ? View.VISIBLE : View.INVISIBLE);

        mediaAdapter.setOnSelectChangeListener(() -> {
            idleTicks = 0;
            tvSave.setVisibility(View.VISIBLE);
        });

        mediaAdapter.setOnItemClickListener((adapter, view, position) -> {
            idleTicks = 0;
            MediaEntrance entrance = mediaAdapter.getItem(position);
            if (null == entrance) {
                return;
            }

            // Blocks turning off the last selected entrance, so the mix keeps at least one sound;
            // selecting an item is always allowed.
            if (mediaAdapter.isLastOneSaved() && entrance.isSave) {
                ShowToastTools.showShortToast(R.string.last_one_select);
                return;
            }

            // The third argument flips isSave and logs its new value in one step, so the toggle
            // happens before switchEntrance and the redraw below.
            EventKey.event("player_sound_switch", "switch", entrance.isSave = !entrance.isSave);

            // When paused, only the flag changes and the player is not told.
            if (PlayerManager.getInstance().isPlaying()) {
                PlayerManager.getInstance().switchEntrance(entrance);
            }

            mediaAdapter.notifyItemChanged(position);
            tvSave.setVisibility(View.VISIBLE);
        });

        recyclerView.setAdapter(mediaAdapter);

        updatePlayButton();
        setupHistoryList();
        setupWave();
    }

    public void openHistoryDrawer() {
        detailDrawer.openDrawer(Gravity.LEFT);
        // Reloads history on every opening, so entries played since the page was created appear.
        historyAdapter.setData(PlayerManager.getInstance().getHistory());
    }

    private void refreshTitle() {
        // Failures while updating the title or grid are swallowed; the null check covers calls
        // before loadData has created the adapter.
        try {
            tvTitle.setText(PlayerManager.getInstance().getTitle());
            if (null != mediaAdapter) {
                mediaAdapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    private void setupHistoryList() {
        recyclerViewHistory.setHasFixedSize(true);
        recyclerViewHistory.setLayoutManager(new SleepLinearLayoutManager(this));

        historyAdapter = new HistoryAdapter(PlayerManager.getInstance().getHistory());
        historyAdapter.setOnItemClickListener((adapter, view, pos) -> {
            idleTicks = 0;
            MediaInfo info = historyAdapter.getItem(pos);
            if (null == info) {
                return;
            }

            EventKey.event("history_chose");

            // Starts the chosen history entry with all its stored fields, replacing whatever mix
            // was playing.
            PlayerManager.getInstance().playMedia(
                    info.getMediaEntities(),
                    info.name,
                    info.iconDrawableUrl,
                    info.bgUrl,
                    info.isCustom,
                    info.isFavorite,
                    info.mediaId
            );

            MessageTool.getInstance().updatePlayState(true);

            // This activity also subscribes to PlayerConditionUpdate, so this post refreshes its
            // own title and grid through onPlayerUpdate.
            EventBus.getDefault().post(new PlayerConditionUpdate());

            PlayingConditionChange event = new PlayingConditionChange(true);
            event.drawableUrl = info.iconDrawableUrl;
            // Marks the change as playing with the entry's icon and showCount off for other
            // subscribers.
            event.showCount = false;
            EventBus.getDefault().post(event);

            HistoryClick historyEvent = new HistoryClick(info.isCustom, info.isFavorite);
            historyEvent.mediaId = info.mediaId;
            EventBus.getDefault().post(historyEvent);
            closeHistoryDrawer();
        });

        recyclerViewHistory.setAdapter(historyAdapter);
    }

    private void setupWave() {
        waveView.setColor(ContextCompat.getColor(this, R.color.color_5858EF));
        waveView.setInitialRadius(UIUtils.dp2px(60f));
        waveView.setSpeed(1300);
        waveView.setDuration(2600L);
        // Registers this activity as the listener whose onPlayerEvent callbacks drive the idle
        // counter.
        PlayerManager.getInstance().setPlayerListener(this);
    }

    @Override
    public void onPlayerEvent() {
        // While the layer is shown the counter is held at 0, so it must climb again from zero
        // after the layer is hidden.
        if (!isFullScreen) {
            idleTicks++;
        } else {
            idleTicks = 0;
        }

        // 计数达到上限时显示全屏波纹
        if (idleTicks >= FULLSCREEN_IDLE_TICKS && !isFullScreen) {
            showFullScreenWave(viewFullscreenWave);
        }
    }

    private void showFullScreenWave(final View view) {
        isFullScreen = true;
        view.setVisibility(View.VISIBLE);

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.f, 1f);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
                // Resets the count once the fade-in completes, after any callbacks counted during
                // the fade.
                idleTicks = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
    }

    private void hideFullScreenWave(final View view) {
        isFullScreen = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view becomes GONE only after the fade-out ends; until then onBackPressed
                // still sees it as VISIBLE.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    public void onBackPressed() {
        // Order: a visible wave is dismissed first, then the openedFromNotification case, then
        // default back handling.
        if (viewFullscreenWave.getVisibility() == View.VISIBLE) {
            hideFullScreenWave(viewFullscreenWave);
        } else if (openedFromNotification) {
            returnToMain();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    public void returnToMain() {
        Intent homeIntent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are finished.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
    }

    @Override
    protected void onDestroy() {
        if (null != waveView) {
            // Stops the wave animation before the page is torn down.
            waveView.stop();
        }
        super.onDestroy();
    }

    private void updatePlayButton() {
        // Playing shows the moving wave and the broadcast icon; paused stops the wave and shows
        // the pause icon.
        if (PlayerManager.getInstance().isPlaying()) {
            waveView.start();
            btnPlay.setImageResource(R.drawable.broadcast);
        } else {
            waveView.stop();
            btnPlay.setImageResource(R.drawable.pause);
        }
    }

    private void saveFavorites() {
        try {
            // Builds the list for the favorite dialog from clones, so copying temSound into sound
            // leaves the live entrances unchanged; unselected entrances and null clones are left
            // out, and any failure is swallowed without showing the dialog.
            ArrayList<MediaEntrance> entranceList = new ArrayList<>();
            List<MediaEntrance> list = PlayerManager.getInstance().getMediaEntrances();
            MediaEntrance entrance;

            for (MediaEntrance mediaEntrance : list) {
                if (mediaEntrance.isSave) {
                    entrance = (MediaEntrance) mediaEntrance.clone();
                    if (entrance == null) {
                        continue;
                    }
                    entrance.sound = entrance.temSound;
                    entranceList.add(entrance);
                }
            }

            showFavoriteDialog(entranceList);
        } catch (Exception ignored) {
        }
    }

    private void updateTimeDisplay() {
        int time = UserConfigs.getPlayTimeType();
        // A stored value of -1 means no timer is set: the plain icon is shown with empty text; any
        // other value is shown as a number beside the empty icon.
        if (time == -1) {
            timeIcon.setImageResource(R.drawable.time);
            this.time.setText("");
        } else {
            timeIcon.setImageResource(R.drawable.ic_time_empty);
            this.time.setText(String.valueOf(time));
        }
    }

    @Override
    public void onTimeChosen() {
        super.onTimeChosen();
        // Redraws the timer display right after a time is chosen instead of waiting for the next
        // onResume.
        updateTimeDisplay();
    }

    public void closeHistoryDrawer() {
        detailDrawer.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored timer choice each time the page returns to the foreground.
        updateTimeDisplay();
    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            // Only a customized mix is pruned; the MediaConditionChanged event is posted before
            // the unsaved entrances are removed.
            if (PlayerManager.getInstance().isCustomized()) {
                EventBus.getDefault().post(new MediaConditionChanged());
                Iterator<MediaEntrance> it = PlayerManager.getInstance().getMediaEntrances().iterator();
                MediaEntrance entrance;

                while (it.hasNext()) {
                    entrance = it.next();
                    if (!entrance.isSave) {
                        // Iterator.remove takes the entrance out of the list without breaking the
                        // loop, and removeEntrance drops it from the player as well.
                        it.remove();
                        PlayerManager.getInstance().removeEntrance(entrance);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEntity(MediaTimeEntrance entity) {
        // Starts the sleep timer with the chosen duration, writing its countdown into both the
        // normal and the wave-layer labels.
        PlayerManager.getInstance().startTimer(entity.time, tvTimeContent, tvTimeContent_Wave);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayChange(PlayingConditionChange event) {
        if (!skipPlayRefresh) {
            updatePlayButton();
        }
        // The flag is cleared even when no redraw was skipped, so it suppresses at most one event.
        skipPlayRefresh = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerUpdate(PlayerConditionUpdate update) {
        // Runs on the main thread, so the title and grid are redrawn from the player's current
        // state.
        refreshTitle();
    }
}
