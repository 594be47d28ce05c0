package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.BaiduActivity;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.MessageEventBus;
import com.example.administrator.xiayidan_rider.utils.weidge.CountdownView.CountdownView;
import com.maitianer.pulltorefreshview.PullToRefreshView;
import com.orhanobut.logger.Logger;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderbillDetailActivity extends MvpActivity<WaitforPresenter> implements WaitforContract.View, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
    @BindView(R.id.pull_refresh_view)
    PullToRefreshView pull_refreshview;
    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.shop_name)
    TextView shopname;
    @BindView(R.id.shop_adress)
    TextView shopadress;
    @BindView(R.id.user_name)
    TextView username;
    @BindView(R.id.user_adress)
    TextView useradress;
    @BindView(R.id.textview_jiedan)
    TextView textviewjiedan;
    @BindView(R.id.ll_bottom_button)
    LinearLayout ll_bottombutton;
    @BindView(R.id.order_number)
    TextView ordernumber;
    @BindView(R.id.order_getphone)
    TextView ordergetphone;
    @BindView(R.id.order_time)
    TextView ordertime;
    @BindView(R.id.order_shop_phone)
    TextView order_shopphone;
    @BindView(R.id.order_user_phone)
    TextView order_userphone;
    @BindView(R.id.order_detail)
    TextView orderdetail;
    @BindView(R.id.order_progress)
    TextView orderprogress;
    @BindView(R.id.textview_left)
    TextView textviewleft;
    @BindView(R.id.textview_right)
    TextView textviewright;
    @BindView(R.id.ll_bottom_jujue)
    LinearLayout ll_bottom_jujue;
    @BindView(R.id.jujue_left)
    TextView jujue_left;
    @BindView(R.id.jujue_right)
    CountdownView jujue_right;
    @BindView(R.id.item_juli_instance)
    TextView item_juliinstance;
    private int type;
    private BillDetail.WaitBill waitBill;
    private Bundle bundle;
    private String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderbill_detail);
        // Registered here and unregistered in onDestroy. onDestroy also runs after the early
        // finish() below, so registration and unregistration stay paired.
        EventBus.getDefault().register(this);
        titlename.setText("订单详情");
        titleright.setVisibility(View.GONE);
        type = 0;
        pull_refreshview.setOnFooterRefreshListener(this);
        pull_refreshview.setOnHeaderRefreshListener(this);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "type" extra reads as 0, the accept-pending layout.
            type = bundle.getInt("type");
            waitBill = (BillDetail.WaitBill) bundle.getSerializable("model");
            // initViewData dereferences waitBill throughout, so it runs only when the model is
            // present.
            if (waitBill != null) {
                initViewData();
            }
        } else {
            toastShow("数据异常");
            finish();
        }
    }

    @SuppressLint("SetTextI18n")
    private void initViewData() {
        // Type 0 shows the accept controls. Types 1 and 2 use the two-button bar, and only type 2
        // relabels those buttons, to contact the customer and confirm completion.
        if (type == 0) {
            ll_bottombutton.setVisibility(View.GONE);
            textviewjiedan.setVisibility(View.VISIBLE);
            ll_bottom_jujue.setVisibility(View.VISIBLE);
            textviewjiedan.setText("确认接单");
//            分配模式为1时，两分钟内可接单或拒绝
            if (waitBill.getAssignMode() == 1) {

                // The assign date is read as local wall-clock time in the device's default time
                // zone. A string in any other layout does not match this pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (waitBill.getAssignDate() != null && waitBill.getAssignDate().length() > 0) {
                    Date curDate = new Date(System.currentTimeMillis());
                    Date assignDate = sdf.parse(waitBill.getAssignDate(), new ParsePosition(0));

                    long elapsedTime = curDate.getTime() - assignDate.getTime();
                    // This is the remaining accept window in milliseconds: two minutes minus the
                    // time since assignment. An order assigned 30 s ago gives 120000 − 30000 =
                    // 90000, shown as a 90-second countdown.
                    int leaveTime = (int) (120000L - elapsedTime);
                    // The upper bound rejects assignment times at or after the device's current
                    // time. A device clock behind the server's therefore shows the order as
                    // expired rather than a countdown longer than two minutes.
                    if (leaveTime > 0 && leaveTime < 120000) {
                        textviewjiedan.setVisibility(View.GONE);
                        // Integer division drops the partial second: 90999 ms becomes 90.
                        jujue_right.setCountdownTime(leaveTime / 1000, "aa", "detail");
                        jujue_right.setTag("orderbill");

                    } else {
                        // Past the window, the accept label also serves as the expired notice. The
                        // textview_jiedan click checks that label, so the expired text also stops
                        // the grab request.
                        ll_bottom_jujue.setVisibility(View.GONE);
                        textviewjiedan.setText("订单已失效");
                    }
                } else {
                    ll_bottom_jujue.setVisibility(View.GONE);
                    textviewjiedan.setText("订单已失效");
                }
            } else {
                ll_bottom_jujue.setVisibility(View.GONE);
            }
        } else {
            textviewjiedan.setVisibility(View.GONE);
            if (type == 2) {
                textviewleft.setText("联系顾客");
                textviewright.setText("确认完成");
            }
        }
        shopname.setText(waitBill.getFromName());
        shopadress.setText(waitBill.getFromLocationName());
        username.setText(waitBill.getToName());
        useradress.setText(waitBill.getToLocationName());
        ordernumber.setText(waitBill.getOrderNum());
        ordergetphone.setText(waitBill.getTakeMealNumber());
        ordertime.setText(waitBill.getExpireDate());
        order_shopphone.setText(waitBill.getFromCellphone());
        order_userphone.setText(waitBill.getToCellphone());
        // One item shows its name. Several items show the first name plus the count, e.g. three
        // items as "<first>等3件商品".
        if (waitBill.getComList() != null && waitBill.getComList().size() > 0) {
            if (waitBill.getComList().size() == 1) {
                orderdetail.setText(waitBill.getComList().get(0).getCommodityName());
            } else {
                orderdetail.setText(waitBill.getComList().get(0).getCommodityName() + "等" + waitBill.getComList().size() + "件商品");
            }
        } else {
            orderdetail.setText("");
        }
        // Statuses outside 0–3 leave whatever text the layout holds.
        if (waitBill.getDeliveryStatus() == 0) {
            orderprogress.setText("未接单");
        } else if (waitBill.getDeliveryStatus() == 1) {
            orderprogress.setText("已接单");
        } else if (waitBill.getDeliveryStatus() == 2) {
            orderprogress.setText("已取件");
        } else if (waitBill.getDeliveryStatus() == 3) {
            orderprogress.setText("已送达");
        }
        if (waitBill.getDistance() != null && waitBill.getDistance().length() > 0) {
            // The distance string is shown as given with a unit appended: "1.2" becomes "1.2km".
            item_juliinstance.setText(waitBill.getDistance() + "km");
        } else {
            item_juliinstance.setText("");
        }
    }

    @Override
    protected WaitforPresenter createPresenter() {
        return new WaitforPresenter(this);
    }

    @OnClick({R.id.title_back, R.id.image_dingwei, R.id.textview_jiedan, R.id.textview_left, R.id.textview_right, R.id.order_shop_phone_go, R.id.order_user_phone_go, R.id.order_detail_show, R.id.order_progress_show, R.id.jujue_right, R.id.jujue_left})
    public void onclick(View view) {
        Map<String, String> params;
        switch (view.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.image_dingwei:
                Intent intent = new Intent(mActivity, BaiduActivity.class);
                // Replaces the field that held the launch extras; only the model is forwarded to
                // the map screen.
                bundle = new Bundle();
                bundle.putSerializable("model", waitBill);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.textview_jiedan://确认接单
                // Acts only while the label reads the accept text. initViewData swaps in the
                // expired text once the two-minute window has passed.
                if ("确认接单".equals(textviewjiedan.getText().toString())) {
                    params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("orderId", waitBill.getOrderId());
                    mvpPresenter.ordersgrab(params);
                }
                break;
            case R.id.textview_left:
                // Type 1 dials the shop and type 2 the customer; type 0 does nothing even with the
                // permission granted. Without the permission, this only asks for it, under request
                // code 321.
                if (MyApplication.getInstance().checkSelfPermission(permissions)) {
                    if (type == 1) {//联系商家
                        if (waitBill.getFromCellphone() != null) {
                            intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + waitBill.getFromCellphone());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    } else if (type == 2) {//联系顾客
                        if (waitBill.getToCellphone() != null) {
                            intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + waitBill.getToCellphone());
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(mActivity, permissions, 321);
                }
                break;
            case R.id.textview_right:
                if (type == 1) {//确认取件
                    params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("orderId", waitBill.getOrderId());
                    mvpPresenter.orderspickup(params);
                } else if (type == 2) {//确认完成订单
                    params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("orderId", waitBill.getOrderId());
                    mvpPresenter.ordersfinish(params);
                }
                break;
            case R.id.order_shop_phone_go://拨打商家电话
                // Unlike the customer button below, a missing shop number returns before the
                // permission check, so no permission prompt appears.
                if (waitBill.getFromCellphone() != null) {
                    if (MyApplication.getInstance().checkSelfPermission(permissions)) {
                        intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + waitBill.getFromCellphone());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(mActivity, permissions, 321);
                    }
                }
                break;
            case R.id.order_user_phone_go://拨打用户电话
                if (MyApplication.getInstance().checkSelfPermission(permissions)) {
                    if (waitBill.getToCellphone() != null) {
                        intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + waitBill.getToCellphone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                } else {
                    ActivityCompat.requestPermissions(mActivity, permissions, 321);
                }
                break;
            case R.id.order_detail_show:
                // The detail fragments open only when the signed-in user has a non-empty access
                // token.
                if (!MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    addFragment(OrderbillwithFoodFragment.newInstance(), getSupportFragmentManager());
                }
                break;
            case R.id.order_progress_show:
                if (!MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
                    addFragment(OrderbillwithProgressFragment.newInstance(), getSupportFragmentManager());
                }
                break;
            case R.id.jujue_right:
                // Accepting from the countdown is refused once the view's displayed text equals
                // the expired label. This check depends on that exact string.
                if (!"订单已失效".equals(jujue_right.getTextString())) {
                    params = MyApplication.getInstance().getDefaultParamsUseToken();
                    params.put("orderId", waitBill.getOrderId());
                    mvpPresenter.ordersgrab(params);
                } else {
                    toastShow("超时未接单");
                }
                break;
            case R.id.jujue_left:
                params = MyApplication.getInstance().getDefaultParamsUseToken();
                params.put("orderId", waitBill.getOrderId());
                mvpPresenter.refuse(params);
                break;
        }
    }

    /**
     * There is nothing to reload here; both pull directions end their refresh indicators at once.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        pull_refreshview.onFooterRefreshComplete();
        pull_refreshview.onHeaderRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        pull_refreshview.onFooterRefreshComplete();
        pull_refreshview.onHeaderRefreshComplete();
    }

    /**
     * Replaces the content of fragment_orderbill and adds it to the back stack under the
     * fragment's class name, so back returns to the order details. commitAllowingStateLoss lets
     * this run after state is saved, but the change may be dropped if the activity is recreated.
     */
    public void addFragment(Fragment f, FragmentManager manager) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", waitBill);
        f.setArguments(bundle);
        manager.beginTransaction().replace(R.id.fragment_orderbill, f, f.getClass().getSimpleName()).addToBackStack(f.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    @Override
    public void waitSuccess(BillDetail billDetail) {

    }

    @Override
    public void waitFail(int errorCode, String error) {

    }

    @Override
    public void ordersgrabSuccess(HttpResult<JSONObject> httpResult) {
        // Only status 1 counts as success. It notifies other screens through EventBus and closes
        // this one; any other status shows the server message and keeps the screen open.
        if (httpResult.getStatus() == 1) {
            toastShow("接单成功");
            EventBus.getDefault().post(new MessageEventBus(2, "1"));
            finish();
        } else {
            toastShow(httpResult.getMsg());
        }
    }

    @Override
    public void ordersgrabFail(int errorCode, String error) {
        toastShow(error);
    }

    @Override
    public void orderspickupSuccess(HttpResult<JSONObject> httpResult) {
        if (httpResult.getStatus() == 1) {
            toastShow("取件成功");
            EventBus.getDefault().post(new MessageEventBus(4, "1"));
            finish();
        } else {
            toastShow(httpResult.getMsg());
        }
    }

    @Override
    public void orderspickupFail(int errorCode, String error) {
        toastShow(error);
    }

    @Override
    public void ordersfinishSuccess(HttpResult<JSONObject> httpResult) {
        if (httpResult.getStatus() == 1) {
            toastShow("订单完成");
            EventBus.getDefault().post(new MessageEventBus(8, "1"));
            finish();
        } else {
            toastShow(httpResult.getMsg());
        }
    }

    @Override
    public void ordersfinishFail(int errorCode, String error) {
        toastShow(error);
    }

    @Override
    public void refuseSuccess(HttpResult<JSONObject> httpResult) {
        if (httpResult.getStatus() == 1) {
            toastShow("拒绝成功");
        } else {
            toastShow(httpResult.getMsg());
        }
        // Unlike the other results, the notice is posted and the screen closed whether or not the
        // refusal succeeded.
        EventBus.getDefault().post(new MessageEventBus(100, "1"));
        finish();
    }

    @Override
    public void refuseFail(int errorCode, String error) {
        toastShow(error);
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Delivered on the main thread, as the toast and finish() require. Status 102 closes this
     * screen; other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEventBus messageEventBus) {
        Logger.d("initViewData");
        if (messageEventBus.getStatus() == 102) {
            toastShow("订单已失效");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
