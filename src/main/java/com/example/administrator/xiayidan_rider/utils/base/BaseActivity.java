/*
 * Base screen that registers itself with the application's activity list for its lifetime, binds
 * ButterKnife views when a layout id is set, and offers toasts, keyboard hiding and one reusable
 * progress dialog. onDestroy undoes the dialog, the binding and the registration before the
 * platform teardown.
 */
package com.example.administrator.xiayidan_rider.utils.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.administrator.xiayidan_rider.MyApplication;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseActivity extends FragmentActivity {

    public Activity mActivity;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this layout-id overload binds, so a subclass passing a View to setContentView gets
        // no ButterKnife binding.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes, so a dialog left showing does not leak it.
        hideProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void toastShow(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void toastShow(int resId) {
        toastShow(getString(resId));
    }

    public void hideInput() {
        View view = getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public ProgressDialog showProgressDialog() {
        return showProgressDialog("加载中...");
    }

    public ProgressDialog showProgressDialog(CharSequence message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        // Showing a dialog on a finishing activity can fail for want of a valid window, so the
        // message is still set but the dialog stays hidden.
        if (!isFinishing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
