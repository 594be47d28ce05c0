/*
 * Wires the balance activity to its layout. The constructor finds five views by id into the
 * activity's fields and attaches click listeners to four views, all of which forward to onclcik.
 * Each clickable view is also kept in a private field so unbind can detach its listener. unbind
 * clears the fields and listeners and then the target, so a second call throws.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class AccountbalanceActivity_ViewBinding<T extends AccountbalanceActivity> implements Unbinder {
  protected T target;

  private View titleRightClickView;

  private View titleBackClickView;

  private View btnTixianClickView;

  private View btnTixianSettingClickView;

  @UiThread
  public AccountbalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    // title_right is both a field and a click target. It is looked up once as a plain View, cast
    // for the field, and then reused for the listener.
    View view = Utils.findRequiredView(source, R.id.title_right, "field 'titleright' and method 'onclcik'");
    target.titleright = Utils.castView(view, R.id.title_right, "field 'titleright'", TextView.class);
    titleRightClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs onclcik only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    target.textbalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textbalance'", TextView.class);
    target.textwait = Utils.findRequiredViewAsType(source, R.id.text_wait, "field 'textwait'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // The remaining three clickable views have no field in the activity, so only these private
    // holders keep them for unbind.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onclcik'");
    btnTixianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian_setting, "method 'onclcik'");
    btnTixianSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.textbalance = null;
    target.textwait = null;
    target.swiperefreshlayout = null;

    // Listeners are detached before the references are dropped, so the views can no longer call
    // onclcik on an unbound activity.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    btnTixianClickView.setOnClickListener(null);
    btnTixianClickView = null;
    btnTixianSettingClickView.setOnClickListener(null);
    btnTixianSettingClickView = null;

    this.target = null;
  }
}
