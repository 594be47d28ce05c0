/*
 * Binds the views of an OdercalcActivity layout into that activity's fields and routes clicks on
 * eight of those views to its single onclick method. The constructor resolves every view from the
 * given root with ButterKnife's Utils, which fail when a view id is absent or of the wrong type.
 * It also keeps each clicked view in a private field so that unbind can detach its listener later.
 * The constructor runs once per target, and unbind must run after it, at most once, to null the
 * activity's view fields and drop the listeners.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.maitianer.pulltorefreshview.PullToRefreshView;

/**
 * The type parameter lets the binding serve OdercalcActivity or a subclass, writing into the
 * fields they share.
 */
public class OdercalcActivity_ViewBinding<T extends OdercalcActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds one clicked view only so that unbind can remove its listener;
   * they are not otherwise read.
   */
  private View view2131231039;

  private View view2131231331;

  private View view2131230894;

  private View view2131230895;

  private View view2131230905;

  private View view2131230789;

  private View view2131230846;

  private View view2131230848;

  @UiThread
  public OdercalcActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used twice: cast into the typed field and kept uncast for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleback' and method 'onclick'");
    target.titleback = Utils.castView(view, R.id.title_back, "field 'titleback'", LinearLayout.class);
    view2131231039 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on back calls
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same onclick, which must tell them apart by view id.
        target.onclick(p0);
      }
    });
    // Views that only need a field and no click use the combined find-and-cast call, and get no
    // entry in the view fields.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleright' and method 'onclick'");
    target.titleright = Utils.castView(view, R.id.title_right, "field 'titleright'", TextView.class);
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.pull_refreshview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refreshview'", PullToRefreshView.class);
    target.textshouru = Utils.findRequiredViewAsType(source, R.id.text_shouru, "field 'textshouru'", TextView.class);
    target.textwancheng = Utils.findRequiredViewAsType(source, R.id.text_wancheng, "field 'textwancheng'", TextView.class);
    target.textchaoshi = Utils.findRequiredViewAsType(source, R.id.text_chaoshi, "field 'textchaoshi'", TextView.class);
    target.textyongshi = Utils.findRequiredViewAsType(source, R.id.text_yongshi, "field 'textyongshi'", TextView.class);
    target.textpingjuyongshi = Utils.findRequiredViewAsType(source, R.id.text_pingjuyongshi, "field 'textpingjuyongshi'", TextView.class);
    target.text_alllucheng = Utils.findRequiredViewAsType(source, R.id.text_all_lucheng, "field 'text_alllucheng'", TextView.class);
    target.textpingjulucheng = Utils.findRequiredViewAsType(source, R.id.text_pingjulucheng, "field 'textpingjulucheng'", TextView.class);
    target.textdata = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'textdata'", TextView.class);
    // From here on the views only have clicks and no field in the activity, so they are kept
    // solely in this binding's view fields.
    view = Utils.findRequiredView(source, R.id.yi_wancheng, "method 'onclick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chao_shi, "method 'onclick'");
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zong_yongshi, "method 'onclick'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingju_yongshi, "method 'onclick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_lucheng, "method 'onclick'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingju_lucheng, "method 'onclick'");
    view2131230848 = view;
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
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields stops it from holding views after the layout is gone.
    target.titleback = null;
    target.titlename = null;
    target.titleright = null;
    target.pull_refreshview = null;
    target.textshouru = null;
    target.textwancheng = null;
    target.textchaoshi = null;
    target.textyongshi = null;
    target.textpingjuyongshi = null;
    target.text_alllucheng = null;
    target.textpingjulucheng = null;
    target.textdata = null;

    // Clearing each listener drops the anonymous listener, which holds the target, from the view,
    // so the view no longer keeps the activity reachable.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;

    // Cleared last, so the guard above only trips once all clearing has run.
    this.target = null;
  }
}
