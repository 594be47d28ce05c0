/*
 * Connects the fifteen view fields of OrderbillwithProgressFragment to views in the inflated
 * layout and clears them on unbind. These are the title bar views plus the container, marker
 * image, time and name views of each of three steps. The lookup order differs from the field
 * declaration order, which does not matter because each field is found by its own id. One instance
 * covers one bind and one unbind.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class OrderbillwithProgressFragment_ViewBinding<T extends OrderbillwithProgressFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderbillwithProgressFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field text when the id is
        // missing or the view has another class, so a layout lacking any step view fails during
        // binding rather than later in onViewCreated.
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", LinearLayout.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.llone = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llone'", LinearLayout.class);
        target.oneimg = Utils.findRequiredViewAsType(source, R.id.one_img, "field 'oneimg'", ImageView.class);
        target.onetime = Utils.findRequiredViewAsType(source, R.id.one_time, "field 'onetime'", TextView.class);
        target.onename = Utils.findRequiredViewAsType(source, R.id.one_name, "field 'onename'", TextView.class);
        target.lltwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'lltwo'", LinearLayout.class);
        target.twoimg = Utils.findRequiredViewAsType(source, R.id.two_img, "field 'twoimg'", ImageView.class);
        target.twotime = Utils.findRequiredViewAsType(source, R.id.two_time, "field 'twotime'", TextView.class);
        target.twoname = Utils.findRequiredViewAsType(source, R.id.two_name, "field 'twoname'", TextView.class);
        target.llthree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llthree'", LinearLayout.class);
        target.threeimg = Utils.findRequiredViewAsType(source, R.id.three_img, "field 'threeimg'", ImageView.class);
        target.threetime = Utils.findRequiredViewAsType(source, R.id.three_time, "field 'threetime'", TextView.class);
        target.threename = Utils.findRequiredViewAsType(source, R.id.three_name, "field 'threename'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is nulled here, so adding or removing a bound view
        // means changing both places and the fragment's annotated fields together.
        target.title_back = null;
        target.title_name = null;
        target.title_right = null;
        target.llone = null;
        target.oneimg = null;
        target.onetime = null;
        target.onename = null;
        target.lltwo = null;
        target.twoimg = null;
        target.twotime = null;
        target.twoname = null;
        target.llthree = null;
        target.threeimg = null;
        target.threetime = null;
        target.threename = null;

        // Clearing target last arms the null check above for any later unbind call.
        this.target = null;
    }
}
