/*
 * Connects CreataccountFragment to its layout. The constructor looks up each view by id and stores
 * it in the fragment's field. For the six clickable views it attaches a DebouncingOnClickListener
 * that calls the matching fragment method. Each clickable view is also kept in a field here so
 * unbind can detach its listener later. unbind clears the fragment's fields, removes the listeners
 * and then drops the target, so a second call throws IllegalStateException.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class CreataccountFragment_ViewBinding<T extends CreataccountFragment> implements Unbinder {
  /**
   * The fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * These view fields exist only so unbind can remove their listeners; title_back has no field on
   * the fragment and is held only here.
   */
  private View view2131231151;

  private View view2131231172;

  private View view2131231173;

  private View view2131231046;

  private View view2131231048;

  private View view2131230792;

  /**
   * Each findRequired call gets text naming the field or method, used in the error raised when the
   * id is missing from the layout; so the layout must contain every id used here.
   */
  @UiThread
  public CreataccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay_withdrawaccountsetting, "field 'tv_alipay'", TextView.class);
    // For views that are both a field and a click target, the view is found once untyped and cast
    // for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_delete_alipay_withdrawaccountsetting, "field 'tv_delete_alipay' and method 'Tv_delete_alipay_withdrawaccountsetting'");
    target.tv_delete_alipay = Utils.castView(view, R.id.tv_delete_alipay_withdrawaccountsetting, "field 'tv_delete_alipay'", TextView.class);
    view2131231172 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread
    // re-enables it, so a rapid double tap calls the unbind method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tv_delete_alipay_withdrawaccountsetting();
      }
    });
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_withdrawaccountsetting, "field 'tv_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_wechat_withdrawaccountsetting, "field 'tv_delete_wechat' and method 'Tv_delete_wechat_withdrawaccountsetting'");
    target.tv_delete_wechat = Utils.castView(view, R.id.tv_delete_wechat_withdrawaccountsetting, "field 'tv_delete_wechat'", TextView.class);
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Tv_delete_wechat_withdrawaccountsetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_withdrawaccountsetting, "field 'rl_alipay' and method 'alipayOnClick'");
    target.rl_alipay = Utils.castView(view, R.id.rl_alipay_withdrawaccountsetting, "field 'rl_alipay'", RelativeLayout.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_withdrawaccountsetting, "field 'rl_wechat' and method 'wechatOnClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat_withdrawaccountsetting, "field 'rl_wechat'", RelativeLayout.class);
    view2131231048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatOnClick();
      }
    });
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_withdrawaccountsetting, "field 'rb_alipay'", RadioButton.class);
    target.rb_wechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat_withdrawaccountsetting, "field 'rb_wechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_withdrawaccountsetting, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit_withdrawaccountsetting, "field 'btn_submit'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // title_back is bound only for its click; the view is passed through so onclcik can compare
    // its id.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
    view2131231151 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titlename = null;
    target.titleright = null;
    target.tv_alipay = null;
    target.tv_delete_alipay = null;
    target.tv_wechat = null;
    target.tv_delete_wechat = null;
    target.rl_alipay = null;
    target.rl_wechat = null;
    target.rb_alipay = null;
    target.rb_wechat = null;
    target.btn_submit = null;

    // Listeners are removed from the stored views so the detached views no longer call into the
    // fragment.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231151.setOnClickListener(null);
    view2131231151 = null;

    // Cleared last; its null marks the binding as released.
    this.target = null;
  }
}
