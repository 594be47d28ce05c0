/*
 * Binds ModifypasswordActivity's layout to its title views and three password inputs, and wires
 * its clicks. Both title_back and submit get debouncing listeners that call the same onclcik
 * method, which tells them apart by view id. unbind nulls the five fields, detaches both listeners
 * and drops the target; calling it again throws IllegalStateException.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class ModifypasswordActivity_ViewBinding<T extends ModifypasswordActivity> implements Unbinder {
    protected T target;

    /**
     * References held only so unbind can remove the listeners it set.
     */
    private View view2131231151;
    private View view2131231100;

    @UiThread
    public ModifypasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;

        target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
        target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
        target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
        target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
        target.sure_password = Utils.findRequiredViewAsType(source, R.id.sure_password, "field 'sure_password'", EditText.class);

        view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
        view2131231151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        // The same handler as for title_back is bound here; the id check in onclcik keeps the two
        // actions apart.
        view = Utils.findRequiredView(source, R.id.submit, "method 'onclcik'");
        view2131231100 = view;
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
        // A null target marks the binding as already undone, so a repeated unbind fails with an
        // exception rather than silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlename = null;
        target.titleright = null;
        target.old_password = null;
        target.new_password = null;
        target.sure_password = null;

        // Listeners are detached before the references are dropped, so neither view calls back
        // into the activity after unbinding.
        view2131231151.setOnClickListener(null);
        view2131231151 = null;
        view2131231100.setOnClickListener(null);
        view2131231100 = null;

        this.target = null;
    }
}
