/*
 * Shows one of several page states over its area: a spinning loading icon with a message, a
 * network-error, data-error or empty-data screen with a still image, message and retry tip, or
 * nothing at all. applyHintMode is the entry point: it records the mode and texts, and it shows
 * the loading state or hides the view at once. The three error states are instead posted through a
 * Handler to be drawn 100 ms later, and each runnable draws only if hintMode still matches. The
 * whole view is its own click listener and passes taps to the error listener only in the error and
 * empty states, so a tap means retry.
 */
package com.zenraro.htsound.view;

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

import com.zenraro.htsound.R;

/**
 * 描述：通用的错误返回页
 */

public class PromptView extends LinearLayout implements View.OnClickListener {

    /**
     * Error and empty states are posted this many ms later rather than shown at once; a post whose
     * mode was changed within this delay does nothing.
     */
    private final int delayMillis = 100;
    int loadingImageRes = R.drawable.icon_loading;//加载中显示的图片
    /**
     * Drawn without rotation in the error and empty states; setErrorImageResourceId replaces it.
     */
    int errorImageRes = R.drawable.error;
    private TextView errorMessageView = null;
    private TextView errorTipsView = null;
    private ImageView errorImageView = null;
    private OnClickListener errorListener;
    private String errorMessage = "";
    private String errorTips = "";
    private TextView explanationView = null;
    Context context;
    /**
     * Current mode, read later by the delayed runnables and by onClick; it starts as LOADING to
     * match the spinner that initView starts.
     */
    private HINT_MODE hintMode = HINT_MODE.LOADING;
    /**
     * Set by setExplanation; after applyHintMode hides the explanation, only showDataError shows
     * it again.
     */
    private boolean hasExplanation = false;

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PromptView(Context context) {
        super(context, null);
        this.context = context;
        initView();
    }

