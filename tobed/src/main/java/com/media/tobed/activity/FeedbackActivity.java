/*
 * Collects user feedback: loadData binds the views, sets up the list and asks the presenter for
 * feedback types, which come back through showFeedbackTypes or showLoadError. A row tap reaches
 * onFeedbackSelected, which stores the chosen type in selectedType and moves the adapter's
 * highlight. The submit button runs submitFeedback, which fills the shared submitData, checks type
 * and text, and passes it to presenter.upload. The outcome is reported through onSubmitResult or
 * showUploadFail, and only a successful result closes the page.
 */
package com.media.tobed.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.media.tobed.R;
import com.media.tobed.basic.IActivity;
import com.media.tobed.c.FeedbackAdapter;
import com.media.tobed.common.TitleBarBuilder;
import com.media.tobed.g.FeedbackContract;
import com.media.tobed.g.FeedbackPresenterImpl;
import com.media.tobed.http.feedback.FeedBackList;
import com.media.tobed.http.feedback.Feedback;
import com.media.tobed.http.feedback.Submit;
import com.media.tobed.http.feedback.SubmitResult;
import com.media.tobed.tools.CommonSleepUtils;
import com.media.tobed.tools.KeyBoardUtil;
import com.media.tobed.tools.ShowToastTools;

public class FeedbackActivity extends IActivity<FeedbackContract.FeedbackPresenter>
        implements View.OnClickListener, FeedbackContract.FeedbackView, FeedbackAdapter.FeedbackItemListener {

    /**
     * "-1" marks that no feedback type has been chosen. Submitting is refused while it is set.
     */
    public static final String DEFAULT_TYPE = "-1";

    /**
     * One instance is reused, and its fields are overwritten on each submit.
     */
    private final Submit submitData = new Submit();
    private RecyclerView feedbackList;
    private EditText inputEdit;
    private TextView submitButton;

    private FeedbackAdapter feedbackAdapter;
    /**
     * Written only by onFeedbackSelected, so it holds "-1" until the user picks a row, and
     * submitting is blocked until then.
     */
    private String selectedType = DEFAULT_TYPE;

    @Override
    protected FeedbackPresenterImpl createPresenter() {
        return new FeedbackPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void loadData(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        feedbackList = findViewById(R.id.recyclerFeedback);
        inputEdit = findViewById(R.id.etFeedback);
        submitButton = findViewById(R.id.tvSubmit);
        submitButton.setOnClickListener(this);
        setupList();
        // Must come after setupList, because showFeedbackTypes writes into feedbackAdapter, which
        // setupList creates.
        presenter.loadFeedbackList();
    }

    /**
     * Adds no extras, since the page reads nothing from its intent and always opens with no type
     * chosen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    private void setupList() {
        feedbackList.setLayoutManager(new LinearLayoutManager(this));
        feedbackAdapter = new FeedbackAdapter(this);
        feedbackList.setAdapter(feedbackAdapter);
    }

    @Override
    public void showFeedbackTypes(FeedBackList list) {
        // A null or empty list leaves the adapter as it is.
        if (null == list || null == list.types || list.types.isEmpty()) return;
        feedbackAdapter.setData(list.types);
    }

    @Override
    public void showUploadFail() {
        ShowToastTools.showShortToast(getString(R.string.feed_back_upload_fail));
    }

    @Override
    public void showLoadError() {
        ShowToastTools.showShortToast(getString(R.string.loading_error));
    }

    @Override
    public void onSubmitResult(SubmitResult result) {
        // Only result.ok decides the outcome. On failure the page stays open and the typed text is
        // kept, so the user can send it again.
        if (result.ok) {
            ShowToastTools.showShortToast(getString(R.string.feed_back_upload_suc));
            // The keyboard is hidden before the page closes.
            KeyBoardUtil.hideKeyBoard(FeedbackActivity.this);
            finish();
        } else {
            ShowToastTools.showShortToast(getString(R.string.feed_back_upload_fail));
        }
    }


    @Override
    public void onFeedbackSelected(Feedback data, int position) {
        // The chosen id is stored as a string, which also replaces the "-1" marker.
        selectedType = String.valueOf(data.id);
        // The adapter receives only the position and draws the highlight itself; this class keeps
        // just the id.
        feedbackAdapter.setSelectedPosition(position);
    }

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is colored after super.onCreate() has set up the window.
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // The fixed fields are set before validation. Type is checked first, then text.
        // Whitespace-only text passes the empty check.
        submitData.type = selectedType;
        // These four fields get the same values on every submit, and only type and extra depend on
        // what the user entered.
        submitData.book_id = "1";
        submitData.chapter_id = "0";
        submitData.imei = CommonSleepUtils.getDeviceId(this);
        submitData.app_name = "com.umeng.commonsdk";
        if (DEFAULT_TYPE.equals(submitData.type)) {
            ShowToastTools.showShortToast(getString(R.string.feed_select_type_first));
            return;
        }
        String feedback = inputEdit.getText().toString();
        if (TextUtils.isEmpty(feedback)) {
            ShowToastTools.showShortToast(getString(R.string.feed_input_error_first));
            return;
        }
        // extra is written only after both checks pass. A refused submit leaves the previous text
        // in the reused object, while its other fields have already been overwritten.
        submitData.extra = feedback;
        presenter.upload(submitData);
    }

    @Override
    protected TitleBarBuilder createTitleBar(View rootView) {
        // The back arrow only finishes this page.
        return new TitleBarBuilder(rootView)
                .setLeftIcon(R.drawable.ic_arrow_back)
                .setLeftClickListener(v -> finish())
                .setTitleColor(Color.WHITE)
                .setTitle(R.string.feed_back)
                .setBackgroundColor(getResources().getColor(R.color.color_1C234A));
    }

}
