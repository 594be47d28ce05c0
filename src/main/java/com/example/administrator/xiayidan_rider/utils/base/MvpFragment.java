/*
 * Fragment counterpart of MvpActivity: the presenter is made in onCreate and detached in
 * onDestroy.
 */
package com.example.administrator.xiayidan_rider.utils.base;

import android.os.Bundle;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mvpPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate, so it is not yet set during onAttach.
        mvpPresenter = createPresenter();
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
