/*
 * Presenter for the evaluation screen; its only work is attaching the given view, so the base
 * class holds it for later calls.
 */
package com.example.administrator.xiayidan_rider.feature.evaluate;

import com.example.administrator.xiayidan_rider.utils.base.BasePresenter;

public class MyevaluatePresenter extends BasePresenter<MyevaluateContracter.View> implements MyevaluateContracter.Presenter {
  public MyevaluatePresenter(MyevaluateContracter.View mvpView) {
    attachView(mvpView);
  }
}
