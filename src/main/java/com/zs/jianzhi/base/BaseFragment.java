/*
 * Builds every tab page in a fixed order: onCreateView inflates the layout from setLayoutId, binds
 * views, creates the presenter and attaches it, then onViewCreated reads arguments and calls main.
 * User feedback calls are forwarded to the host activity when one is attached. Delayed work runs
 * on one lazily created Handler. onDestroyView undoes the setup: pending posts are dropped, the
 * presenter is detached and the views are unbound.
 */
package com.zs.jianzhi.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zs.jianzhi.common.bean.EventBean;
import com.zs.jianzhi.interfaces.OnCameraCallback;
import com.zs.jianzhi.utils.SharedPerfencensUtils;

import de.greenrobot.event.EventBus;

/**
 * Base for every tab page. It inflates the layout, binds views, attaches the presenter and then
 * runs main. Messages, the loading dialog, camera and album go through the host BaseActivity, so
 * its rules (the relogin dialog among them) hold for fragments too.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {
    protected Context mContext;
    protected String TAG = getClass().getSimpleName(); // 类的标识
    protected P mPresenter;
    public SharedPerfencensUtils spUtils;
    private Unbinder unbinder;
    private Handler mHandler;

    protected abstract int setLayoutId();

    protected abstract void main(Bundle savedInstanceState);

    protected abstract P createPresenter();

    /**
     * 读取传入的参数，在 main 之前执行
     */
    protected void getParamBundle() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View view = inflater.inflate(setLayoutId(), container, false);
        mContext = getActivity();
        spUtils = SharedPerfencensUtils.getInstance();
        // Binding happens before createPresenter, so both the presenter and main can use bound
        // views; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // Only a non-null presenter is attached; subclasses without one return null, so any
            // later use of mPresenter has to check for null.
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first so that main sees them; both run after the view exists and the
        // presenter is attached.
        getParamBundle();
        main(savedInstanceState);
    }

    private BaseActivity host() {
        // Returns null while the fragment is detached, which the wrappers below check before
        // forwarding; a host that is not a BaseActivity throws ClassCastException here.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        if (host() != null) host().toast(msg);
    }

    @Override
    public void toast(@StringRes int resId) {
        if (host() != null) host().toast(resId);
    }

    @Override
    public void showLoadingDialog() {
        if (host() != null) host().showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        if (host() != null) host().hideLoadingDialog();
    }

    protected void openCamera(OnCameraCallback callback, boolean isCrop) {
        // Unlike the wrappers above there is no null check, so call this only while the fragment
        // is attached.
        host().openCamera(callback, isCrop);
    }

    protected void openAlbum(OnCameraCallback callback, boolean isCrop) {
        host().openAlbum(callback, isCrop);
    }

    protected void finish() {
        if (getActivity() != null) getActivity().finish();
    }

    protected void postEvent(int code) {
        // Posts to the default EventBus with no payload, so receivers can tell events apart by the
        // code alone.
        EventBus.getDefault().post(new EventBean(code, null));
    }

    protected void postDelayedHandler(long delayMillis, Runnable runnable) {
        // The Handler is created on first use with the calling thread's Looper, so the first post
        // must come from the main thread for the runnables to run there.
        if (mHandler == null)
            mHandler = new Handler();
        mHandler.postDelayed(runnable, delayMillis);
    }

    protected void postDelayedHandler1s(Runnable runnable) {
        postDelayedHandler(1000, runnable);
    }

    protected void postDelayedHandler300(Runnable runnable) {
        postDelayedHandler(300, runnable);
    }

    protected void postDelayedHandler500(Runnable runnable) {
        postDelayedHandler(500, runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Dropping every pending runnable here stops delayed work from running after the views
            // are unbound.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPresenter != null) {
            mPresenter.detachView();
            // The fields are set to null so that a recreated view gets a fresh presenter and
            // binder.
            mPresenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
