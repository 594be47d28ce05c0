/*
 * Drives the rider's main screen. onCreate builds three order-list pages in a ViewPager kept in
 * step with a tab bar, then asks the presenter for the rider's details, binds the device for push
 * and fetches order counts shown as tab badges. Presenter results return through the
 * MainContract.View callbacks, which update the UserModel shared through MyApplication and then
 * call setHeadView. setHeadView turns the online status into the header label and starts or stops
 * Baidu trace gathering. initTrace builds the trace client once, and its start callback begins
 * gathering. The left dialog signals through handler message 100 to refresh every page and the
 * header.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.login.model.UserModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.feature.main.model.OrderCount;
import com.example.administrator.xiayidan_rider.feature.main.model.RiderStatus;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.MainContract;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.MainPresenter;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.WaitforFragment;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.ExitEventBus;
import com.example.administrator.xiayidan_rider.utils.util.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.maitianer.kisstools.utils.MsgToastUtil;
import com.maitianer.kisstools.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hosts the three order-list pages, the rider's working/resting header and location tracking. The
 * latest instance is kept in the static instance field until it is destroyed.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements MainContract.View {

    /**
     * Set to this activity in onCreate and back to null in onDestroy, so anyone reading it must
     * handle null.
     */
    public static MainActivity instance;
    /**
     * Built in onCreate with this activity's handler; onclick rebuilds it the same way if it is
     * null.
     */
    private LeftDialogFragment fullDialogFragment;

    @BindView(R.id.viewpager)
    ViewPager vp;
    @BindView(R.id.top_view)
    LinearLayout top_view;
    @BindView(R.id.person_status)
    TextView personstatus;
    @BindView(R.id.commontablayout)
    CommonTabLayout commontablayout;
    private MyPagerAdapter adapter;
    /**
     * Index order 0, 1, 2 matches the tab positions, and the handler casts each entry to
     * WaitforFragment by that index.
     */
    private List<Fragment> fragments;

    /**
     * Starts at all zeros in onCreate and is updated in place by countOrderSuccess rather than
     * replaced.
     */
    public OrderCount orderCount;
    /**
     * Guards initTrace so the trace client and listener are created and started at most once per
     * activity.
     */
    private boolean inittrcessuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registered here so ExitEventBus posts can stop tracking; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        instance = this;
        MyApplication.getInstance().setHaveMainActivity(true);
        // With three pages, a limit of two means swiping between the outer pages never destroys
        // the third.
        vp.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        // Arguments 0, 1 and 2 line up with the three tab titles set below; the adapter serves
        // these same instances.
        fragments.add(WaitforFragment.newInstance(0));
        fragments.add(WaitforFragment.newInstance(1));
        fragments.add(WaitforFragment.newInstance(2));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        fullDialogFragment = LeftDialogFragment.newInstance();
        fullDialogFragment.setHandler(handler);

        // Asks for all listed permissions up front if MyApplication reports any are missing.
        getpermission();
        // Must be false before setHeadView can run, because setHeadView calls initTrace.
        inittrcessuccess = false;
        //获取用户详情
        if (NetworkHelper.checkNetWorkStatus()) {
            // Default params carry the token. On success, detailSuccess refreshes the user model,
            // rebinds the device and redraws the header.
            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
            mvpPresenter.detail(params);
        }
        //绑定设备信息
        autoUpDeviceInfo();

        // Status 0 leaves the header untouched until detail returns. Any other stored value draws
        // the label now, and status 1 also starts tracing.
        if (MyApplication.getInstance().getUserModel().getOnlineStatus() != 0) {
            setHeadView();
        }
        // Reset before getCount so countOrderSuccess has an object to write into.
        orderCount = new OrderCount(0, 0, 0);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("待配送"));
        mTabEntities.add(new TabEntity("待取件"));
        mTabEntities.add(new TabEntity("待完成"));
        commontablayout.setTabData(mTabEntities);
        // The two listeners keep tab bar and pager in step: each only moves the other, and
        // reselect and scroll events are ignored.
        commontablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                commontablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Badges come from countOrderSuccess once the server replies.
        getCount();
    }

    @Override
    protected void onDestroy() {
        // Clears the application flag, unregisters from EventBus and drops the static reference.
        // If initTrace ever ran, it also stops both the trace service and gathering with the same
        // listener.
        MyApplication.getInstance().setHaveMainActivity(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        instance = null;
        if (mTraceClient != null) {
            mTraceClient.stopTrace(mTrace, mTraceListener);
            mTraceClient.stopGather(mTraceListener);
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Serves the prebuilt fragments list by position, so the page count always equals the list
     * size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. At 0, the first press
     * is always more than 2000 ms later.
     */
    private long mkeyTime = 0;

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    /**
     * Both intervals are passed to setInterval only in initTrace, so changing them affects only a
     * client created afterwards.
     */
    int gatherInterval = 5;//采集周期（单位为秒）
    int packInterval = 10;//打包回传周期（单位为秒）

    /**
     * Binds the device only when both access token and rider id are non-empty and the network is
     * up; otherwise it returns without a message. Runs from onCreate and again from detailSuccess.
     */
    public void autoUpDeviceInfo() {
        if (MyApplication.getInstance().getUserModel().getAccessToken() != null
                && MyApplication.getInstance().getUserModel().getAccessToken().length() > 0
                && MyApplication.getInstance().getUserModel().getRiderId() != null
                && MyApplication.getInstance().getUserModel().getRiderId().length() > 0) {

            // 自动绑定设备信息
            Log.v("action bind", "开始绑定");
            //检测网络
            if (!NetworkHelper.checkNetWorkStatus()) {
                return;
            }
            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
            params.put("deviceType", "android");
            // Prefers the registration id stored on the user model and falls back to JPush's own
            // id for this device.
            if (MyApplication.getInstance().getUserModel().getRegistrationId() != null
                    && MyApplication.getInstance().getUserModel().getRegistrationId().length() > 0) {
                params.put("jRegistrationId", MyApplication.getInstance().getUserModel().getRegistrationId());
            } else {
                params.put("jRegistrationId", JPushInterface.getRegistrationID(mActivity));
            }
            params.put("riderId", MyApplication.getInstance().getUserModel().getRiderId());
            params.put("osVersion", Build.VERSION.RELEASE);
            params.put("deviceName", Build.MODEL);
            // The outcome is only logged by deviceTokensSuccess and deviceTokensFail.
            mvpPresenter.deviceTokens(params);
        }
    }

    @Override
    public void deviceTokensSuccess(HttpResult<JSONObject> result) {
        Log.v("--MainActivity jupsh", "Success");
    }

    @Override
    public void deviceTokensFail(int status, String message) {
        Log.v("--MainActivity jupsh", "fail");
    }

    /**
     * Status 1 shows the working label, calls startGather on an existing client and calls
     * initTrace. Any other value, including 0, shows resting and stops gathering. On the first
     * working call the client is still null, so gathering starts from initTrace's start callback
     * instead.
     */
    public void setHeadView() {
        if (MyApplication.getInstance().getUserModel().getOnlineStatus() == 1) {
            personstatus.setText("工作中");
            if (mTraceClient != null)
                mTraceClient.startGather(mTraceListener);
            initTrace(MyApplication.getInstance().getUserModel().getRiderId());

        } else {
            personstatus.setText("休息中");
            if (mTraceClient != null)
                mTraceClient.stopGather(mTraceListener);
        }
    }

    /**
     * Copies the server data into the shared user model before the binding and header steps, since
     * both read from it.
     */
    @Override
    public void detailSuccess(HttpResult<UserModel> result) {
        MyApplication.getInstance().getUserModel().initWithUserModel(result.getData());
        autoUpDeviceInfo();
        setHeadView();
    }

    /**
     * Shows the server message and opens login only when no access token is stored; with a token
     * the screen stays as it is.
     */
    @Override
    public void detailFail(int status, String message) {
        toastShow(message);
        if (TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getAccessToken()))
            LoginActivity.startactivity(mActivity);
    }

    /**
     * Creates a zero count if the field is null, so callers never receive null.
     */
    public OrderCount getOrderCount() {
        if (orderCount == null) {
            orderCount = new OrderCount(0, 0, 0);
        }
        return orderCount;
    }

    public void getCount() {
        Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
        mvpPresenter.countOrder(params);
    }

    /**
     * Copies all three counts into orderCount. Then each tab shows a badge with its count when it
     * is positive and hides it otherwise: wait 3 and picking 0 put a 3 on tab 0 and no badge on
     * tab 1.
     */
    @Override
    public void countOrderSuccess(HttpResult<OrderCount> result) {
        orderCount.setWait(result.getData().getWait());
        orderCount.setPicking(result.getData().getPicking());
        orderCount.setDelivering(result.getData().getDelivering());

        if (result.getData().getWait() > 0) {
            commontablayout.showMsg(0, result.getData().getWait());
            // The margin is dp2px(3); at density 2.0 that is (int)(6.5) = 6 px.
            commontablayout.setMsgMargin(0, 0, dp2px(3));
        } else
            commontablayout.hideMsg(0);

        if (result.getData().getPicking() > 0) {
            commontablayout.showMsg(1, result.getData().getPicking());
            commontablayout.setMsgMargin(1, 0, dp2px(3));
        } else commontablayout.hideMsg(1);
        if (result.getData().getDelivering() > 0) {
            commontablayout.showMsg(2, result.getData().getDelivering());
            commontablayout.setMsgMargin(2, 0, dp2px(3));
        } else commontablayout.hideMsg(2);

    }

    @Override
    public void countOrderFail(int status, String message) {
        toastShow(message);
    }

    /**
     * Shows the left dialog only when the network is up; with no network the tap does nothing.
     */
    @OnClick(R.id.person_accout)
    public void onclick() {
        if (fullDialogFragment == null) {
            fullDialogFragment = LeftDialogFragment.newInstance();
            fullDialogFragment.setHandler(handler);
        }
        if (NetworkHelper.checkNetWorkStatus())
            fullDialogFragment.show(getSupportFragmentManager(), "LeftDialogFragment");

    }

    /**
     * With a stored token and a network, asks for confirmation and sends riderapply only on the
     * positive button. With no network it shows a toast; with no token it opens login.
     */
    @OnClick(R.id.request_order)
    public void request_order() {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserModel().getAccessToken())) {
            //检测网络
            if (!NetworkHelper.checkNetWorkStatus()) {
                toastShow("没有网络，不可操作");
                return;
            }
            new MaterialDialog.Builder(mActivity)
                    .title("提示")
                    .content("您是否要申请订单？")
                    .positiveText("确定").positiveColor(0xFF0096FF)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
                            mvpPresenter.riderapply(params);
                        }
                    }).negativeText("取消").negativeColor(0xFF0096FF)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            toastShow("登录已失效");
            LoginActivity.startactivity(mActivity);
        }

    }

    @Override
    public void riderapplySuccess(HttpResult<JSONObject> result) {
        toastShow("操作成功！");
    }

    @Override
    public void riderapplyFail(int status, String message) {
        toastShow(message);
    }

    /**
     * Only the exact string "online" maps to status 1 (working); anything else maps to 2
     * (resting). setHeadView then starts or stops tracing to match.
     */
    @Override
    public void riderstatusSuccess(HttpResult<RiderStatus> result) {
        if (result.getData().getStatus().equals("online")) {
            //工作中
            MyApplication.getInstance().getUserModel().setOnlineStatus(1);
        } else {
            //休息中
            MyApplication.getInstance().getUserModel().setOnlineStatus(2);
        }
        setHeadView();
    }

    @Override
    public void riderstatusFail(int status, String message) {
        toastShow(message);
    }

    /**
     * Requested together in getpermission with request code 321.
     */
    private String[] permissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE
    };

    public void getpermission() {
        if (!MyApplication.getInstance().checkSelfPermission(permissions))
            ActivityCompat.requestPermissions(this, permissions, 321);
    }


    /**
     * Created during activity construction, so it runs on the main looper. It is passed to the
     * left dialog. Message 100 hides all badges unless the rider is working, refreshes each of the
     * three pages and redraws the header; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (MyApplication.getInstance().getUserModel().getOnlineStatus() != 1) {
                    commontablayout.hideMsg(0);
                    commontablayout.hideMsg(1);
                    commontablayout.hideMsg(2);
                }
                ((WaitforFragment) fragments.get(0)).FragmentRefreash();
                ((WaitforFragment) fragments.get(1)).FragmentRefreash();
                ((WaitforFragment) fragments.get(2)).FragmentRefreash();
                setHeadView();
            }
        }
    };

    /**
     * Starts this activity from any context with no extras.
     */
    public static void startactivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    //跟踪
    long serviceId = 203708;
    /**
     * Passed as the object-storage flag to the Trace constructor.
     */
    boolean isNeedObjectStorage = false;
    Trace mTrace;
    /**
     * Stays null until initTrace runs, which is why onDestroy, setHeadView and the EventBus
     * handler all check it.
     */
    LBSTraceClient mTraceClient;
    OnTraceListener mTraceListener;

    /**
     * Runs its body only on the first call. Later calls return at once, even with a different
     * rider id.
     */
    private void initTrace(String riderId) {
        if (!inittrcessuccess) {
            inittrcessuccess = true;
            // riderId is passed as the entity name of the trace within serviceId.
            mTrace = new Trace(serviceId, riderId, isNeedObjectStorage);
            Log.v("RiderId====", riderId);
            // Built from the application context rather than the activity.
            mTraceClient = new LBSTraceClient(getApplicationContext());
            mTraceClient.setInterval(gatherInterval, packInterval);
            /**
             * 轨迹服务监听器
             */
            mTraceListener = new OnTraceListener() {

                /**  绑定服务回调接口
                 * @param errorNo  状态码
                 * @param message  消息
                 */
                @Override
                public void onBindServiceCallback(int errorNo, String message) {
                    System.out.println("----------------------------onBindServiceCallback-----" + message);
                }

                /**  开启服务回调接口，成功（状态码为0）后开始采集
                 * @param errorNo  状态码
                 * @param message  消息
                 */
                @Override
                public void onStartTraceCallback(int errorNo, String message) {
                    if (errorNo == 0) {
                        mTraceClient.startGather(mTraceListener);
                    }
                    System.out.println("----------------------------onStartTraceCallback-----" + message);
                }

                /** 停止服务回调接口
                 * @param errorNo  状态码
                 * @param message  消息
                 */
                @Override
                public void onStopTraceCallback(int errorNo, String message) {
                    System.out.println("----------------------------onStopTraceCallback-----" + message);
                }

                /** 开启采集回调接口
                 * @param errorNo  状态码
                 * @param message  消息
                 */
                @Override
                public void onStartGatherCallback(int errorNo, String message) {
                    System.out.println("----------------------------onStartGatherCallback-----" + message);
                }

                /** 停止采集回调接口
                 * @param errorNo  状态码
                 * @param message  消息
                 */
                @Override
                public void onStopGatherCallback(int errorNo, String message) {
                    System.out.println("----------------------------onStopGatherCallback-----" + message);
                }

                /** 推送回调接口
                 *
                 * @param messageNo 消息编号
                 * @param message   消息内容
                 */
                @Override
                public void onPushCallback(byte messageNo, PushMessage message) {
                }

                @Override
                public void onInitBOSCallback(int errorNo, String message) {
                    System.out.println("----------------------------onInitBOSCallback-----" + message);
                }
            };

            // Gathering begins only when onStartTraceCallback reports error code 0.
            mTraceClient.startTrace(mTrace, mTraceListener);
        }
    }

    /**
     * A back press more than 2000 ms after the last hint shows the hint and records the time; a
     * press within 2000 ms calls MyApplication.exit. For example, presses at t=10000 and t=11500:
     * the first shows the hint (10000 - 0 > 2000), the second exits (1500 ≤ 2000). Both cases
     * consume the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                MsgToastUtil.MsgBox(this, "再按一次退出程序");
            } else {
                MyApplication.getInstance().exit();
                return true;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dp at
     * density 1.5 gives (int)(5.0) = 5.
     */
    protected int dp2px(float dp) {
        float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Runs on the main thread when an ExitEventBus is posted. It stops only the trace service and
     * leaves gathering and the static instance as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(ExitEventBus bus) {
        // 未开启轨迹服务时无需停止
        if (mTraceClient != null)
            mTraceClient.stopTrace(mTrace, mTraceListener);
    }
}
