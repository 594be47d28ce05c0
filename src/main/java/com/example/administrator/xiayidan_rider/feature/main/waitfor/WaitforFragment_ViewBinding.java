/*
 * Binds WaitforFragment's views by id. The constructor looks up each required view in source,
 * casts it into the matching field of target, and routes clicks on the error panel to Error_msg
 * through a debouncing listener. unbind clears those fields and the click listener, and it works
 * once per binding because it nulls target at the end.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class WaitforFragment_ViewBinding<T extends WaitforFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the error panel.
     */
    private View view2131230851;

    @UiThread
    public WaitforFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.pull_refreshview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_view, "field 'pull_refreshview'", SwipeRefreshLayout.class);
        target.mainlistview = Utils.findRequiredViewAsType(source, R.id.main_listview, "field 'mainlistview'", RecyclerView.class);
        // Throws if the id is missing from the layout; the text names the field and method for
        // that error message.
        view = Utils.findRequiredView(source, R.id.error_msg, "field 'errormsg' and method 'Error_msg'");
        target.errormsg = Utils.castView(view, R.id.error_msg, "field 'errormsg'", LinearLayout.class);
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Error_msg();
            }
        });
        target.headtext = Utils.findRequiredViewAsType(source, R.id.head_text, "field 'headtext'", TextView.class);
        target.bottomtext = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'bottomtext'", TextView.class);
        target.headimg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headimg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.pull_refreshview = null;
        target.mainlistview = null;
        target.errormsg = null;
        target.headtext = null;
        target.bottomtext = null;
        target.headimg = null;

        view2131230851.setOnClickListener(null);
        view2131230851 = null;

        this.target = null;
    }
}
