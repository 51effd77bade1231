/*
 * Lists the play history from PlayController in a RecyclerView. Tapping an entry replays that
 * collection, marks the notification as playing, posts a PlayerUpdate event and a
 * PlayingStatusChange event carrying the collection's icon, and closes the screen. The close
 * button logs an event and finishes as well. Setup runs inside a try block, so a failure there
 * leaves the list unset without ending the activity.
 */
package com.zenraro.htsound.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.data.MediaCollection;
import com.zenraro.htsound.event.PlayerUpdate;
import com.zenraro.htsound.event.PlayingStatusChange;
import com.zenraro.htsound.adapter.RecordAdapter;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.view.CustomLinearLayoutManager;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        try {
            EventConstant.event("history_show");
            StatusBarUtil.setColor(this,
                    ContextCompat.getColor(getApplicationContext(), R.color.color_1F156B), 0);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(HistoryActivity.this));

            // The adapter is filled once from the controller's history; items played later are not
            // added to this list.
            final RecordAdapter recordAdapter = new RecordAdapter(PlayController.getInstance().getHistory());
            recordAdapter.setOnItemClickListener((adapter, view, position) -> {
                final MediaCollection mediaCollection = recordAdapter.getItem(position);
                // When no entry exists at the tapped position, the tap is ignored and the screen
                // stays open.
                if (mediaCollection == null) {
                    return;
                }
                EventConstant.event("history_chose");
                // The collection's name, icon, background, custom flag and favourite flag are
                // passed along with its media entities so the player reflects where the list came
                // from.
                PlayController.getInstance().playList(mediaCollection.getMediaEntities(), mediaCollection.name, mediaCollection.iconDrawableUrl, mediaCollection.bgUrl, mediaCollection.isCustom, mediaCollection.isFavorite);
                NotifiUtil.getInstance().updatePlayState(true);
                //刷新当前的对象
                EventBus.getDefault().post(new PlayerUpdate());

                // The change is marked as playing and has showCount set to false before it is
                // posted.
                PlayingStatusChange change = new PlayingStatusChange(true);
                change.drawableUrl = mediaCollection.iconDrawableUrl;
                change.showCount = false;
                EventBus.getDefault().post(change);
                finish();
            });
            recyclerView.setAdapter(recordAdapter);
        } catch (Exception e) {

        }

    }

    @OnClick(R.id.btn_close_page)
    public void handleOnclick() {
        EventConstant.event("history_close");
        finish();
    }

}
