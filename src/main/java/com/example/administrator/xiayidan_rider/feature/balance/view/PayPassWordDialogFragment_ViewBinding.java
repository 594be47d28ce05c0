/*
 * Wires the pay password dialog's views to its methods and takes every wire apart again in unbind.
 * The constructor finds each required view in the given root, installs a debounced click listener
 * that forwards to the dialog, and keeps the view in a field. unbind reads those fields to remove
 * the listeners, so it must follow construction and may run only once.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.xiayidan_rider.R;

/**
 * Binds the pay password dialog: the six dots as one array in input order, the ten digit keys to
 * onViewClicked, and the outside area, back and delete buttons.
 */
public class PayPassWordDialogFragment_ViewBinding<T extends PayPassWordDialogFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null target is how unbind detects a second
   * call.
   */
  protected T target;

  /**
   * Each bound view is held only so that unbind can remove its listener and drop the reference.
   */
  private View outsideView;

  private View imgBackView;

  private View imgDeleteView;

  private View num1View;

  private View num2View;

  private View num3View;

  private View num4View;

  private View num5View;

  private View num6View;

  private View num7View;

  private View num8View;

  private View num9View;

  private View num0View;

  /**
   * The dots array is built last, after all listeners. Everything happens in this one call on the
   * UI thread, so no click can reach the dialog before imgList is set.
   */
  @UiThread
  public PayPassWordDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and the
    // quoted text names the method that needed the view in that message.
    view = Utils.findRequiredView(source, R.id.ll_controllerOutside_dialogfragment_zzk, "method 'closeOutSide'");
    outsideView = view;
    // DebouncingOnClickListener shares one enabled flag across every instance and turns it back on
    // with a posted runnable. Of two taps on any bound views in the same frame, only the first
    // reaches the dialog, so a fast double tap on one digit enters it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOutSide();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'close'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Each digit key passes its view, so onViewClicked can read the digit from the id.
    view = Utils.findRequiredView(source, R.id.tv_num1_pricereleasefragment_layout, "method 'onViewClicked'");
    num1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num2_pricereleasefragment_layout, "method 'onViewClicked'");
    num2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num3_pricereleasefragment_layout, "method 'onViewClicked'");
    num3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num4_pricereleasefragment_layout, "method 'onViewClicked'");
    num4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num5_pricereleasefragment_layout, "method 'onViewClicked'");
    num5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num6_pricereleasefragment_layout, "method 'onViewClicked'");
    num6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num7_pricereleasefragment_layout, "method 'onViewClicked'");
    num7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num8_pricereleasefragment_layout, "method 'onViewClicked'");
    num8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num9_pricereleasefragment_layout, "method 'onViewClicked'");
    num9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num0_pricereleasefragment_layout, "method 'onViewClicked'");
    num0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The delete key calls its own method with no view argument, unlike the digit keys.
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'deleteOnClick'");
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOnClick();
      }
    });
    // Slot i of the array is the dot for digit i+1.
    target.imgList = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.img_pass1, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass2, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass3, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass4, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass5, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass6, "field 'imgList'", ImageView.class));
  }

  /**
   * Undoes the constructor in three steps: it drops the dots array from the dialog, removes and
   * forgets every click listener, and then clears target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, before any setOnClickListener call on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The dialog's own field is nulled so that it holds no ImageView once the binding is gone.
    target.imgList = null;

    // Removing the listener cuts the view's reference back to target through the anonymous
    // listener, and nulling the field cuts this binding's reference to the view.
    outsideView.setOnClickListener(null);
    outsideView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    num1View.setOnClickListener(null);
    num1View = null;
    num2View.setOnClickListener(null);
    num2View = null;
    num3View.setOnClickListener(null);
    num3View = null;
    num4View.setOnClickListener(null);
    num4View = null;
    num5View.setOnClickListener(null);
    num5View = null;
    num6View.setOnClickListener(null);
    num6View = null;
    num7View.setOnClickListener(null);
    num7View = null;
    num8View.setOnClickListener(null);
    num8View = null;
    num9View.setOnClickListener(null);
    num9View = null;
    num0View.setOnClickListener(null);
    num0View = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;

    // Cleared last, so the guard above sees null only after every other step has finished.
    this.target = null;
  }
}
