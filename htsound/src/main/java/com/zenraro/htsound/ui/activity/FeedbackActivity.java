/*
 * Shows the feedback types from the presenter as a single-choice list and sends one chosen type
 * plus typed text. initData sets up the list and the submit button, and then asks the presenter to
 * load. The presenter answers with showFeedBackTypes or showLoadError. A row tap stores its id in
 * selectedType and checks that row. Submit fills submitData, checks the type and the text, and
 * hands it to the presenter, whose result either closes the screen or shows a failure toast.
 */
package com.zenraro.htsound.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.zenraro.htsound.R;
import com.zenraro.htsound.adapter.FeedbackAdapter;
import com.zenraro.htsound.base.BaseActivity;
import com.zenraro.htsound.feedback.presenter.FeedBackPresenterImpl;
import com.zenraro.htsound.feedback.view.FeedBackContract;
import com.zenraro.htsound.http.feedback.FeedBackList;
import com.zenraro.htsound.http.feedback.Feedback;
import com.zenraro.htsound.http.feedback.Submit;
import com.zenraro.htsound.http.feedback.SubmitResult;
import com.zenraro.htsound.play.TitleBar;
import com.zenraro.htsound.utils.KeyBoardUtil;
import com.zenraro.htsound.utils.ToastUtils;
import com.zenraro.htsound.utils.Utils;

/**
 * Feedback screen: the types come from the feedback API, one is picked, a text is typed and both
 * are submitted.
 */
public class FeedbackActivity extends BaseActivity<FeedBackContract.FeedBackPresenter>
        implements FeedBackContract.FeedBackView, FeedbackAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Submit.type keeps this value until a type is picked; submitting is refused while it does.
     */
    public static final String DEFAULT_TYPE = "-1";

    /**
     * One instance reused for every submit attempt; each attempt overwrites its fields.
     */
    private final Submit submitData = new Submit();
    private RecyclerView feedbackList;
    private EditText inputEdit;
    private FeedbackAdapter feedbackAdapter;
    /**
     * Holds the id of the last tapped row and is copied into submitData.type on submit.
     */
    private String selectedType = DEFAULT_TYPE;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected FeedBackContract.FeedBackPresenter createPresenter() {
        return new FeedBackPresenterImpl();
    }

    @Override
    protected TitleBar createTitleBar(View root) {
        return new TitleBar(root)
                .setBackIcon(R.drawable.ic_arrow_back)
                .setBackClickListener(view -> finish())
                .setTitleColor(Color.WHITE)
                .setTitleRes(R.string.feed_back)
                .setBackgroundColor(getResources().getColor(R.color.color_1C234A));
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.color_1C234A), 0);
        feedbackList = findViewById(R.id.recyclerFeedback);
        inputEdit = findViewById(R.id.etFeedback);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        feedbackList.setLayoutManager(new LinearLayoutManager(this));
        // The list stays empty until showFeedBackTypes gives the adapter a list.
        feedbackAdapter = new FeedbackAdapter(this);
        feedbackList.setAdapter(feedbackAdapter);
        presenter.loadFeedBack();
    }

    @Override
    public void showFeedBackTypes(FeedBackList feedBackList) {
        // The presenter calls showLoadError instead when types is null, so a null list does not
        // arrive here from it.
        feedbackAdapter.setFeedbacks(feedBackList.types);
    }

    @Override
    public void showLoadError() {
        ToastUtils.showShortToast(R.string.feed_load_error);
    }

    @Override
    public void showSubmitResult(SubmitResult submitResult) {
        // When ok is false, only a toast is shown and the screen stays open, so the user can
        // submit again.
        if (submitResult.ok) {
            ToastUtils.showShortToast(R.string.feed_back_upload_suc);
            KeyBoardUtil.hideKeyBoard(this);
            finish();
        } else {
            ToastUtils.showShortToast(R.string.feed_back_upload_fail);
        }
    }

    @Override
    public void showSubmitError() {
        ToastUtils.showShortToast(R.string.feed_back_upload_fail);
    }

    @Override
    public void onItemClick(Feedback report, int position) {
        // Stored before selectItem redraws, so the kept id matches the row that ends up checked.
        selectedType = report.id;
        feedbackAdapter.selectItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSubmit) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // Fields are filled before validation, so a refused attempt updates them but sends no
        // request.
        submitData.type = selectedType;
        submitData.book_id = "1";
        submitData.chapter_id = "0";
        submitData.imei = Utils.getDeviceId(this);
        submitData.app_name = "com.sleepmaster.hypnosis";
        // With no row tapped, type is "-1": the toast asks for a type and nothing is sent.
        if (DEFAULT_TYPE.equals(submitData.type)) {
            ToastUtils.showShortToast(R.string.feed_select_type_first);
            return;
        }
        String feedback = inputEdit.getText().toString();
        // isEmpty only rejects zero-length text, so text made only of spaces still passes.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.showShortToast(R.string.feed_input_error_first);
            return;
        }
        // extra is set only after both checks pass.
        submitData.extra = feedback;
        presenter.submitFeedBack(submitData);
    }
}
