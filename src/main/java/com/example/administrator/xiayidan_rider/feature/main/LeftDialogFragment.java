/*
 * A slide-in side menu, shown as a dialog, displays the rider's avatar, name, masked phone and
 * working status from the shared user model in MyApplication, and routes menu taps to other
 * screens. Every menu tap except the password-setting row first checks for a non-empty access
 * token, and sends the user to login when it is empty. The status switch asks MainPresenter to
 * change the rider's online state. Only when riderstatusSuccess returns does it update the shared
 * model and the switch, then post message 100 to the Handler passed in through setHandler. The
 * other MainContract.View callbacks are left empty here.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.view.AccountbalanceActivity;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.main.model.OrderCount;
import com.example.administrator.xiayidan_rider.feature.main.model.RiderStatus;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.MainContract;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.MainPresenter;
import com.example.administrator.xiayidan_rider.feature.ordercalc.view.OdercalcActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.ModifypasswordActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.SettingPasswordActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.UsercoreActivity;
import com.example.administrator.xiayidan_rider.utils.base.BaseDialogFragment;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.GlideUtils;
import com.maitianer.kisstools.utils.MsgToastUtil;
import com.maitianer.roundimageview.RoundImageView;

import java.util.Map;

import org.json.JSONObject;

public class LeftDialogFragment extends BaseDialogFragment<MainPresenter> implements MainContract.View {

    @BindView(R.id.head_img)
    RoundImageView head_img;
    @BindView(R.id.text_name)
    TextView textname;
    @BindView(R.id.text_phone)
    TextView textphone;
    @BindView(R.id.setting_show)
    TextView settingshow;
    @BindView(R.id.select_imageview)
    ImageView selectimageview;
    @BindView(R.id.balance_my)
    LinearLayout balancemy;
    @BindView(R.id.password_change)
    LinearLayout password_change;
    /**
     * Set by the host through setHandler. riderstatusSuccess sends a message with what=100 to it,
     * so it must be assigned before any status change succeeds.
     */
    Handler handler;

    /**
     * Creates the fragment with an empty arguments Bundle. Nothing is passed in because initData
     * reads everything from the shared user model.
     */
    public static LeftDialogFragment newInstance() {
        LeftDialogFragment fragment = new LeftDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.START|Gravity.TOP);
        mWindow.setWindowAnimations(R.style.LeftDialog);
        mWindow.setLayout(mWidth * 2 / 3, mHeight);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @OnClick({R.id.menu_head, R.id.order_calc, R.id.balance_my, R.id.lock_gai, R.id.select_imageview,R.id.password_change})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.menu_head:
                if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    MsgToastUtil.MsgBox(getContext(),"请登录");
                    LoginActivity.startactivity(getContext());
                    return;
                }
                startActivity(new Intent(mActivity, UsercoreActivity.class));
                dismiss();
                break;
            case R.id.order_calc:
                if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    MsgToastUtil.MsgBox(getContext(),"请登录");
                    LoginActivity.startactivity(getContext());
                    return;
                }
                startActivity(new Intent(mActivity, OdercalcActivity.class));
                dismiss();
                break;
            case R.id.balance_my:
                if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    MsgToastUtil.MsgBox(getContext(),"请登录");
                    LoginActivity.startactivity(getContext());
                    return;
                }
                startActivity(new Intent(mActivity, AccountbalanceActivity.class));
                dismiss();
                break;
            case R.id.lock_gai:
                if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    MsgToastUtil.MsgBox(getContext(),"请登录");
                    LoginActivity.startactivity(getContext());
                    return;
                }
                startActivity(new Intent(mActivity,ModifypasswordActivity.class));
                dismiss();
                break;
            case R.id.password_change:
                // This row opens the password-setting screen without the token check and without
                // dismissing the menu.
                startActivity(new Intent(mActivity,SettingPasswordActivity.class));
                break;
            case R.id.select_imageview:
                if (MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    MsgToastUtil.MsgBox(getContext(),"请登录");
                    LoginActivity.startactivity(getContext());
                    return;
                }
                // Selected means the rider is currently online, so a tap requests the opposite
                // state. The switch and label are not changed here but only in riderstatusSuccess,
                // once the server answers.
                if (selectimageview.isSelected()) {
                    // Each request starts from the default token-bearing parameter map and adds
                    // only the action key.
                    Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("action", "offline");
                    mvpPresenter.riderstatus(params);
                } else {
                    Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("action", "online");
                    mvpPresenter.riderstatus(params);
                }
                break;
        }
    }
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_left_dialog;
    }

    @Override
    protected void initData() {
        GlideUtils.loadImgFromUrl(mActivity, MyApplication.getInstance().getUserModel().getAvatarUrl(),head_img);
        textname.setText(MyApplication.getInstance().getUserModel().getRealName());
        String phone= MyApplication.getInstance().getUserModel().getCellphone();
        // A number longer than 8 characters has positions 3 to 6 replaced with four asterisks:
        // 13812345678 becomes 138****5678 and 123456789 becomes 123****89. A shorter number, or
        // null, is shown unchanged.
        if (phone!=null && phone.length()>8) {
            // mask the middle digits of the phone number
            StringBuilder stringBuilder = new StringBuilder(phone);
            stringBuilder.replace(3, 7, "****");
            textphone.setText(stringBuilder.toString());
        }else {
            textphone.setText(phone);
        }
        // Online status 1 means working. Any other value, including the 2 stored by
        // riderstatusSuccess, shows the resting label with the switch unselected.
        if (MyApplication.getInstance().getUserModel().getOnlineStatus() == 1) {
            settingshow.setText("工作中");
            selectimageview.setSelected(true);
        } else {
            settingshow.setText("休息中");
            selectimageview.setSelected(false);
        }
        // Riders whose type is the string "1" have the balance and password-change rows hidden.
        // Any other type, or null, keeps both rows visible.
        if (MyApplication.getInstance().getUserModel().getRiderType()!=null&&"1".equals( MyApplication.getInstance().getUserModel().getRiderType())){
            balancemy.setVisibility(View.GONE);
            password_change.setVisibility(View.GONE);
        }
        super.initData();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void riderstatusSuccess(HttpResult<RiderStatus> result) {
        if (result.getData().getStatus().equals("online")) {
            MyApplication.getInstance().getUserModel().setOnlineStatus(1);
            settingshow.setText("工作中");
            selectimageview.setSelected(true);
        } else {
            MyApplication.getInstance().getUserModel().setOnlineStatus(2);
            settingshow.setText("休息中");
            selectimageview.setSelected(false);
        }
        Message message = new Message();
        message.what = 100;
        handler.sendMessage(message);
    }

    @Override
    public void riderstatusFail(int code, String errMessage) {
        MsgToastUtil.MsgBox(getContext(),errMessage);
    }

    /**
     * The remaining MainContract.View callbacks do nothing here, since this menu issues only the
     * rider status request.
     */
    @Override
    public void countOrderSuccess(HttpResult<OrderCount> result) {
    }

    @Override
    public void countOrderFail(int code, String errMessage) {
    }

    @Override
    public void detailSuccess(HttpResult<UserModel> result) {
    }

    @Override
    public void detailFail(int code, String errMessage) {
    }

    @Override
    public void deviceTokensSuccess(HttpResult<JSONObject> result) {
    }

    @Override
    public void deviceTokensFail(int code, String errMessage) {
    }

    @Override
    public void riderapplySuccess(HttpResult<JSONObject> result) {
    }

    @Override
    public void riderapplyFail(int code, String errMessage) {
    }

}
