/*
 * Binds each view field of a BillDetailAdapter.ViewHolder to the view with the matching resource
 * id inside an inflated row, and later clears those fields again. The constructor looks every view
 * up in source and assigns it to the target. unbind sets each of those fields to null and then
 * drops the target, so each binding can be unbound only once.
 */
package com.example.administrator.xiayidan_rider.feature.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.utils.weidge.CountdownView.CountdownView;

public class BillDetailAdapter$ViewHolder_ViewBinding<T extends BillDetailAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the holder whose fields were filled in. It becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  protected T target;

  @UiThread
  public BillDetailAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is stored first so that unbind can later reach the same holder whose fields are
    // assigned below.
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has another class. The quoted field name is used in that error message.
    target.imagedingwei = Utils.findRequiredViewAsType(source, R.id.image_dingwei, "field 'imagedingwei'", ImageView.class);
    target.textviewjiedan = Utils.findRequiredViewAsType(source, R.id.textview_jiedan, "field 'textviewjiedan'", TextView.class);
    target.textviewleft = Utils.findRequiredViewAsType(source, R.id.textview_left, "field 'textviewleft'", TextView.class);
    target.textviewright = Utils.findRequiredViewAsType(source, R.id.textview_right, "field 'textviewright'", TextView.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.ll_bottombutton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottombutton'", LinearLayout.class);
    target.itemtitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemtitle'", TextView.class);
    target.itemeshopname = Utils.findRequiredViewAsType(source, R.id.iteme_shopname, "field 'itemeshopname'", TextView.class);
    target.itemshopaddreaa = Utils.findRequiredViewAsType(source, R.id.item_shopaddreaa, "field 'itemshopaddreaa'", TextView.class);
    target.customname = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'customname'", TextView.class);
    target.customadress = Utils.findRequiredViewAsType(source, R.id.custom_adress, "field 'customadress'", TextView.class);
    target.ll_bottom_jujue = Utils.findRequiredViewAsType(source, R.id.ll_bottom_jujue, "field 'll_bottom_jujue'", LinearLayout.class);
    target.jujue_left = Utils.findRequiredViewAsType(source, R.id.jujue_left, "field 'jujue_left'", TextView.class);
    // Here the view is looked up as CountdownView, so the layout's view with this id must be of
    // that custom type for the cast to succeed.
    target.jujue_right = Utils.findRequiredViewAsType(source, R.id.jujue_right, "field 'jujue_right'", CountdownView.class);
    target.item_juliinstance = Utils.findRequiredViewAsType(source, R.id.item_juli_instance, "field 'item_juliinstance'", TextView.class);
    target.item_distributionprice = Utils.findRequiredViewAsType(source, R.id.item_distribution_price, "field 'item_distributionprice'", TextView.class);
    target.item_center_title = Utils.findRequiredViewAsType(source, R.id.item_center_title, "field 'item_center_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check with a null target and throws, because the first call
    // cleared it at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imagedingwei = null;
    target.textviewjiedan = null;
    target.textviewleft = null;
    target.textviewright = null;
    target.ll_all = null;
    target.ll_bottombutton = null;
    target.itemtitle = null;
    target.itemeshopname = null;
    target.itemshopaddreaa = null;
    target.customname = null;
    target.customadress = null;
    target.ll_bottom_jujue = null;
    target.jujue_left = null;
    target.jujue_right = null;
    target.item_juliinstance = null;
    target.item_distributionprice = null;
    target.item_center_title = null;

    // The target is cleared only after its fields are nulled, so the check above stops any repeat
    // call.
    this.target = null;
  }
}
