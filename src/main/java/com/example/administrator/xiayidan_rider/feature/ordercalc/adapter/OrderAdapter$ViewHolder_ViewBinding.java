/*
 * Connects the TextViews of an order row to the fields of an OrderAdapter.ViewHolder, and clears
 * them again. The constructor looks up each view by id in the row and stores it on the holder.
 * unbind sets those fields to null and drops the holder reference, so it can succeed only once per
 * binding.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Kept so that unbind can reach the same holder; it becomes null once the bindings are cleared.
   */
  protected T target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing from the row or the view has
    // another type, and the quoted field name appears in that error.
    target.typeorder = Utils.findRequiredViewAsType(source, R.id.type_order, "field 'typeorder'", TextView.class);
    target.textprice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textprice'", TextView.class);
    target.showname = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showname'", TextView.class);
    target.toaddress = Utils.findRequiredViewAsType(source, R.id.to_address, "field 'toaddress'", TextView.class);
    target.textnumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textnumber'", TextView.class);
    target.ordertime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'ordertime'", TextView.class);
    target.text_price_right = Utils.findRequiredViewAsType(source, R.id.text_price_right, "field 'text_price_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.typeorder = null;
    target.textprice = null;
    target.showname = null;
    target.toaddress = null;
    target.textnumber = null;
    target.ordertime = null;
    target.text_price_right = null;

    this.target = null;
  }
}
