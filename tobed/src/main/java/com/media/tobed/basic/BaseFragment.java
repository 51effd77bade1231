package com.media.tobed.basic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.media.tobed.ad.AdManager;
import com.media.tobed.dialog.RewardDialog;
import com.media.tobed.R;
import com.media.tobed.transfer.TransferCenter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the pages: inflates getLayoutId(), binds views, then calls initView. Pages register
 * on EventBus themselves.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected ActivityConfig.BasePresenter presenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    /**
     * The page's presenter; pages override this or getPageConfig (the same hook).
     */
    protected ActivityConfig.BasePresenter createPresenter() {
        return null;
    }

    protected ActivityConfig.BasePresenter getPageConfig() {
        return createPresenter();
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Called each time the page becomes visible to the user.
     */
    protected void onPageShow() {
    }

    /**
     * The last tapped item may be played for now (reward granted); pages override this or
     * onVisible (the same hook).
     */
    protected void onTempPlayGranted() {
        onVisible();
    }

    protected void onVisible() {
    }

    /**
     * The last tapped item was bought; pages override this or onBuyTimeUpdated (the same hook).
     */
    protected void onBuySuccess() {
        onBuyTimeUpdated();
    }

    protected void onBuyTimeUpdated() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = getPageConfig();
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onPageShow();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onPageShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void routeTo(Class<?> cls) {
        TransferCenter.INSTANCE.routerToPager(getActivity(), cls);
    }

    /**
     * Tells the user the item is locked and unlocks by watching the reward video.
     */
    protected void showUnlockDialog(String coverUrl) {
        RewardDialog dialog = new RewardDialog(mActivity);
        dialog.setTitle(getString(R.string.unlock_title));
        dialog.setContent(getString(R.string.unlock_content));
        dialog.setIcon(coverUrl);
        dialog.setButton(getString(R.string.unlock_button));
        dialog.setOnBtnClickListener(() -> AdManager.getInstance().showRewardAd(mActivity));
        dialog.show();
        // The reward of the video shown with this dialog unlocks the item tapped here.
        AdManager.getInstance().setRewardListener(() -> {
            onTempPlayGranted();
            onBuySuccess();
            dialog.dismiss();
        });
    }
}
