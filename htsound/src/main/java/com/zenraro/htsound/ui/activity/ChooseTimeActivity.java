/*
 * Shows the playback time-limit choices as a list and saves the one the user taps. initData reads
 * whether the page was opened from the notification, sets the status bar colour, and fills the
 * RecyclerView with options from buildTimeOptions, marking the currently stored choice. A tap
 * stores the option's type in LocalSettings, logs an event, posts the chosen entity on EventBus,
 * and refreshes the notification with the current play state. The page then closes. The
 * fromNotification flag decides whether closing, tapping or pressing back also brings MainActivity
 * forward, since this page may have been opened without MainActivity in front.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.play.PlayController;
import com.zenraro.htsound.adapter.TimeAdapter;
import com.zenraro.htsound.data.MediaTimeEntity;
import com.zenraro.htsound.service.alive.NotifiUtil;
import com.zenraro.htsound.utils.EventConstant;
import com.zenraro.htsound.utils.LocalSettings;
import com.zenraro.htsound.utils.TimeUtils;
import com.zenraro.htsound.utils.Utils;
import com.zenraro.htsound.view.CustomLinearLayoutManager;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeActivity extends BaseActivity {

    @BindView(R.id.iconlist)
    RecyclerView recyclerView;

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The extra defaults to false, so a launch without "key_from" uses normal back handling
        // and never starts MainActivity.
        fromNotification = getIntent().getBooleanExtra("key_from", false);
        EventConstant.event("timer_show");
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_2D2188),
                0);
        // The header is inflated with no parent and handed to the adapter, which shows it above
        // the time options.
        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_empty_header, null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item, the header included, gets 16dp of space below it, converted to
                // pixels.
                outRect.bottom = Utils.dp2px(16);
            }
        });
        TimeAdapter adapter = new TimeAdapter(buildTimeOptions());
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener((adapter1, view, index) -> {
            MediaTimeEntity item = adapter.getItem(index);
            // A tap at an index with no data item returns at once, so nothing is stored or posted.
            if (item == null) {
                return;
            }
            // Order matters here: the type is saved, then the entity is posted, then the
            // notification is refreshed. finish() is the last step on both the notification path
            // and the normal path.
            LocalSettings.setPlayTimeType(item.type);
            EventConstant.event("timer_chose", "time", item.name);
            EventBus.getDefault().post(item);
            NotifiUtil.getInstance().updatePlayState(PlayController.getInstance().isPlaying());
            if (fromNotification) {
                backToMain();
            }
            finish();
        });
        recyclerView.setAdapter(adapter);
    }

    private List<MediaTimeEntity> buildTimeOptions() {
        List<MediaTimeEntity> ret = new ArrayList<>();
        // The stored type is compared against each option's type, and at most one entry matches.
        // The type is also the minute count for timed options, while -1 marks no limit with a time
        // of -1L. For example, a stored 30 selects only the third entry, and a stored 45 selects
        // none.
        int type = LocalSettings.getPlayTimeType();
        MediaTimeEntity entityTen = new MediaTimeEntity();
        entityTen.name = getString(R.string.t_ten_mins);
        entityTen.type = 15;
        entityTen.time = TimeUtils.getTimeLongByMin(15);
        entityTen.isSelected = type == 15;
        ret.add(entityTen);

        MediaTimeEntity entityTwen = new MediaTimeEntity();
        entityTwen.name = getString(R.string.t_twenty_mins);
        entityTwen.type = 20;
        entityTwen.time = TimeUtils.getTimeLongByMin(20);
        entityTwen.isSelected = type == 20;
        ret.add(entityTwen);

        MediaTimeEntity entityThi = new MediaTimeEntity();
        entityThi.name = getString(R.string.t_thirty_mins);
        entityThi.type = 30;
        entityThi.time = TimeUtils.getTimeLongByMin(30);
        entityThi.isSelected = type == 30;
        ret.add(entityThi);

        MediaTimeEntity entityFour = new MediaTimeEntity();
        entityFour.name = getString(R.string.t_one_hour);
        entityFour.type = 60;
        entityFour.time = TimeUtils.getTimeLongByMin(60);
        entityFour.isSelected = type == 60;
        ret.add(entityFour);

        MediaTimeEntity entityFive = new MediaTimeEntity();
        entityFive.name = getString(R.string.time_no_limit);
        entityFive.type = -1;
        entityFive.time = -1L;
        entityFive.isSelected = type == -1;
        ret.add(entityFive);
        return ret;
    }

    @OnClick(R.id.btn_close_page)
    public void handleOnclick() {
        EventConstant.event("timer_close");
        // On the notification path MainActivity is started first, then this page finishes in both
        // cases.
        if (fromNotification) {
            backToMain();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // From the notification, back starts MainActivity in place of the default back behaviour.
        // No finish() call follows in this method.
        if (fromNotification) {
            backToMain();
        } else {
            super.onBackPressed();
        }
    }

    // Brings MainActivity back to the top of the task
    public void backToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task has the activities above it removed
        // and comes to the front, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
