/*
 * Connects the registration activity's view fields and handlers to the views found under a root
 * view, and later detaches them. The constructor looks up each id, casts it and writes it into the
 * activity's fields, then attaches listeners that forward to getcode, onitemclick or
 * onEditorAction. Every view that receives a listener is also kept in a field here, so unbind can
 * remove exactly those listeners. unbind clears the activity's fields, detaches the listeners and
 * nulls target, so a second call throws.
 */
package com.example.administrator.xiayidan_rider.feature.register.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

public class ReisterActivity_ViewBinding<T extends ReisterActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses that to refuse a second call.
   */
  protected T target;

  /**
   * Each of these twelve fields keeps one view that received a listener, five that are also
   * activity fields and seven that only have a handler.
   */
  private View view2131231151;

  private View view2131230790;

  private View view2131230836;

  private View view2131230921;

  private View view2131230844;

  private View view2131231100;

  private View view2131230930;

  private View view2131231039;

  private View view2131231073;

  private View view2131231003;

  private View view2131231204;

  private View view2131231117;

  @UiThread
  public ReisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the quoted field and method if source lacks
    // the id, and castView fails if the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'titleback' and method 'getcode'");
    target.titleback = Utils.castView(view, R.id.title_back, "field 'titleback'", LinearLayout.class);
    view2131231151 = view;
    // doClick stands in for onClick; the debouncing base drops clicks that arrive while an earlier
    // one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    // Views without a handler are found and cast in one call and not kept here, since they have no
    // listener to remove.
    target.titlename = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titlename'", TextView.class);
    target.titleright = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleright'", TextView.class);
    target.edit_mobilphone = Utils.findRequiredViewAsType(source, R.id.edit_mobil_phone, "field 'edit_mobilphone'", EditText.class);
    target.editpassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editpassword'", EditText.class);
    target.editcode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'getcode'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", TextView.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_companyName, "field 'editcompanyName' and method 'getcode'");
    target.editcompanyName = Utils.castView(view, R.id.edit_companyName, "field 'editcompanyName'", TextView.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    target.ll_sure_xieyiimage = Utils.findRequiredViewAsType(source, R.id.ll_sure_xieyi_image, "field 'll_sure_xieyiimage'", ImageView.class);
    target.linerlayoutgroup = Utils.findRequiredViewAsType(source, R.id.linerlayout_group, "field 'linerlayoutgroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'onitemclick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", ListView.class);
    view2131230921 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onitemclick(p2);
      }
    });
    target.selectimageview = Utils.findRequiredViewAsType(source, R.id.select_imageview, "field 'selectimageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edittext_input_search, "field 'edittext_inputsearch' and method 'onEditorAction'");
    target.edittext_inputsearch = Utils.castView(view, R.id.edittext_input_search, "field 'edittext_inputsearch'", EditText.class);
    view2131230844 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Views with a handler but no activity field exist only here, which is all unbind needs to
    // detach them.
    view = Utils.findRequiredView(source, R.id.submit, "method 'getcode'");
    view2131231100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure_xieyi, "method 'getcode'");
    view2131230930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_xiayi, "method 'getcode'");
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_linear, "method 'getcode'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_layout, "method 'getcode'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_dissmiss, "method 'getcode'");
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_dosearch, "method 'getcode'");
    view2131231117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getcode(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, when every view field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the views; activity code reaching
    // them afterwards finds null.
    target.titleback = null;
    target.titlename = null;
    target.titleright = null;
    target.edit_mobilphone = null;
    target.editpassword = null;
    target.editcode = null;
    target.btn_get_code = null;
    target.editcompanyName = null;
    target.ll_sure_xieyiimage = null;
    target.linerlayoutgroup = null;
    target.listview = null;
    target.selectimageview = null;
    target.edittext_inputsearch = null;

    view2131231151.setOnClickListener(null);
    view2131231151 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    ((AdapterView<?>) view2131230921).setOnItemClickListener(null);
    view2131230921 = null;
    ((TextView) view2131230844).setOnEditorActionListener(null);
    view2131230844 = null;
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231117.setOnClickListener(null);
    view2131231117 = null;

    // Done last, after all views are released, so the guard above reports any further call.
    this.target = null;
  }
}
