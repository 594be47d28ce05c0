/*
 * Binds HealthcertificateActivity's layout to its fields and click handlers, and undoes that
 * binding. The constructor looks up the title, the right title and the certificate image as
 * required views. It attaches debouncing listeners, so title_back calls onclcik and submit calls
 * submit. unbind clears the fields, detaches both listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.example.administrator.xiayidan_rider.feature.usercore.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class HealthcertificateActivity_ViewBinding<T extends HealthcertificateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listeners from the same views.
     */
    private View view2131231151;
    private View view2131231100;

    @UiThread
    public HealthcertificateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when a required view is
        // missing.
        target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
        target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
        target.healtyimg = Utils.findRequiredViewAsType(source, R.id.healty_img, "field 'healtyimg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onclcik'");
        view2131231151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclcik(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131231100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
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
        target.healtyimg = null;



        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view2131231151.setOnClickListener(null);
        view2131231151 = null;
        view2131231100.setOnClickListener(null);
        view2131231100 = null;

        this.target = null;
    }
}
