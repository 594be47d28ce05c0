package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.utils.weidge.CountdownView.CountdownView;
import com.maitianer.pulltorefreshview.PullToRefreshView;

/**
 * Looks up every annotated view of OrderbillDetailActivity in the given root and assigns it to the
 * target's field. It also routes clicks to onclick; unbind undoes both.
 */
public class OrderbillDetailActivity_ViewBinding<T extends OrderbillDetailActivity> implements Unbinder {
  protected T target;

  private View view2131231141;

  private View view2131231142;

  private View view2131231143;

  private View view2131230910;

  private View view2131230911;

  private View view2131231151;

  private View view2131230881;

  private View view2131230994;

  private View view2131230997;

  private View view2131230988;

  private View view2131230992;

  /**
   * Each findRequired call throws if the id is missing from the layout or the view has another
   * type. The quoted field and method names appear in that error.
   */
  @UiThread
  public OrderbillDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pull_refreshview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refreshview'", PullToRefreshView.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.shopname = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopname'", TextView.class);
    target.shopadress = Utils.findRequiredViewAsType(source, R.id.shop_adress, "field 'shopadress'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'username'", TextView.class);
    target.useradress = Utils.findRequiredViewAsType(source, R.id.user_adress, "field 'useradress'", TextView.class);
    // For views that are both fields and click targets, the looked-up view is kept in a private
    // field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.textview_jiedan, "field 'textviewjiedan' and method 'onclick'");
    target.textviewjiedan = Utils.castView(view, R.id.textview_jiedan, "field 'textviewjiedan'", TextView.class);
    view2131231141 = view;
    // The debouncing listener drops a click that arrives right after another. A double tap on
    // accept therefore sends one request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_bottombutton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottombutton'", LinearLayout.class);
    target.ordernumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'ordernumber'", TextView.class);
    target.ordergetphone = Utils.findRequiredViewAsType(source, R.id.order_getphone, "field 'ordergetphone'", TextView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'ordertime'", TextView.class);
    target.order_shopphone = Utils.findRequiredViewAsType(source, R.id.order_shop_phone, "field 'order_shopphone'", TextView.class);
    target.order_userphone = Utils.findRequiredViewAsType(source, R.id.order_user_phone, "field 'order_userphone'", TextView.class);
    target.orderdetail = Utils.findRequiredViewAsType(source, R.id.order_detail, "field 'orderdetail'", TextView.class);
    target.orderprogress = Utils.findRequiredViewAsType(source, R.id.order_progress, "field 'orderprogress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_left, "field 'textviewleft' and method 'onclick'");
    target.textviewleft = Utils.castView(view, R.id.textview_left, "field 'textviewleft'", TextView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_right, "field 'textviewright' and method 'onclick'");
    target.textviewright = Utils.castView(view, R.id.textview_right, "field 'textviewright'", TextView.class);
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.ll_bottom_jujue = Utils.findRequiredViewAsType(source, R.id.ll_bottom_jujue, "field 'll_bottom_jujue'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.jujue_left, "field 'jujue_left' and method 'onclick'");
    target.jujue_left = Utils.castView(view, R.id.jujue_left, "field 'jujue_left'", TextView.class);
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jujue_right, "field 'jujue_right' and method 'onclick'");
    target.jujue_right = Utils.castView(view, R.id.jujue_right, "field 'jujue_right'", CountdownView.class);
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.item_juliinstance = Utils.findRequiredViewAsType(source, R.id.item_juli_instance, "field 'item_juliinstance'", TextView.class);
    // Views bound only for their click get no field on the target; this private reference is their
    // only holder here.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclick'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_dingwei, "method 'onclick'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shop_phone_go, "method 'onclick'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_user_phone_go, "method 'onclick'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_show, "method 'onclick'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_progress_show, "method 'onclick'");
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Runs once; a second call throws. Every listener set in the constructor must be removed and
   * every target field cleared here, so no bound view calls onclick after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pull_refreshview = null;
    target.titlename = null;
    target.titleright = null;
    target.shopname = null;
    target.shopadress = null;
    target.username = null;
    target.useradress = null;
    target.textviewjiedan = null;
    target.ll_bottombutton = null;
    target.ordernumber = null;
    target.ordergetphone = null;
    target.ordertime = null;
    target.order_shopphone = null;
    target.order_userphone = null;
    target.orderdetail = null;
    target.orderprogress = null;
    target.textviewleft = null;
    target.textviewright = null;
    target.ll_bottom_jujue = null;
    target.jujue_left = null;
    target.jujue_right = null;
    target.item_juliinstance = null;

    // Each listener is removed before its reference is dropped, since nulling first would lose the
    // only handle to that view.
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;

    // Cleared last; this null is what the guard above checks on a repeated call.
    this.target = null;
  }
}
