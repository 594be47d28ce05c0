/*
 * Binds the three text views of a detail-list row holder by id when constructed, and clears them
 * in unbind. The constructor must run before unbind, and unbind works only once, because it drops
 * the target and a second call finds none and throws.
 */
package com.example.administrator.xiayidan_rider.feature.balance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class DetailFragmentAdapter$ViewHolder_ViewBinding<T extends DetailFragmentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DetailFragmentAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or its view is not a
    // TextView.
    target.textkind = Utils.findRequiredViewAsType(source, R.id.text_kind, "field 'textkind'", TextView.class);
    target.textdata = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'textdata'", TextView.class);
    target.textprice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textkind = null;
    target.textdata = null;
    target.textprice = null;

    this.target = null;
  }
}
