/*
 * Connects MissPasswordActivity's fields and clicks to its views. Three views are stored in fields
 * and also get debounced listeners that all call onclick; the rest are only stored. unbind nulls
 * every field and removes every listener, and it may run only once.
 */
package com.example.administrator.xiayidan_rider.feature.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

/**
 * Binds MissPasswordActivity's title, phone, password and code fields. title_back, btn_get_code
 * and submit all call onclick, which tells them apart by id.
 */
public class MissPasswordActivity_ViewBinding<T extends MissPasswordActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  private View btnGetCodeView;

  private View submitView;

  @UiThread
  public MissPasswordActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click source; castView checks that it is a
    // LinearLayout and throws, naming titleback, if not.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleback' and method 'onclick'");
    target.titleback = Utils.castView(view, R.id.title_back, "field 'titleback'", LinearLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Fields without clicks use findRequiredViewAsType, which looks up the view and checks its
    // class in one step.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.edit_mobilphone = Utils.findRequiredViewAsType(source, R.id.edit_mobil_phone, "field 'edit_mobilphone'", EditText.class);
    target.edit_newpassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'edit_newpassword'", EditText.class);
    target.edit_surepassword = Utils.findRequiredViewAsType(source, R.id.edit_sure_password, "field 'edit_surepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_getcode' and method 'onclick'");
    target.btn_getcode = Utils.castView(view, R.id.btn_get_code, "field 'btn_getcode'", TextView.class);
    btnGetCodeView = view;
    // The debounced listener drops a second tap in the same burst, so one tap asks for one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.editcode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editcode'", EditText.class);
    // submit, like the other two, reaches onclick with its own view, so onclick must branch on
    // getId.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onclick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears the nine activity fields first, then detaches and forgets the three listeners, and
   * clears target last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, before it touches fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleback = null;
    target.titlename = null;
    target.titleright = null;
    target.edit_mobilphone = null;
    target.edit_newpassword = null;
    target.edit_surepassword = null;
    target.btn_getcode = null;
    target.editcode = null;
    target.submit = null;

    // Removing each listener drops the view's link to target through the anonymous class.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
