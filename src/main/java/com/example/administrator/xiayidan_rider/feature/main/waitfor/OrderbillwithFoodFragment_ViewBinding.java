/*
 * Connects the six view fields of OrderbillwithFoodFragment to the views with matching ids in an
 * inflated layout, and later clears them. The constructor does every lookup at once and unbind
 * undoes them, so each instance serves one bind and one unbind.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class OrderbillwithFoodFragment_ViewBinding<T extends OrderbillwithFoodFragment> implements Unbinder {
    protected T target;

    @UiThread
    public OrderbillwithFoodFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the given field text when the
        // id is absent or the view is not of the given class, so a layout missing any of these ids
        // fails here.
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", LinearLayout.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.listview_food = Utils.findRequiredViewAsType(source, R.id.listview_food, "field 'listview_food'", ListView.class);
        target.textallprice = Utils.findRequiredViewAsType(source, R.id.text_allprice, "field 'textallprice'", TextView.class);
        target.textmessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textmessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the fragment outlive its views without keeping them reachable;
        // any field bound in the constructor must also be cleared here.
        target.title_back = null;
        target.title_name = null;
        target.title_right = null;
        target.listview_food = null;
        target.textallprice = null;
        target.textmessage = null;

        this.target = null;
    }
}
