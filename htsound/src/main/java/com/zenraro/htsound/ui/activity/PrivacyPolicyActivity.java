/*
 * Shows a policy web page in a WebView, with a prompt view that covers it while loading and shows
 * an error with a reload button on failure. initData reads the page address from the intent,
 * configures the WebView and starts the load together with a 10-second timeout task. The
 * loadFailed and timedOut flags are shared by the WebViewClient callbacks, the timeout task and
 * the reload listener, and decide whether a finished page may hide the prompt.
 */
package com.zenraro.htsound.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.play.TitleBar;
import com.zenraro.htsound.utils.AsyncTool;
import com.zenraro.htsound.utils.NetworkTool;
import com.zenraro.htsound.view.PromptView;
import com.jaeger.library.StatusBarUtil;

public class PrivacyPolicyActivity extends BaseActivity {
    protected WebView            webView;
    private   PromptView         hintView;
    protected String             title;
    protected String             url        = "http://www.app-vendor.example/policy/sleepmaster.html";
    /**
     * Set by timeoutTask and reset only by the reload listener, so a page that finishes after the
     * timeout keeps the error prompt.
     */
    public    boolean            timedOut   = false;
    /**
     * Set by onReceivedError and cleared by onPageFinished or by a reload.
     */
    public    boolean            loadFailed = false;
    public static final String EXTRA_URL = "key_url";
    private static final int TIMEOUT_MS = 10000;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
        // Expects launch through start, which always puts EXTRA_URL; this value replaces the
        // field's default.
        url = getIntent().getExtras().getString(EXTRA_URL);
        webView = findViewById(R.id.webview);
        WebSettings setting = webView.getSettings(); //get WebSettings of current webView
        setting.setTextZoom(100); //set TextZoom
        hintView = findViewById(R.id.hint);
        title = getString(R.string.privacy_policy);
        setupWebView();
        loadPolicy();
    }

    @Override
    protected TitleBar createTitleBar(View root) {
        return new TitleBar(root)
                .setBackIcon(R.drawable.ic_arrow_back)
                .setBackClickListener(view -> finish())
                .setTitleColor(Color.WHITE)
                .setTitleRes(R.string.privacy_policy)
                .setBackgroundColor(getResources().getColor(R.color.color_1C234A));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Only releases below KITKAT get an explicit database path under the app's data directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setDatabasePath("/data/data/" + webView.getContext()
                                                                         .getPackageName() + "/databases/");
        }
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.requestFocus(View.FOCUS_DOWN);

        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can still run after an error or a timeout; the flags keep it from
                // hiding the error prompt then, and loadFailed is cleared so the next load starts
                // fresh.
                if (!loadFailed && !timedOut) {
                    AsyncTool.removeRunnable(timeoutTask);
                    hintView.setVisibility(View.GONE);
                }
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, final String failingUrl) {
                loadFailed = true;
                AsyncTool.removeRunnable(timeoutTask);
                // stopLoading and clearView are wrapped separately so an exception from one skips
                // neither the other nor the error prompt.
                try {
                    view.stopLoading();
                } catch (Exception ignore) {
                }
                try {
                    view.clearView();
                } catch (Exception ignore) {
                }
                hintView.setVisibility(View.VISIBLE);
                hintView.applyHintMode(PromptView.HINT_MODE.NETWORK_ERROR, getString(R.string.network_loading_error),
                        getString(R.string.re_load));
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Cancels the timeout and shows the SSL error's own text, with a label of spaces
                // in place of the reload text.
                AsyncTool.removeRunnable(timeoutTask);
                hintView.setVisibility(View.VISIBLE);
                hintView.applyHintMode(PromptView.HINT_MODE.NETWORK_ERROR, error.toString(), "   ");
            }
        });

    }

    private void loadPolicy() {
        // A reload resets both flags before trying again; with no network it skips the load and
        // lets timeoutTask show the error after 500 ms.
        hintView.setErrorListener(v -> {
            hintView.setVisibility(View.VISIBLE);
            hintView.setHintMode(PromptView.HINT_MODE.LOADING);
            loadFailed = false;
            timedOut = false;
            if (NetworkTool.INSTANCE.isNetworkReady()) {
                webView.loadUrl(url);
                AsyncTool.runOnMainThread(timeoutTask, TIMEOUT_MS);
            } else {
                AsyncTool.runOnMainThread(timeoutTask, 500);
            }
        });
        hintView.setHintMode(PromptView.HINT_MODE.LOADING);
        webView.loadUrl(url);
        // If no callback cancels it within TIMEOUT_MS, timeoutTask stops the load and shows the
        // network error.
        AsyncTool.runOnMainThread(timeoutTask, TIMEOUT_MS);
    }

    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // The timeout is marked before anything else so a later onPageFinished cannot hide the
            // error prompt.
            timedOut = true;
            try {
                webView.stopLoading();
                hintView.setVisibility(View.VISIBLE);
                hintView.applyHintMode(
                        PromptView.HINT_MODE.NETWORK_ERROR,
                        getString(R.string.network_loading_error),
                        getString(R.string.re_load));
            } catch (Throwable ignore) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base class's teardown.
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Pause and resume are forwarded so the WebView suspends and restarts its own work along with
     * the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        return null;
    }
}
