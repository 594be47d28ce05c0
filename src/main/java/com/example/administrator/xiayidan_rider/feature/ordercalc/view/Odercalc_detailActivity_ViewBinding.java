/*
 * Binds four views of the order detail layout into Odercalc_detailActivity fields and routes
 * clicks on title_back to its onclick through a debouncing listener. The constructor runs once per
 * target, and a later unbind nulls those fields, removes the listener and throws if called a
 * second time.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.maitianer.pulltorefreshview.PullToRefreshView;

public class Odercalc_detailActivity_ViewBinding<T extends Odercalc_detailActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title_back view only so unbind can remove its click listener.
   */
  private View view2131231039;

  @UiThread
  public Odercalc_detailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.pull_refreshview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refreshview'", PullToRefreshView.class);
    target.listviewodermingxi = Utils.findRequiredViewAsType(source, R.id.listview_odermingxi, "field 'listviewodermingxi'", ListView.class);
    // Only the view is kept here, since the activity has no field for title_back.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclick'");
    view2131231039 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.pull_refreshview = null;
    target.listviewodermingxi = null;

    // Removing the listener drops the anonymous listener, which holds the target, from the view.
    view2131231039.setOnClickListener(null);
    view2131231039 = null;

    // Nulled last, so a repeated unbind hits the guard and throws.
    this.target = null;
  }
}
