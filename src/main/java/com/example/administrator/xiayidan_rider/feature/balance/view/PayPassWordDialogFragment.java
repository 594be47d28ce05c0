/*
 * Shows a full-width dialog anchored to the top with a digit keypad that collects a six-digit pay
 * password. Each digit key goes through input, which lights the next of six indicator images and
 * appends the digit. At the sixth digit, input passes the password to the InputCallBack and
 * dismisses. Delete removes the last digit and hides its indicator. The back icon and the outside
 * area close without calling back, and setInputCallBack must be called before the sixth digit is
 * entered.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.R;

/**
 * 输入6位支付密码
 */
public class PayPassWordDialogFragment extends DialogFragment {
    /**
     * Six indicators in input order; index i is visible exactly when the password has more than i
     * digits.
     */
    @BindViews({R.id.img_pass1, R.id.img_pass2, R.id.img_pass3, R.id.img_pass4, R.id.img_pass5, R.id.img_pass6})
    ImageView[] imgList;//密码输入框
    /**
     * Digits entered so far; its length stays between 0 and passwordNum and indexes the next
     * indicator to light.
     */
    private String password = "";//输入密码
    private int passwordNum = 6;//密码长度
    private InputCallBack inputCallBack;

    public static PayPassWordDialogFragment newInstance() {
        Bundle args = new Bundle();
        PayPassWordDialogFragment fragment = new PayPassWordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无标题
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        View content = View.inflate(getContext(), R.layout.layout_paypassword, null);
        dialog.setContentView(content);
        //设置透明的window背景
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //获取window的LayoutParams
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        //宽度铺满，停靠顶部
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.TOP;
        dialogWindow.setAttributes(attributes);
        // Views are bound to the inflated content here, because the dialog supplies the layout;
        // imgList and every click handler work only after this.
        ButterKnife.bind(this, content);
        return dialog;
    }

    /**
     * Tapping the outside area, or the back icon below, dismisses without calling inputCallBack,
     * so the caller sends nothing.
     */
    @OnClick(R.id.ll_controllerOutside_dialogfragment_zzk)
    protected void closeOutSide() {
        dismiss();
    }

    @OnClick(R.id.img_back)
    protected void close() {
        dismiss();
    }

    @OnClick({R.id.tv_num1_pricereleasefragment_layout, R.id.tv_num2_pricereleasefragment_layout,
            R.id.tv_num3_pricereleasefragment_layout, R.id.tv_num4_pricereleasefragment_layout,
            R.id.tv_num5_pricereleasefragment_layout, R.id.tv_num6_pricereleasefragment_layout,
            R.id.tv_num7_pricereleasefragment_layout, R.id.tv_num8_pricereleasefragment_layout,
            R.id.tv_num9_pricereleasefragment_layout, R.id.tv_num0_pricereleasefragment_layout
    })
    public void onViewClicked(View view) {
        // The binding lists exactly these ten keys, so each view id matches one case and the
        // initial 0 matters only as a default.
        int clicValue = 0;
        switch (view.getId()) {
            case R.id.tv_num0_pricereleasefragment_layout:
                clicValue = 0;
                break;
            case R.id.tv_num1_pricereleasefragment_layout:
                clicValue = 1;
                break;
            case R.id.tv_num2_pricereleasefragment_layout:
                clicValue = 2;
                break;
            case R.id.tv_num3_pricereleasefragment_layout:
                clicValue = 3;
                break;
            case R.id.tv_num4_pricereleasefragment_layout:
                clicValue = 4;
                break;
            case R.id.tv_num5_pricereleasefragment_layout:
                clicValue = 5;
                break;
            case R.id.tv_num6_pricereleasefragment_layout:
                clicValue = 6;
                break;
            case R.id.tv_num7_pricereleasefragment_layout:
                clicValue = 7;
                break;
            case R.id.tv_num8_pricereleasefragment_layout:
                clicValue = 8;
                break;
            case R.id.tv_num9_pricereleasefragment_layout:
                clicValue = 9;
                break;
        }
        input(String.valueOf(clicValue));
    }

    @OnClick(R.id.img_delete)
    protected void deleteOnClick() {
        if (password.length() == 0) {
            return;
        }
        // Trimming first makes the new length the index of the removed digit's indicator: with
        // "12" entered the length drops to 1 and imgList[1] is hidden.
        password = password.substring(0, password.length() - 1);
        imgList[password.length()].setVisibility(View.INVISIBLE);
    }

    /*输入值*/
    private void input(String value) {
        // Keys after the sixth digit are ignored, which also keeps the index below six for
        // imgList.
        if (password.length() == passwordNum) {
            return;
        }
        // The indicator is lit before appending, so the current length is its index: with "123"
        // entered, the fourth key lights imgList[3].
        imgList[password.length()].setVisibility(View.VISIBLE);
        password += value;
        if (password.length() == passwordNum) { //输完了
            // The callback runs before dismiss, and it is called without a check, so a callback
            // must already be set.
            inputCallBack.onInputSuccess(password);
            dismiss();
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onInputSuccess(String password);
    }
}
