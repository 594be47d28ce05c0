/*
 * Base dialog that creates its presenter in onCreate, inflates the layout from setLayoutId, binds
 * ButterKnife and then calls initData, and in onStart records the dialog window and screen size
 * for subclasses to size it by. Teardown unbinds views in onDestroyView and detaches the presenter
 * in onDestroy.
 */
package com.example.administrator.xiayidan_rider.utils.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment<P extends BasePresenter> extends DialogFragment {

    protected Activity mActivity;
    protected Window mWindow;
    protected int mWidth;
    protected int mHeight;
    protected P mvpPresenter;
    private Unbinder unbinder;

    protected abstract int setLayoutId();

    protected void initData() {
    }

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mvpPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container; the dialog adds the view itself.
        return inflater.inflate(setLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so subclass views are already injected.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read here because the dialog exists by onStart; mWidth and mHeight are the whole screen
        // in pixels, not the dialog's size.
        mWindow = getDialog().getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
