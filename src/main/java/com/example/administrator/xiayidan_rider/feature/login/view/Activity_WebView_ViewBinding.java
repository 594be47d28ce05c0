/*
 * Binds Activity_WebView's title views and DWebView from a source view and sends title_back clicks
 * to btnOnClick. unbind then clears those references and the listener, and it may run only once.
 * The title_back view is looked up once and serves both the titleback field and the click
 * listener.
 */
package com.example.administrator.xiayidan_rider.feature.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.utils.util.DWebView;

public class Activity_WebView_ViewBinding<T extends Activity_WebView> implements Unbinder {
  protected T target;

  private View view2131231151;

  @UiThread
  public Activity_WebView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. castView fails if the view found is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleback' and method 'btnOnClick'");
    target.titleback = Utils.castView(view, R.id.title_back, "field 'titleback'", LinearLayout.class);
    view2131231151 = view;
    // Debounced: a click that arrives while another is still being dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOnClick(p0);
      }
    });
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleback = null;
    target.titlename = null;
    target.titleright = null;
    target.webView = null;

    // Removing the listener also releases the listener's captured reference to target.
    view2131231151.setOnClickListener(null);
    view2131231151 = null;

    this.target = null;
  }
}
