/*
 * Connects SettingPasswordActivity's layout views to its fields and routes clicks on the code
 * button, the back button and the submit button to its onclick method. The constructor looks up
 * each required view in source and attaches a debouncing click listener to the three clickable
 * views. unbind reverses this by nulling the fields, detaching the listeners and clearing target,
 * and throws if it is called a second time.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class SettingPasswordActivity_ViewBinding<T extends SettingPasswordActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind call is detected.
   */
  protected T target;

  /**
   * These three views hold the click listeners and are kept so that unbind can detach them.
   */
  private View view2131231151;

  private View view2131230791;

  private View view2131230945;

  @UiThread
  public SettingPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    // btn_getmsg is both a bound field and a click target, so it is looked up once, cast to
    // TextView for the field, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_getmsg, "field 'btngetmsg' and method 'onclick'");
    target.btngetmsg = Utils.castView(view, R.id.btn_getmsg, "field 'btngetmsg'", TextView.class);
    view2131230791 = view;
    // The debouncing listener filters rapid repeated clicks before it forwards the view to
    // onclick, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.persongetphone = Utils.findRequiredViewAsType(source, R.id.person_getphone, "field 'persongetphone'", TextView.class);
    target.get_receivenumber = Utils.findRequiredViewAsType(source, R.id.get_receive_number, "field 'get_receivenumber'", EditText.class);
    target.personpassword = Utils.findRequiredViewAsType(source, R.id.person_password, "field 'personpassword'", EditText.class);
    target.personsurepassword = Utils.findRequiredViewAsType(source, R.id.person_surepassword, "field 'personsurepassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclick'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "method 'onclick'");
    view2131230945 = view;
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
    // A second unbind finds target already null and fails here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.btngetmsg = null;
    target.persongetphone = null;
    target.get_receivenumber = null;
    target.personpassword = null;
    target.personsurepassword = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer keep the activity reachable.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131230945.setOnClickListener(null);
    view2131230945 = null;

    this.target = null;
  }
}
