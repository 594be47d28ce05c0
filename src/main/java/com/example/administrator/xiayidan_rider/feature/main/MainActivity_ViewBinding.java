/*
 * Wires MainActivity's views and click handlers. The constructor looks up four required views by
 * id and casts them into the activity's fields, then attaches click listeners to the account and
 * order-request views that call onclick and request_order. The two clicked views are kept so
 * unbind can remove their listeners, null every bound field and drop the target; a second unbind
 * throws IllegalStateException.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131231007;

  private View view2131231041;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", LinearLayout.class);
    target.personstatus = Utils.findRequiredViewAsType(source, R.id.person_status, "field 'personstatus'", TextView.class);
    target.commontablayout = Utils.findRequiredViewAsType(source, R.id.commontablayout, "field 'commontablayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.person_accout, "method 'onclick'");
    view2131231007 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.request_order, "method 'request_order'");
    view2131231041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.request_order();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.top_view = null;
    target.personstatus = null;
    target.commontablayout = null;

    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231041.setOnClickListener(null);
    view2131231041 = null;

    this.target = null;
  }
}
