/*
 * Builds each screen in layers: onAttach keeps the BaseActivity host, and onCreateView inflates
 * the base frame and the subclass layout into it, binds the views, creates the presenter and calls
 * initView. A later onCreateView reuses that frame, rebinds the views and creates a new presenter,
 * and both paths end by attaching the presenter. Loading is gated on two flags: initView sets
 * viewCreated, while setUserVisibleHint and onHiddenChanged keep visibleNow. Subclass state
 * travels in the arguments bundle under key_instance_save: onDestroyView and onSaveInstanceState
 * store it, and the next onCreateView hands it to initData.
 */
package com.zenraro.htsound.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenraro.htsound.R;
import com.zenraro.htsound.jumper.JumpCenter;
import com.zenraro.htsound.utils.Utils;

/**
 * Fragment base. The host must be a BaseActivity, loading calls go to that host, and the root view
 * is cached and reused across view recreation.
 */
public abstract class BaseFragment<P extends BaseContract.Presenter<V>, V extends BaseContract.BaseView> extends Fragment implements BaseContract.BaseView {

    /**
     * Created anew in every onCreateView, then detached and set to null in onDestroyView.
     */
    protected P presenter;
    protected BaseActivity activity;
    /**
     * The fragment_base frame holding the subclass layout; it is kept after onDestroyView, so
     * later views are the same objects.
     */
    protected FrameLayout rootView;
    protected String tag = getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * Only changes of this flag call onFirstVisible or onInvisible; a repeated value is ignored.
     */
    protected boolean visibleNow = false;
    protected boolean pendingLoad = false;
    /**
     * Set in initView and never cleared here, so after the first view creation only visibleNow
     * gates loading.
     */
    public boolean viewCreated = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView runs before onActivityCreated and has normally set presenter, so this only
        // calls createPresenter again when it returned null.
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host throws IllegalArgumentException.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        } else {
            throw new IllegalArgumentException(context.getClass().getSimpleName() + " must extends BaseActivity.");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so initData sees saved state before initView builds on it.
        restoreArguments();
        if (rootView == null) {
            rootView = (FrameLayout) inflater.inflate(R.layout.fragment_base, container, false);
            // Attached to the frame, so ButterKnife bound on rootView finds the subclass views.
            activity.getLayoutInflater().inflate(getLayoutId(), rootView, true);
            setupClickToHideKeyboard();
            unbinder = ButterKnife.bind(this, rootView);
            presenter = createPresenter();
            initView(rootView, savedInstanceState);
        } else {
            // The cached frame can still sit in its old container, and adding a view that already
            // has a parent throws IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // onDestroyView unbound the views and dropped the presenter: bind and create anew
            unbinder = ButterKnife.bind(this, rootView);
            presenter = createPresenter();
        }
        // Runs on both paths, so each new presenter gets this fragment as its view.
        attachPresenter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // saveArguments asks getSaveBundle only while getView() is non-null, so it runs before the
        // bindings are released.
        saveArguments();
        // Exceptions from detaching or unbinding are swallowed, so view teardown always finishes.
        try {
            if (presenter != null) {
                presenter.detachView();
                presenter = null;
            }
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    protected void onInvisible() {

    }

    /**
     * Subclasses that override this must call super, or viewCreated stays false and loadData never
     * runs from here.
     */
    protected void initView(View rootView, Bundle savedInstanceState) {
        viewCreated = true;
        loadDataIfReady();
    }

    /**
     * Loads only when the view exists and the fragment is visible. Whichever of the two happens
     * last triggers the load.
     */
    private void loadDataIfReady() {
        if (!viewCreated || !visibleNow) {
            return;
        }
        loadData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!visibleNow) {
                visibleNow = true;
                // If the view is not attached yet, visibleNow still turns true, and initView's
                // loadDataIfReady performs the load later.
                if (isViewAttached()) {
                    onFirstVisible();
                }
            }
        } else {
            if (visibleNow) {
                visibleNow = false;
                if (isViewAttached()) {
                    onInvisible();
                }
            }
        }
    }

    /**
     * Called on every hidden-to-visible change, not only the first, so loadData can run again; an
     * override that skips super skips the load.
     */
    protected void onFirstVisible() {
        loadDataIfReady();
    }

    /**
     * Attached means added, with a view that has a window token.
     */
    protected boolean isViewAttached() {
        return isAdded() && getView() != null && getView().getWindowToken() != null;
    }

    protected void loadData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint that super has just stored. Two true hints in a row start only one load.
        if (getUserVisibleHint()) {
            if (!visibleNow) {
                visibleNow = true;
                if (isViewAttached()) {
                    onFirstVisible();
                }
            }
        } else {
            if (visibleNow) {
                visibleNow = false;
                if (isViewAttached()) {
                    onInvisible();
                }
            }
        }
    }

    private void setupClickToHideKeyboard() {
        // Taps on the frame outside child views close the soft keyboard.
        rootView.setOnClickListener(v -> Utils.hideSoftInput(activity));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes into the arguments bundle rather than outState, so the state lives on with the
        // fragment's arguments.
        saveArguments();
    }

    /**
     * Reads the bundle stored under key_instance_save. It does nothing without arguments or a
     * saved bundle.
     */
    private void restoreArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        Bundle saved = arguments.getBundle("key_instance_save");
        if (saved == null) {
            return;
        }
        // initData gets only the saved bundle, before initView on the same onCreateView.
        initData(saved);
    }

    /**
     * Null means there is nothing to save.
     */
    protected Bundle getSaveBundle() {
        return null;
    }

    /**
     * Saves only while a view exists and getSaveBundle returns a bundle. Without arguments nothing
     * is stored, because no arguments are created here.
     */
    private void saveArguments() {
        Bundle saveArgs = null;
        if (getView() != null) {
            saveArgs = getSaveBundle();
        }
        if (saveArgs != null) {
            Bundle args = getArguments();
            if (args == null) {
                return;
            }
            // Replaces any bundle stored earlier under the same key.
            args.putBundle("key_instance_save", saveArgs);
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        // activity is set in onAttach, so these loading calls need an attached fragment.
        activity.showLoading(cancelable);
    }

    @Override
    public void showLoading(@Nullable String msg, boolean cancelable) {
        activity.showLoading(msg, cancelable);
    }

    @Override
    public void showDefaultLoading() {
        activity.showDefaultLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    protected void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * May return null; each use of presenter here checks for null first.
     */
    protected abstract P createPresenter();

    protected abstract int getLayoutId();


    public void openPage(Class clz) {
        // Uses getActivity() rather than the cached activity field.
        JumpCenter.INSTANCE.routerToPager(getActivity(), clz);
    }
}
