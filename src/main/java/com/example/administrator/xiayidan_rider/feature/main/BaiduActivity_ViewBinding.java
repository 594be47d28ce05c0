/*
 * ButterKnife binding for BaiduActivity. The constructor finds the two title texts and the map
 * view in source and writes them into the activity's fields, then wires the back control to
 * onclcik. Each lookup is required, so a layout missing one of these ids fails at bind time.
 * unbind undoes all of this.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.example.administrator.xiayidan_rider.R;

/**
 * Binds the title and the map view, and routes title_back clicks to onclcik.
 */
public class BaiduActivity_ViewBinding<T extends BaiduActivity> implements Unbinder {
  protected T target;

  private View titleBackClickView;

  @UiThread
  public BaiduActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    titleBackClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, which filters out rapid repeat taps on back.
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
    // A second unbind throws, because the first one clears target last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.mapView = null;

    // Removing the listener drops the anonymous class that holds target, so the back view no
    // longer references the activity.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;

    this.target = null;
  }
}
