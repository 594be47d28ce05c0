/*
 * Connects MyevaluateActivity's title fields and its back-button handler to views found under a
 * source view, and undoes that connection on unbind. The constructor looks up each required view
 * and throws if one is missing or has the wrong type. unbind may run once only, after which target
 * is null.
 */
package com.example.administrator.xiayidan_rider.feature.evaluate.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class MyevaluateActivity_ViewBinding<T extends MyevaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131231151;

  @UiThread
  public MyevaluateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    view2131231151 = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // dispatched, so a rapid double tap calls onclcik once.
    view2131231151.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind fails here instead of writing to fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;

    view2131231151.setOnClickListener(null);
    view2131231151 = null;

    this.target = null;
  }
}
