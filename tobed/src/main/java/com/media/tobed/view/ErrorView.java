/*
 * A full-page placeholder that inflates err_page and shows a loading spinner, one of three error
 * layouts, or nothing. applyHintMode is the entry point: it cancels any pending post and stores
 * the mode and texts. It then shows LOADING or HINDDEN at once, or posts an error layout whose
 * show method reads the stored texts when it fires. The icon spins from construction until an
 * error layout clears it. Taps on the whole view reach the registered listener only while the
 * stored mode is an error mode.
 */
package com.media.tobed.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.tobed.R;

public class ErrorView extends LinearLayout implements View.OnClickListener {

    /**
     * Assigned in each constructor before initViews, which inflates with it.
     */
    Context context;

    public ErrorView(Context context) {
        super(context, null);
        this.context = context;
        initViews();
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * Delay before switching to an error state
     */
    private final int retryDelay = 100;
    /**
     * Already set when initViews runs, because field initializers run right after super() and
     * before the constructor body continues.
     */
    int loadingImageRes = R.drawable.icon_loading;
    int errorImageRes = R.drawable.error;
    private TextView errorMessageView = null;

    private TextView errorTipsView = null;

    private ImageView errorImageView = null;

    private View.OnClickListener clickListener;

    /**
     * Texts from the last applyHintMode call, read by the show methods when their post fires. Each
     * layout handles empty and null in its own way.
     */
    private String errorMessage = "";
    private String errorTips = "";
    private TextView explanationView = null;

    /**
     * Starts as LOADING to match the spinner started in initViews; onClick reads it to decide
     * whether to forward a tap.
     */
    private HINT_MODE hintMode = HINT_MODE.LOADING;

    /**
     * Runs the delayed error states, on the Looper of the thread that builds the view.
     */
    private final Handler handler = new Handler();

    /**
     * Lets showDataErrorState show the explanation again after applyHintMode has hidden it; the
     * other layouts leave it hidden.
     */
    private boolean hasExplanation = false;

    /**
     * Renders NO_DATA. It stops the spin and shows the error icon but sets no default texts, so an
     * empty or null errorMessage or errorTips leaves the view's previous text, such as the loading
     * message from LOADING.
     */
    private void showErrorState() {
        clearIconAnimation();
        setVisibility(VISIBLE);
        postInvalidate();
        getErrorTipsTextView().setVisibility(VISIBLE);
        getErrorImageView().setBackgroundResource(errorImageRes);
        if (!TextUtils.isEmpty(errorMessage)) {
            setErrorMessag(errorMessage);
        }
        errorMessageView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(errorTips)) {
            setErrorTipsMsg(errorTips);
        }
    }

