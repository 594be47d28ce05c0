/*
 * Connects Accountdetail_itemdetailFragment to its layout. Ten labels and rows are looked up by id
 * into the fragment's fields, and title_back gets a listener that calls onclick. That one view is
 * also kept here so unbind can detach its listener after clearing the fields, and unbind may run
 * only once.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class Accountdetail_itemdetailFragment_ViewBinding<T extends Accountdetail_itemdetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to reject a second call.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the title_back listener.
   */
  private View view2131231151;

  @UiThread
  public Accountdetail_itemdetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.textordernumber = Utils.findRequiredViewAsType(source, R.id.text_ordernumber, "field 'textordernumber'", TextView.class);
    target.textliushuinumber = Utils.findRequiredViewAsType(source, R.id.text_liushuinumber, "field 'textliushuinumber'", TextView.class);
    target.texttype = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'texttype'", TextView.class);
    target.textget = Utils.findRequiredViewAsType(source, R.id.text_get, "field 'textget'", TextView.class);
    target.texttime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'texttime'", TextView.class);
    target.textyue = Utils.findRequiredViewAsType(source, R.id.text_yue, "field 'textyue'", TextView.class);
    target.textbeizhu = Utils.findRequiredViewAsType(source, R.id.text_beizhu, "field 'textbeizhu'", TextView.class);
    target.grout_ordernumber = Utils.findRequiredViewAsType(source, R.id.grout_ordernumber, "field 'grout_ordernumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onclick'");
    view2131231151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because the fragment's onclick takes no argument.
        target.onclick();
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
    target.textordernumber = null;
    target.textliushuinumber = null;
    target.texttype = null;
    target.textget = null;
    target.texttime = null;
    target.textyue = null;
    target.textbeizhu = null;
    target.grout_ordernumber = null;

    // Removing the listener matters because it holds a reference to target.
    view2131231151.setOnClickListener(null);
    view2131231151 = null;

    this.target = null;
  }
}
