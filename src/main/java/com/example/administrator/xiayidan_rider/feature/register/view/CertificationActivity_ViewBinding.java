/*
 * ButterKnife binding for CertificationActivity. The constructor finds each view in source, stores
 * it in the activity's package-visible field, and gives the three clickable views debounced
 * listeners that call onclcik. unbind clears the fields and listeners, then the target. Each
 * lookup is required, so a layout missing one of these ids fails at bind time, with the quoted
 * description in the error.
 */
package com.example.administrator.xiayidan_rider.feature.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

/**
 * Binds the title, the real-name field and the certificate image. title_back, the image and submit
 * all route to onclcik, which tells them apart by id.
 */
public class CertificationActivity_ViewBinding<T extends CertificationActivity> implements Unbinder {
  protected T target;

  private View imgCertificationClickView;

  private View titleBackClickView;

  private View submitClickView;

  @UiThread
  public CertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.editrealname = Utils.findRequiredViewAsType(source, R.id.edit_realname, "field 'editrealname'", EditText.class);
    // One lookup serves both the field and the click, and castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_certification, "field 'imgcertification' and method 'onclcik'");
    target.imgcertification = Utils.castView(view, R.id.img_certification, "field 'imgcertification'", ImageView.class);
    imgCertificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onclcik'");
    submitClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, which filters out rapid repeat taps such as a double tap on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclcik(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.editrealname = null;
    target.imgcertification = null;

    // Removing each listener drops the anonymous class that holds target, so these views stop
    // referencing the activity.
    imgCertificationClickView.setOnClickListener(null);
    imgCertificationClickView = null;
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