    /**
     * Error states appear retryDelay (100 ms) later. A mode change within 100 ms removes the
     * pending post, so only the latest mode renders.
     */
    private void scheduleDataErrorView() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDataErrorState();
            }
        }, retryDelay);
    }

    private void scheduleNetworkErrorView() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showNoNetworkState();
            }
        }, retryDelay);
    }

    private void scheduleNoDataView() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showErrorState();
            }
        }, retryDelay);
    }

    private ImageView getErrorImageView() {
        return errorImageView;
    }

    private TextView getErrorTipsTextView() {
        return errorTipsView;
    }

    private void clearIconAnimation() {
        getErrorImageView().clearAnimation();
    }

    public TextView getErrorTextView() {
        return errorMessageView;
    }

    /**
     * v is this view, since initViews registers it as its own listener. LOADING and HINDDEN taps
     * are dropped, as is any tap with no listener registered.
     */
    @Override
    public void onClick(View v) {
        switch (hintMode) {
            case NETWORK_ERROR:
            case DATA_ERROR:
            case NO_DATA:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置背景颜色
     *
     * @param color
     */
    public void setErrorBgColor(int color) {
        // The int goes straight to setBackgroundColor as an ARGB color, replacing the background
        // set in initViews.
        setBackgroundColor(color);
    }

    /**
     * 设置Error Image
     */
    public void setErrorImageResourceId(int imageResourceId) {
        // Stored only; it appears when an error layout next renders, not in one already on screen.
        this.errorImageRes = imageResourceId;
    }

    /**
     * 注册占位页面的点击事件(只有错误和无数据状态会响应点击事件)
     *
     * @param listener
     */
    public void setErrorListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置错误信息状态
     *
     * @param message
     */
    public void setErrorMessag(int message) {
        errorMessageView.setText(message);
    }

    /**
     * 设置错误信息颜色
     *
     * @param colorId 颜色Id
     */
    public void setErrorMsgColor(int colorId) {
        // The value reaches TextView.setTextColor, which reads it as a packed ARGB color.
        errorMessageView.setTextColor(colorId);
    }

    /**
     * 设置错误的提示信息状态
     *
     * @param message
     */
    public void setErrorTipsMsg(int message) {
        errorTipsView.setText(message);
    }

    /**
     * 设置详细说明
     *
     * @param explanation
     */
    public void setExplanation(String explanation) {
        // Shows or hides the explanation at once, whatever the mode; empty or null text hides it.
        hasExplanation = !TextUtils.isEmpty(explanation);
        explanationView.setVisibility(hasExplanation ? VISIBLE : GONE);
        explanationView.setText(explanation);
    }

    public void setExplanationListener(OnClickListener listener) {
        explanationView.setOnClickListener(listener);
    }

    /**
     * 设置loading资源图
     *
     * @param resource
     */
    public void setLoadingImage(int resource) {
        // Takes effect on the next LOADING call; the spin started at construction used the value
        // the field held then.
        loadingImageRes = resource;
    }

    /**
     * 初始化动画
     *
     * @param imgResource
     */
    private void startLoadingAnimation(int imgResource) {
        getErrorImageView().setBackgroundResource(imgResource);
        // One full turn about the view's centre every 2000 ms, at constant speed and without end,
        // until clearIconAnimation stops it.
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        getErrorImageView().startAnimation(rotate);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // With attachToRoot true, err_page's views are added under this layout, so the lookups
        // below find them; the setters and show methods assume these four fields are set.
        LayoutInflater.from(context).inflate(R.layout.err_page, this, true);
        errorMessageView = findViewById(R.id.errorMessage);
        errorTipsView = findViewById(R.id.errorTips);
        errorImageView = findViewById(R.id.iv_hint_icon);
        explanationView = findViewById(R.id.detailed_explanation);
        setBackgroundResource(R.color.color_efeff0);
        setOnClickListener(this);
        startLoadingAnimation(loadingImageRes);
    }

    /**
     * Renders NETWORK_ERROR. Empty or null texts fall back to network_loading_error and re_load,
     * so setHintMode(NETWORK_ERROR) shows both defaults.
     */
    private void showNoNetworkState() {
        clearIconAnimation();
        setVisibility(VISIBLE);
        postInvalidate();
        getErrorTipsTextView().setVisibility(VISIBLE);
        getErrorImageView().setBackgroundResource(errorImageRes);
        errorMessageView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(errorMessage)) {
            setErrorMessag(errorMessage);
        } else {
            setErrorMessag(R.string.network_loading_error);
        }

        if (!TextUtils.isEmpty(errorTips)) {
            setErrorTipsMsg(errorTips);
        } else {
            setErrorTipsMsg(R.string.re_load);
        }
    }

    /**
     * 设置错误信息状态
     *
     * @param message
     */
    public void setErrorMessag(String message) {
        errorMessageView.setText(message);
    }

    /**
     * 设置错误的提示信息状态
     *
     * @param message
     */
    public void setErrorTipsMsg(String message) {
        errorTipsView.setText(message);
    }

    /**
     * 设置显示模式
     *
     * @param mode
     */
    public void setHintMode(HINT_MODE mode) {
        // Passes empty texts, so each layout uses its default text, or for NO_DATA keeps the
        // current one.
        applyHintMode(mode, "", "");
    }

    /**
     * 设置显示模式
     *
     * @param mode
     */
    public void applyHintMode(HINT_MODE mode, String msg, String msgTips) {
        // Stored before the switch because the delayed error states read these fields when they
        // fire. A later call within 100 ms drops the earlier pending state.
        handler.removeCallbacksAndMessages(null);
        this.hintMode = mode;
        errorMessage = msg;
        errorTips = msgTips;
        // Hidden on every mode change; of the show methods, only showDataErrorState brings it
        // back.
        explanationView.setVisibility(GONE);
        switch (mode) {
            case LOADING:
                setVisibility(VISIBLE);
                postInvalidate();
                startLoadingAnimation(loadingImageRes);
                // The tips line is hidden while loading; an empty or null msg falls back to
                // privacy_loading.
                getErrorTipsTextView().setVisibility(GONE);
                if (!TextUtils.isEmpty(msg)) {
                    setErrorMessag(msg);
                } else {
                    setErrorMessag(R.string.privacy_loading);
                }
                errorMessageView.setVisibility(VISIBLE);
                break;
            case DATA_ERROR:
                scheduleDataErrorView();
                break;
            case NETWORK_ERROR:
                scheduleNetworkErrorView();
                break;
            case NO_DATA:
                scheduleNoDataView();
                break;
            // Hides the whole view at once; the removal above keeps an earlier error post from
            // showing it again.
            case HINDDEN:
                setVisibility(GONE);
                break;
        }
    }

    private void showDataErrorState() {
        clearIconAnimation();
        setVisibility(VISIBLE);
        postInvalidate();
        if (hasExplanation) {
            explanationView.setVisibility(VISIBLE);
        }
        getErrorTipsTextView().setVisibility(VISIBLE);
        getErrorImageView().setBackgroundResource(errorImageRes);
        errorMessageView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(errorMessage)) {
            setErrorMessag(errorMessage);
        } else {
            setErrorMessag(R.string.network_loading_error);
        }
        // null and empty differ here: applyHintMode(DATA_ERROR, msg, null) hides the tips line,
        // while the empty string from setHintMode shows re_load.
        if (errorTips == null) {
            getErrorTipsTextView().setVisibility(GONE);
        } else if (!TextUtils.isEmpty(errorTips)) {
            setErrorTipsMsg(errorTips);
        } else {
            setErrorTipsMsg(R.string.re_load);
        }
    }

    public static enum HINT_MODE {
        LOADING,
        NETWORK_ERROR,
        HINDDEN,
        DATA_ERROR,
        NO_DATA
    }
}
