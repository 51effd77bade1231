/*
 * Base screen for the app's activities. onCreate sets a shared shell layout, shows the title bar
 * only if a subclass returns a TitleBar, inflates the subclass layout into rootLayout, binds views
 * and attaches the presenter, then runs handleIntent, initData and optionally loadData before
 * registering on the EventBus; onDestroy reverses the registration and detaches the presenter. A
 * loading view is added into rootLayout and tracked by loadingShown, which the back key checks
 * first. Touches outside a focused EditText hide the soft keyboard, pause and resume are reported
 * to MobclickAgent, and an UpdateSound event opens VolumeActivity from the resumed screen.
 */
package com.zenraro.htsound.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.zenraro.htsound.R;
import com.zenraro.htsound.event.UpdateSound;
import com.zenraro.htsound.jumper.JumpCenter;
import com.zenraro.htsound.play.TitleBar;
import com.zenraro.htsound.swipe.SwipeToBackActivity;
import com.zenraro.htsound.ui.activity.VolumeActivity;
import com.zenraro.htsound.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must supply getLayoutId, createPresenter and initData; every other hook does nothing
 * by default.
 */
public abstract class BaseActivity<P extends BaseContract.Presenter> extends SwipeToBackActivity implements BaseContract.BaseView {
    public static final String KEY_FROM = "key_from";
    public static final int REQUEST_CALENDAR_PERMISSION = 1001;
    public static final int REQUEST_PHONE_PERMISSION = 1002;
    @Nullable
    protected P presenter;
    protected TitleBar titleBarHolder;
    protected View titleBarView;
    protected FrameLayout rootLayout;
    /**
     * Attached to the title bar's back view only when isClicked() is true, so a replacement must
     * be assigned before setupTitleBar runs in onCreate, for example in initBeforeView.
     */
    protected View.OnClickListener backClickListener = view -> finish();
    private View overlayView;
    private View loadingView;
    /**
     * True from showLoadingView until hideLoading; onKeyDown reads it to let back close the
     * loading view first.
     */
    private boolean loadingShown;
    protected boolean fromNotification;
    protected final String tag = getClass().getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so rootLayout and titleBarView are still null here.
        initBeforeView();
        this.setContentView(R.layout.activity_base);
        rootLayout = this.findViewById(R.id.layout_root);
        titleBarView = this.findViewById(R.id.title_bar);
        titleBarHolder = createTitleBar(titleBarView);
        if (titleBarHolder == null) {
            titleBarView.setVisibility(View.GONE);
        } else {
            titleBarView.setVisibility(View.VISIBLE);
            setupTitleBar();
        }
        // The subclass layout becomes a child of rootLayout, below the shell, and must exist
        // before ButterKnife.bind can find its views.
        getLayoutInflater().inflate(getLayoutId(), rootLayout, true);
        ButterKnife.bind(this);
        // Attached before handleIntent and initData so both hooks can already use the presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        initData(savedInstanceState);
        if (needLoadData()) {
            loadData();
        }
        // Registered last here and unregistered first in onDestroy, so onSetSound only runs
        // between the two.
        EventBus.getDefault().register(this);
    }

    /**
     * Returning true makes onCreate call loadData right after initData.
     */
    protected boolean needLoadData() {
        return false;
    }

    protected void loadData() {

    }

    protected void initBeforeView() {

    }

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected TitleBar createTitleBar(View view) {
        return null;
    }

    private void setupTitleBar() {
        if (titleBarHolder.isClicked()) {
            titleBarHolder.getBackView().setOnClickListener(backClickListener);
        }
    }

    protected void handleIntent(Intent intent) {

    }

    /**
     * True only when both read and write calendar permissions are granted.
     */
    public boolean hasCalendarPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission
                .READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCalendarPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
    }


    public void requestPhoneAndCalendarPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, REQUEST_PHONE_PERMISSION);
    }

    /**
     * Passes a null message and listener; showMessage does nothing here, so an overriding subclass
     * chooses the default text.
     */
    public void showDefaultError() {
        showMessage(null, null);
    }

    public void showMessage(String error, View.OnClickListener listener) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a visible loading view; otherwise, with exactly one fragment
        // back-stack entry, it finishes the activity instead of letting default handling pop that
        // entry.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (loadingShown) {
                hideLoading();
                return true;
            }
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * On ACTION_DOWN the keyboard is hidden if the touch falls outside the focused EditText, then
     * dispatch proceeds normally; other actions go to the window first and fall back to default
     * dispatch if it doesn't consume them or anything throws.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {

                View v = getCurrentFocus();
                if (isTouchOutside(v, ev)) {
                    Utils.hideSoftInput(v);
                }
                return super.dispatchTouchEvent(ev);
            }
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the touch lies outside the bounds of the focused EditText
    public boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();

            // The comparisons are strict, so an edge counts as outside: with left 100 and width
            // 200, x 100 or 300 is outside while 150 is inside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void showLoading(boolean cancelable) {
        showLoading(null, cancelable);
    }

    @Override
    public void showLoading(@Nullable String msg, boolean cancelable) {
        // Removing any current loading view first keeps the same view from being added twice; only
        // cancelable calls get the default text, so a non-cancelable null message stays null.
        hideLoading();
        if (cancelable && TextUtils.isEmpty(msg)) {
            msg = getString(R.string.loading);
        }
        showLoadingView(msg);
    }

    private void showLoadingView(@Nullable String msg) {
        // Inflated once with no parent and reused; hideLoading detaches it before each new
        // addView.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_loading, null);
        }
        ((TextView) loadingView.findViewById(R.id.tv_loading)).setText(msg);
        rootLayout.addView(loadingView);
        loadingShown = true;
    }

    public void showMessageRes(@StringRes int msgId, View.OnClickListener listener) {
        showMessage(getString(msgId), listener);
    }

    @Override
    public void showDefaultLoading() {
        // Cancelable with no message, so the R.string.loading text is shown.
        showLoading(null, true);
    }

    @Override
    public void hideLoading() {
        if (loadingShown && loadingView != null) {
            rootLayout.removeView(loadingView);
            if (presenter != null && presenter instanceof BasePresenter) {
            }
        }
        // Reset even when nothing was shown, so repeated calls change nothing further.
        loadingShown = false;
    }

    /**
     * With gone false the overlay is only hidden and kept; with gone true it is also removed from
     * rootLayout and the reference dropped.
     */
    public void dismissOverlay(boolean gone) {
        if (overlayView == null) {
            return;
        }
        overlayView.setVisibility(View.GONE);
        if (gone) {
            rootLayout.removeView(overlayView);
            overlayView = null;
        }
    }

    /**
     * Runs on the main thread for each UpdateSound event; the screen in front opens
     * VolumeActivity, so one prompt opens however many screens are alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetSound(UpdateSound event) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        openPage(VolumeActivity.class);
    }

    public void openPage(Class clz) {
        JumpCenter.INSTANCE.routerToPager(this, clz);
    }

    /**
     * Static form for callers that hold only a Context; args go along to JumpCenter.
     */
    public static void openPage(Context context, Class clz, Bundle args) {
        JumpCenter.INSTANCE.routerToPager(context, clz, args);
    }

}
