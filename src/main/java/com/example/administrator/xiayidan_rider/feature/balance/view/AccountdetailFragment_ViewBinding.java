/*
 * Connects AccountdetailFragment to its inflated layout. The constructor looks up each annotated
 * view by id, stores it in the fragment's fields, sends clicks on six views to onclick and sends
 * list item clicks to onitemclick. The views that received listeners are also kept in this class's
 * own fields, because unbind must reach them again to detach the listeners after the fragment's
 * fields are cleared. The binding holds the fragment in target until unbind, which may run only
 * once.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.maitianer.pulltorefreshview.PullToRefreshView;

public class AccountdetailFragment_ViewBinding<T extends AccountdetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each viewNNN field keeps one view that got a listener, only so that unbind can remove that
   * listener.
   */
  private View view2131231151;

  private View view2131230938;

  private View view2131231105;

  private View view2131230969;

  private View view2131230932;

  private View view2131230933;

  private View view2131230934;

  @UiThread
  public AccountdetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // switch_type is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.switch_type, "field 'switchtype' and method 'onclick'");
    target.switchtype = Utils.castView(view, R.id.switch_type, "field 'switchtype'", LinearLayout.class);
    view2131231105 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // finished posting, so a quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'swipeRefreshLayout'", PullToRefreshView.class);
    view = Utils.findRequiredView(source, R.id.mingxi_listview, "field 'mingxilistview' and method 'onitemclick'");
    target.mingxilistview = Utils.castView(view, R.id.mingxi_listview, "field 'mingxilistview'", ListView.class);
    view2131230969 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onitemclick(p2);
      }
    });
    target.imageview02 = Utils.findRequiredViewAsType(source, R.id.imageview_02, "field 'imageview02'", ImageView.class);
    target.imageview01 = Utils.findRequiredViewAsType(source, R.id.imageview_01, "field 'imageview01'", ImageView.class);
    target.imageview03 = Utils.findRequiredViewAsType(source, R.id.imageview_03, "field 'imageview03'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclick'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_visible_switch, "method 'onclick'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_01, "method 'onclick'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_02, "method 'onclick'");
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch_03, "method 'onclick'");
    view2131230934 = view;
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
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchtype = null;
    target.swipeRefreshLayout = null;
    target.mingxilistview = null;
    target.imageview02 = null;
    target.imageview01 = null;
    target.imageview03 = null;
    target.title_name = null;

    // Listeners are removed as well as the fields nulled, because each listener holds a reference
    // to target.
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    ((AdapterView<?>) view2131230969).setOnItemClickListener(null);
    view2131230969 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;

    this.target = null;
  }
}
