/*
 * Connects LoginActivity's annotated fields and its onclick handler to the views of an inflated
 * layout, and undoes that link. The constructor looks up each view in source by id and stores it
 * into the matching field of target. It gives the six clickable views a listener that forwards to
 * target.onclick, and keeps those six views so unbind can detach their listeners. unbind works
 * once; afterwards neither side references the other.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the five view fields
   * below.
   */
  private View titleRightView;

  private View btnGetmsgView;

  private View missPasswordView;

  private View loginSubmitView;

  private View typePhoneView;

  private View typeAccoutView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails with the quoted description naming the field or
    // method. The AsType variants also check the view's class.
    target.titleback = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleback'", LinearLayout.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    // title_right is both a field and a click target, so it is found once, cast into the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleright' and method 'onclick'");
    target.titleright = Utils.castView(view, R.id.title_right, "field 'titleright'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a fast
    // double tap produces one onclick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.bgphone = Utils.findRequiredView(source, R.id.bg_phone, "field 'bgphone'");
    target.bgaccout = Utils.findRequiredView(source, R.id.bg_accout, "field 'bgaccout'");
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_accout = Utils.findRequiredViewAsType(source, R.id.ll_accout, "field 'll_accout'", LinearLayout.class);
    target.edit_mobil_phone = Utils.findRequiredViewAsType(source, R.id.edit_mobil_phone, "field 'edit_mobil_phone'", EditText.class);
    target.editmobil_number = Utils.findRequiredViewAsType(source, R.id.edit_mobil_number, "field 'editmobil_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getmsg, "field 'btngetmsg' and method 'onclick'");
    target.btngetmsg = Utils.castView(view, R.id.btn_getmsg, "field 'btngetmsg'", TextView.class);
    btnGetmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.miss_password, "field 'misspassword' and method 'onclick'");
    target.misspassword = Utils.castView(view, R.id.miss_password, "field 'misspassword'", TextView.class);
    missPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'login_submit' and method 'onclick'");
    target.login_submit = Utils.castView(view, R.id.login_submit, "field 'login_submit'", TextView.class);
    loginSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", TextView.class);
    // type_phone and type_accout have no field in LoginActivity; only their listeners are set.
    view = Utils.findRequiredView(source, R.id.type_phone, "method 'onclick'");
    typePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_accout, "method 'onclick'");
    typeAccoutView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleback = null;
    target.titlename = null;
    target.titleright = null;
    target.bgphone = null;
    target.bgaccout = null;
    target.ll_phone = null;
    target.ll_accout = null;
    target.edit_mobil_phone = null;
    target.editmobil_number = null;
    target.btngetmsg = null;
    target.editpassword = null;
    target.misspassword = null;
    target.login_submit = null;
    target.text_type = null;

    // Removing the listeners drops the anonymous listeners' references to target, and nulling the
    // fields releases the views.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    btnGetmsgView.setOnClickListener(null);
    btnGetmsgView = null;
    missPasswordView.setOnClickListener(null);
    missPasswordView = null;
    loginSubmitView.setOnClickListener(null);
    loginSubmitView = null;
    typePhoneView.setOnClickListener(null);
    typePhoneView = null;
    typeAccoutView.setOnClickListener(null);
    typeAccoutView = null;

    this.target = null;
  }
}