    //数据结构错误
    private void showDataError() {
        // The loading rotation is cleared first so the error image stands still.
        resetAnimation();
        setVisibility(VISIBLE);
        postInvalidate();
        if (hasExplanation){
            explanationView.setVisibility(VISIBLE);
        }
        getErrorTipsTextView().setVisibility(VISIBLE);
        // The image goes into the view background, the same slot startLoadingAnimation uses, so it
        // replaces the loading icon.
        getErrorImageView().setBackgroundResource(errorImageRes);
        errorMessageView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(errorMessage)) {
            setErrorMessag(errorMessage);
        } else {
            // 这个应该是作为默认值
            setErrorMessag(R.string.network_loading_error);
        }
        //如果 Tips为空则不显示
        if (errorTips == null) {
            getErrorTipsTextView().setVisibility(GONE);
        } else {
            if (!TextUtils.isEmpty(errorTips)) {
                setErrorTipsMsg(errorTips);
            } else {
                setErrorTipsMsg(R.string.re_load);
            }
        }
    }
    private void postDataError(){
        // new Handler() binds to the calling thread's Looper, so applyHintMode must run on a
        // thread that has one, normally the main thread.
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If DATA_ERROR is followed by HINDDEN within 100 ms, this sees HINDDEN and does
                // nothing, so the view stays hidden instead of flashing the error.
                if (hintMode == HINT_MODE.DATA_ERROR) showDataError();
            }
        }, delayMillis);
    }
    private void postNetworkError(){
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintMode == HINT_MODE.NETWORK_ERROR) showNetworkError();
            }
        }, delayMillis);
    }
    private void postNoData(){
        Handler handle = new Handler();
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hintMode == HINT_MODE.NO_DATA) showNoData();
            }
        }, delayMillis);
    }

    private void showNoData() {
        resetAnimation();
        setVisibility(VISIBLE);
        postInvalidate();
        getErrorTipsTextView().setVisibility(VISIBLE);
        getErrorImageView().setBackgroundResource(errorImageRes);
        if (!TextUtils.isEmpty(errorMessage)) {
            setErrorMessag(errorMessage);
        } else {
            // The empty state falls back to data_empty, while both error states fall back to
            // network_loading_error.
            setErrorMessag(R.string.data_empty);
        }
        errorMessageView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(errorTips)) {
            setErrorTipsMsg(errorTips);
        } else {
            setErrorTipsMsg(R.string.re_load);
        }
    }

    private ImageView getErrorImageView() {
       return errorImageView;
    }

    private TextView getErrorTipsTextView() {
        return errorTipsView;
    }

    private void resetAnimation() {
        getErrorImageView().clearAnimation();
    }

    public TextView getErrorTextView() {
        return errorMessageView;
    }

    /**
     * 点击刷新
     */
    @Override
    public void onClick(View view) {
        // LOADING and HINDDEN reach default, so taps while loading or hidden are ignored.
        switch (hintMode) {
            default:
                break;
            case NETWORK_ERROR:
            case DATA_ERROR:
            case NO_DATA:
                if (this.errorListener != null) {
                    // The view passed on is this PromptView, because initView registered it as its
                    // own listener.
                    this.errorListener.onClick(view);
                }
                break;
        }
    }

    public void setErrorBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setErrorImageResourceId(int resId){
        // Read only when an error or empty state is next drawn; the image shown now does not
        // change.
        this.errorImageRes = resId;
    }

    public void setErrorListener(OnClickListener listener) {
        this.errorListener = listener;
    }

    public void setErrorMessag(int resId) {
        errorMessageView.setText(resId);
    }

    public void setErrorMsgColor(int color) {
        errorMessageView.setTextColor(color);
    }

    public void setErrorTipsMsg(int resId) {
        errorTipsView.setText(resId);
    }
    public void setExplanation(String text) {
        hasExplanation = !TextUtils.isEmpty(text);
        // Visibility changes at once, but the next applyHintMode hides the explanation again.
        explanationView.setVisibility(hasExplanation?VISIBLE:GONE);
        explanationView.setText(text);
    }
    public void setExplanationListener(OnClickListener listener) {
        explanationView.setOnClickListener(listener);
    }
    public void setLoadingImage(int resId){
        // Used by the next LOADING apply; the spinner started at construction keeps the default
        // icon.
        this.loadingImageRes = resId;
    }
    private void startLoadingAnimation(int loadinIcon) {
        getErrorImageView().setBackgroundResource(loadinIcon);
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5/0.5 turns the icon about its own
        // center, one full turn every 2000 ms.
        Animation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(2000L);
        animation.setRepeatMode(Animation.RESTART);
        // -1 is Animation.INFINITE: with RESTART and a linear interpolator the icon spins at a
        // steady speed until clearAnimation.
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        getErrorImageView().startAnimation(animation);
    }

    private void initView() {
        // Attaching the inflated layout to this view lets the findViewById calls below find its
        // children; every later method relies on these four fields being non-null.
        LayoutInflater.from(this.context).inflate(R.layout.err_page, this, true);
        errorMessageView = findViewById(R.id.errorMessage);
        errorTipsView = findViewById(R.id.errorTips);
        errorImageView = findViewById(R.id.iv_hint_icon);
        explanationView = findViewById(R.id.detailed_explanation);
        setBackgroundResource(R.color.color_efeff0);
        setOnClickListener(this);
        // A new view therefore starts in the loading state before any applyHintMode call.
        startLoadingAnimation(loadingImageRes);
    }

    //网络错误
    private void showNetworkError() {
        resetAnimation();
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

    public void setErrorMessag(String message) {
        errorMessageView.setText(message);
    }
    public void setErrorTipsMsg(String message) {
        errorTipsView.setText(message);
    }

    public void setHintMode(HINT_MODE mode){
        // An empty message and empty tips make every state use its default string resources.
        applyHintMode(mode,"","");
    }
    /**
     * 错误提示页 错误类型
     */
    public enum HINT_MODE {
        LOADING, // 加载中
        NETWORK_ERROR, // 网络请求失败或超时
        HINDDEN, // 隐藏
        DATA_ERROR, // 数据解析错误
        NO_DATA // 数据为空
    }

    public void applyHintMode(HINT_MODE mode, String message, String tips) {
        this.hintMode = mode;
        this.errorMessage = message;
        this.errorTips = tips;
        // Hidden for every mode here; showDataError alone may show the explanation again.
        explanationView.setVisibility(GONE);
        switch (mode) {
            default:
                break;
            case LOADING:
                setVisibility(VISIBLE);
                postInvalidate();
                startLoadingAnimation(loadingImageRes);
                // Loading shows no retry tip, and its message falls back to privacy_loading.
                getErrorTipsTextView().setVisibility(GONE);
                if (!TextUtils.isEmpty(message)) {
                    setErrorMessag(message);
                } else {
                    setErrorMessag(R.string.privacy_loading);
                }
                errorMessageView.setVisibility(VISIBLE);
                break;
            case HINDDEN:
                setVisibility(GONE);
                break;
            case NETWORK_ERROR:
                // The screen keeps its current look during the delay; only the runnable posted
                // here changes it.
                postNetworkError();
                break;
            case DATA_ERROR:
                postDataError();
                break;
            case NO_DATA:
                postNoData();
                break;

        }
    }
}
