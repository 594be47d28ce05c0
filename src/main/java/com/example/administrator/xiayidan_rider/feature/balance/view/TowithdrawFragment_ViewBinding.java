/*
 * Sets the fragment's four view fields from the inflated root and hooks title_back and the submit
 * button to debounced listeners. unbind reverses both steps. The binding keeps only the two
 * clicked views, so that unbind can detach them.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

/**
 * Binds the title, the withdrawable amount and the amount field; routes title_back to onclcik and
 * the submit button to submit.
 */
public class TowithdrawFragment_ViewBinding<T extends TowithdrawFragment> implements Unbinder {
  protected T target;

  private View titleBackClickView;

  private View submitClickView;

  @UiThread
  public TowithdrawFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not the given class,
    // so a layout mismatch fails here at bind time.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.textcanwithdraw = Utils.findRequiredViewAsType(source, R.id.text_canwithdraw, "field 'textcanwithdraw'", TextView.class);
    target.editamount = Utils.findRequiredViewAsType(source, R.id.edit_amount, "field 'editamount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_towithdraw, "method 'submit'");
    submitClickView = view;
    // Because the debounce flag is shared, two taps on submit within one frame run the checks and
    // open the password dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here rather than on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.textcanwithdraw = null;
    target.editamount = null;

    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
