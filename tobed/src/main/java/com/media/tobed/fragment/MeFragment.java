/*
 * Shows a page whose three rows open the favorites list, a privacy policy page and the feedback
 * screen. The click wiring lives in MeFragment_ViewBinding, which sends all three rows to
 * handleOnClick. The page has no presenter and holds no other state.
 */
package com.media.tobed.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.media.tobed.R;
import com.media.tobed.activity.FeedbackActivity;
import com.media.tobed.activity.FraoriteActivity;
import com.media.tobed.activity.PPActivity;
import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.basic.BaseFragment;

public class MeFragment extends BaseFragment {

    @Override
    protected ActivityConfig.BasePresenter getPageConfig() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    protected void onPageShow() {
        super.onPageShow();
    }

    @OnClick({R.id.item_favorite, R.id.item_pp, R.id.item_feedback})
    public void handleOnClick(View view) {
        switch (view.getId()) {
            case R.id.item_favorite:
                FraoriteActivity.start(getContext());
                break;
            case R.id.item_pp:
                // The policy page is opened by passing a fixed web address to PPActivity.
                PPActivity.start(getContext(), "http://www.privacy.example/policy/app.html");
                break;
            case R.id.item_feedback:
                FeedbackActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
