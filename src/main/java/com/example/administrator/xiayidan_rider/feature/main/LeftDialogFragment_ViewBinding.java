/*
 * Wires LeftDialogFragment's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id in the given root and stores it in the fragment's field where
 * one is declared. Clicks on all six tappable views go to the fragment's single onclick method
 * through debouncing listeners. The binding keeps its own reference to each clickable view so that
 * unbind can detach the listeners and clear the fragment's fields, and unbind may run only once.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.maitianer.roundimageview.RoundImageView;

public class LeftDialogFragment_ViewBinding<T extends LeftDialogFragment> implements Unbinder {
  /**
   * The fragment being bound. It is cleared at the end of unbind, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * There is one field per click-bound view, held so that unbind can remove its listener.
   */
  private View view2131231072;

  private View view2131230773;

  private View view2131231005;

  private View view2131230966;

  private View view2131230986;

  private View view2131230944;

  @UiThread
  public LeftDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", RoundImageView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textname'", TextView.class);
    target.textphone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textphone'", TextView.class);
    target.settingshow = Utils.findRequiredViewAsType(source, R.id.setting_show, "field 'settingshow'", TextView.class);
    // For views that are both a field and a click target, the same view is cast into the
    // fragment's field and given the listener.
    view = Utils.findRequiredView(source, R.id.select_imageview, "field 'selectimageview' and method 'onclick'");
    target.selectimageview = Utils.castView(view, R.id.select_imageview, "field 'selectimageview'", ImageView.class);
    view2131231072 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open two screens or send two status requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_my, "field 'balancemy' and method 'onclick'");
    target.balancemy = Utils.castView(view, R.id.balance_my, "field 'balancemy'", LinearLayout.class);
    view2131230773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_change, "field 'password_change' and method 'onclick'");
    target.password_change = Utils.castView(view, R.id.password_change, "field 'password_change'", LinearLayout.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // These three views are click targets only; the fragment declares no field for them.
    view = Utils.findRequiredView(source, R.id.menu_head, "method 'onclick'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_calc, "method 'onclick'");
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lock_gai, "method 'onclick'");
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here instead of calling setOnClickListener on an already
    // cleared view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old views be released after the fragment's view
    // is gone.
    target.head_img = null;
    target.textname = null;
    target.textphone = null;
    target.settingshow = null;
    target.selectimageview = null;
    target.balancemy = null;
    target.password_change = null;

    // Each listener holds the fragment, so it is detached before the binding drops its view
    // reference.
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131230773.setOnClickListener(null);
    view2131230773 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
    view2131230944.setOnClickListener(null);
    view2131230944 = null;

    this.target = null;
  }
}
