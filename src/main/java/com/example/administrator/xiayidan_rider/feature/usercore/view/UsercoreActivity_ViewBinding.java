/*
 * Connects UsercoreActivity's title, avatar, name and phone views and its password-change row to
 * their fields, and sends clicks from six views to the onclcik method. The constructor finds each
 * required view in source and attaches a debouncing listener that forwards the clicked view.
 * unbind nulls the fields, detaches all six listeners and clears target, throwing
 * IllegalStateException if called again.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.maitianer.roundimageview.RoundImageView;

public class UsercoreActivity_ViewBinding<T extends UsercoreActivity> implements Unbinder {
  /**
   * The bound activity; cleared by unbind, which uses that null to reject a second call.
   */
  protected T target;

  /**
   * The six views given click listeners, kept so that unbind can remove each listener.
   */
  private View view2131231151;

  private View view2131231201;

  private View view2131230973;

  private View view2131230871;

  private View view2131231005;

  private View view2131230787;

  @UiThread
  public UsercoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.headimg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headimg'", RoundImageView.class);
    target.textname = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textname'", TextView.class);
    target.textphone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textphone'", TextView.class);
    // password_change is both a field, whose visibility onCreate may change, and a click target,
    // so it is found once and cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.password_change, "field 'passwordchange' and method 'onclcik'");
    target.passwordchange = Utils.castView(view, R.id.password_change, "field 'passwordchange'", LinearLayout.class);
    view2131231005 = view;
    // Each listener forwards the clicked view unchanged, and onclcik tells the actions apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    // usercore_head gets only a listener and no field; a tap on it starts the avatar change.
    view = Utils.findRequiredView(source, R.id.usercore_head, "method 'onclcik'");
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_evaluate, "method 'onclcik'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_certificate, "method 'onclcik'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    // The logout button is bound the same way; the confirmation dialog is built in onclcik, not
    // here.
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onclcik'");
    view2131230787 = view;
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
    // Guards against a second unbind, which would otherwise fail on the views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.headimg = null;
    target.textname = null;
    target.textphone = null;
    target.passwordchange = null;

    // Detaching each listener releases its reference to target before the view fields are cleared.
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;

    this.target = null;
  }
}
