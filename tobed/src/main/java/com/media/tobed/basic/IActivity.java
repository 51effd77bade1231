/*
 * Base activity that builds each page in a fixed order. It creates a vertical root with an
 * optional title bar above the page layout, binds views with ButterKnife, then creates the
 * presenter and attaches it when the page implements BaseView. Next it registers the page on
 * EventBus and finally calls loadData. onDestroy undoes these steps in reverse. The class also
 * offers shared helpers for the timer, favourite and volume dialogs, for page routing through
 * TransferCenter, and for the calendar read and write permissions.
 */
package com.media.tobed.basic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.media.tobed.R;
import com.media.tobed.common.TitleBarBuilder;
import com.media.tobed.data.MediaEntrance;
import com.media.tobed.dialog.AddtoFavoriteDialog;
import com.media.tobed.dialog.TimeChooseDialog;
import com.media.tobed.dialog.VolumeDialog;
import com.media.tobed.incident.UpgradeMusic;
import com.media.tobed.transfer.TransferCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's pages: builds the content (with a title bar when createTitleBar gives one),
 * binds views, creates the presenter, registers the page on EventBus, then calls loadData.
 */
public abstract class IActivity<P extends ActivityConfig.BasePresenter> extends AppCompatActivity
        implements TimeChooseDialog.OnTimeChosenListener {

    /**
     * Request code passed with the calendar permission request, so the result can be matched in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALENDAR_PERMISSION = 1001;
    private static final String[] CALENDAR_PERMISSIONS = {
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    protected P presenter;
    /** Set from the "key_from" extra: the page was opened from the playing notification. */
    protected boolean openedFromNotification;
    /** The "key_from_reminder_notification" extra: the reminder the page was opened from. */
    protected int reminderFrom;

    private Unbinder unbinder;
    private boolean swipeBackEnable = true;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void loadData(@Nullable Bundle savedInstanceState);

    /**
     * Pages with a title bar return a builder for it; the default has none.
     */
    protected TitleBarBuilder createTitleBar(View rootView) {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title view is always inflated so that createTitleBar can fill it, but it is added to
        // the root only when a builder comes back.
        View titleView = inflater.inflate(R.layout.layout_title_bar, root, false);
        if (createTitleBar(titleView) != null) {
            root.addView(titleView);
        }
        View content = inflater.inflate(getLayoutId(), root, false);
        // A height of 0 with weight 1 makes the content take all the height left below the title
        // bar, or the whole screen when there is no title bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Binding has to follow setContentView, because the bound views exist only once the root
        // is attached.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        // A presenter is attached only when the page implements BaseView; otherwise it is created
        // but never given a view.
        if (presenter != null && this instanceof ActivityConfig.BaseView) {
            presenter.attachView((ActivityConfig.BaseView) this);
        }
        // Registration comes before loadData so that events posted while data loads reach the
        // page. EventBus accepts the page because this class declares a @Subscribe method.
        EventBus.getDefault().register(this);
        loadData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no event reaches the page while the presenter and views are
        // being released.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Playback started with a very low media volume: the page on top offers the volume bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeMusic(UpgradeMusic event) {
        // Only the page in the resumed state shows the dialog, so pages lower in the back stack
        // that also get the event do not open their own copies.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            new VolumeDialog(this).show();
        }
    }

    public void showTimeChooser() {
        TimeChooseDialog dialog = new TimeChooseDialog(this);
        dialog.setListener(this);
        dialog.show();
    }

    public void showFavoriteDialog(ArrayList<MediaEntrance> list) {
        new AddtoFavoriteDialog(this).showWithEntrances(list);
    }

    @Override
    public void onTimeChosen() {
    }

    public void routeTo(Class<?> cls) {
        TransferCenter.INSTANCE.routerToPager(this, cls);
    }

    public static void launch(Context context, Class<?> cls, Bundle bundle) {
        TransferCenter.INSTANCE.routerToPager(context, cls, bundle);
    }

    public boolean hasCalendarPermission() {
        // Both calendar permissions must be granted; the first one missing returns false.
        for (String permission : CALENDAR_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestCalendarPermission() {
        ActivityCompat.requestPermissions(this, CALENDAR_PERMISSIONS, REQUEST_CALENDAR_PERMISSION);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }
}
