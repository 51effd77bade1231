/*
 * Shows a web page, opened as the privacy policy screen, in a WebView with a loading/error overlay
 * and a load timeout. loadData reads the URL from the launching intent, finds the views,
 * configures the WebView, then startLoading begins the load and schedules timeoutRunnable. The
 * page-finish and error callbacks and the timeout share the flags errorOccurred and loadTimedOut,
 * which decide whether a finished page hides the overlay. The overlay's retry listener clears both
 * flags and loads again, or re-shows the error shortly after when the network is not ready.
 * Lifecycle methods pass pause and resume to the WebView; destroy cancels the timeout and destroys
 * it.
 */
package com.media.tobed.activity;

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

import com.jaeger.library.StatusBarUtil;
import com.media.tobed.R;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.IActivity;
import com.media.tobed.common.TitleBarBuilder;
import com.media.tobed.tools.NetUtil;
import com.media.tobed.tools.ThreadTool;
import com.media.tobed.view.ErrorView;

public class PPActivity extends IActivity {

    /**
     * 10 * 1000 = 10000 ms: if no clean onPageFinished or error callback removes timeoutRunnable
     * within this time, the load is treated as failed.
     */
    private static final int LOAD_TIMEOUT_MS = 10 * 1000;   //10秒
    /**
     * Default URL only; loadData replaces it with the KEY_URL extra before the first load.
     */
    protected String policyUrl = "http://www.policyhost.example/policy/sleepmaster.html";
    /**
     * Intent extra key written by start and read by loadData.
     */
    public static final String KEY_URL = "key_url";
    protected WebView webView;
    protected String pageTitle;
    private ErrorView errorView;
    /**
     * Set only by timeoutRunnable and cleared only by the retry listener; while true,
     * onPageFinished leaves the error overlay in place.
     */
    public boolean loadTimedOut = false;
    /**
     * Set by onReceivedError and cleared at the end of each onPageFinished and by retry, so it
     * affects only the finish that follows an error.
     */
    public boolean errorOccurred = false;


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Below API level 19 the database path is set explicitly under the app's data directory;
        // on later levels this branch is skipped.
        if (Build.VERSION.SDK_INT < 19) {
            webView.getSettings().setDatabasePath("/data/data/"
                    + webView.getContext().getPackageName() + "/databases/");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.requestFocus(View.FOCUS_DOWN);
        // Unregisters any objects bound under these three names, so page scripts cannot reach them
        // through these names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only a clean finish, with neither flag set, cancels the timeout and hides the
                // overlay; after an error or timeout the overlay stays so the user can retry.
                if (!errorOccurred && !loadTimedOut) {
                    ThreadTool.removeRunnable(timeoutRunnable);
                    errorView.setVisibility(View.GONE);
                }
                errorOccurred = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Set before the page finishes, so the following onPageFinished keeps the error
                // overlay visible.
                errorOccurred = true;
                ThreadTool.removeRunnable(timeoutRunnable);
                // stopLoading and clearView are each wrapped on their own, so an exception in one
                // still lets the other run and the error overlay be shown.
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }
                try {
                    view.clearView();
                } catch (Exception e) {
                }
                errorView.setVisibility(View.VISIBLE);
                errorView.applyHintMode(ErrorView.HINT_MODE.NETWORK_ERROR,
                        getString(R.string.network_loading_error),
                        getString(R.string.re_load));
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the timeout and shows the SSL error's own text in the overlay, with a
                // blank button label instead of the reload text.
                ThreadTool.removeRunnable(timeoutRunnable);
                errorView.setVisibility(View.VISIBLE);
                errorView.applyHintMode(ErrorView.HINT_MODE.NETWORK_ERROR, error.toString(), "   ");
            }
        });
    }

    /**
     * 开始加载数据
     */
    private void startLoading() {
        // Retry: shows the loading state and clears both flags. With a network it reloads under
        // the same 10 s timeout; without one it loads nothing and runs the timeout after 500 ms,
        // so the error overlay returns almost at once.
        errorView.setErrorListener(v -> {
            errorView.setVisibility(View.VISIBLE);
            errorView.setHintMode(ErrorView.HINT_MODE.LOADING);
            errorOccurred = false;
            loadTimedOut = false;
            if(NetUtil.INSTANCE.isNetworkReady()){
                webView.loadUrl(policyUrl);
                ThreadTool.runOnMainThread(timeoutRunnable, LOAD_TIMEOUT_MS);
            }else{
                ThreadTool.runOnMainThread(timeoutRunnable, 500);
            }
        });
        // First load: loading state plus the 10 s timeout; the overlay hides only when
        // onPageFinished sees neither flag set.
        errorView.setHintMode(ErrorView.HINT_MODE.LOADING);
        webView.loadUrl(policyUrl);
        ThreadTool.runOnMainThread(timeoutRunnable, LOAD_TIMEOUT_MS);
    }

    /**
     * Posted on the main thread by startLoading and retry; it marks the load as timed out, stops
     * it and shows the error overlay with the reload button. Any throwable from these view calls
     * is ignored.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loadTimedOut = true;
            try {
                webView.stopLoading();
                errorView.setVisibility(View.VISIBLE);
                errorView.applyHintMode(ErrorView.HINT_MODE.NETWORK_ERROR,
                        getString(R.string.network_loading_error),
                        getString(R.string.re_load));
            } catch (Throwable e) {
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected TitleBarBuilder createTitleBar(View titleView) {
        return new TitleBarBuilder(titleView)
                .setLeftIcon(R.drawable.ic_arrow_back)
                .setLeftClickListener(view -> finish())
                .setTitleColor(Color.WHITE)
                .setTitle(R.string.privacy_policy)
                .setBackgroundColor(getResources().getColor(R.color.color_1C234A));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so it cannot run against the destroyed WebView.
        ThreadTool.removeRunnable(timeoutRunnable);
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // webView is assigned in loadData; the null checks cover lifecycle calls made before that.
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

    /**
     * Launch helper; the given url becomes policyUrl in loadData.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PPActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
        // Expects the intent to carry extras, as start puts them; the KEY_URL value replaces the
        // default URL.
        policyUrl = getIntent().getExtras().getString(KEY_URL);
        webView = findViewById(R.id.webview);
        // Fixes text zoom at 100%, so the system font scale does not resize the page text.
        webView.getSettings().setTextZoom(100);
        errorView = findViewById(R.id.hint);
        pageTitle = getString(R.string.privacy_policy);
        // The views must be found first, since setupWebView and startLoading both use webView and
        // errorView.
        setupWebView();
        startLoading();
    }
}
