/*
 * Shows one tab of the rider's order list, chosen by the "type" argument (0 sends orderSort
 * "wait", 1 "picking", 2 "delivering"), and loads it in pages of 20 through the presenter's
 * getwait. getNewData restarts at page 1 and getMoreData advances pageNumber, and waitSuccess and
 * waitFail read that shared counter to decide between replacing, appending or rolling back. Row
 * buttons in the adapter post Messages to handler; grab, pickup and finish requests go to the
 * presenter, and their success callbacks remove the row and ask MainActivity to recount. EventBus
 * statuses and the local "refreshOrder" broadcast make the tab reload. EventBus registration
 * happens in onCreateView and the broadcast receiver is registered in onViewCreated; onDestroyView
 * undoes both.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.BaiduActivity;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.example.administrator.xiayidan_rider.feature.main.adapter.BillDetailAdapterV2;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.base.MvpFragment;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.example.administrator.xiayidan_rider.utils.util.MessageEventBus;
import com.example.administrator.xiayidan_rider.utils.weidge.CustomDialog;
import com.example.administrator.xiayidan_rider.utils.weidge.CustomItemAnimator;
import com.example.administrator.xiayidan_rider.utils.weidge.CustomSecondItemAnimator;
import com.maitianer.kisstools.utils.NetworkHelper;
import com.orhanobut.logger.Logger;

import io.github.quatenex.countdown.CountDownTask;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WaitforFragment extends MvpFragment<WaitforPresenter> implements WaitforContract.View,
        CustomDialog.CustomDialogClickListener {

    /**
     * Checked before the dial actions in handler cases 1 and 2; 321 is the request code used when
     * the permission is missing.
     */
    private String[] permissions = {Manifest.permission.CALL_PHONE};
    /**
     * Built in onViewCreated and shown by handler case 11; its buttons call back into cancel() and
     * confirm() on this fragment.
     */
    private CustomDialog customDialog;

    /**
     * Puts type in the fragment arguments so it survives recreation; onViewCreated reads it back
     * with 0 as the default.
     */
    public static WaitforFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        WaitforFragment fragment = new WaitforFragment();
        fragment.setArguments(bundle);


        return fragment;
    }

    @BindView(R.id.pull_refresh_view)
    SwipeRefreshLayout pull_refreshview;
    @BindView(R.id.main_listview)
    RecyclerView mainlistview;
    @BindView(R.id.error_msg)
    LinearLayout errormsg;
    @BindView(R.id.head_text)
    TextView headtext;
    @BindView(R.id.bottom_text)
    TextView bottomtext;
    @BindView(R.id.head_img)
    ImageView headimg;


    /**
     * Becomes 1 in getNewData and grows by one in getMoreData; waitFail steps it back for pages
     * above 1, and waitSuccess treats 1 as "replace the list".
     */
    int pageNumber;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    CountDownTask mCountDownTask;

    @Override
    public void onResume() {
        super.onResume();
        mCountDownTask = CountDownTask.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers on every view creation; onDestroyView unregisters, so each view holds exactly
        // one registration.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_waitfor, container, false);
    }

    /**
     * Recomputed on each load-more request by comparing MainActivity's count for this tab with the
     * rows already loaded.
     */
    private boolean isLastPage;
    private BillDetailAdapterV2 adapter;

    int type;
    private MaterialDialog mDialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        customDialog = new CustomDialog(getContext(), "确认接单?");
        customDialog.setCanceledOnTouchOutside(true);
        customDialog.setCustomDialogClickListener(this);

        // Only tab 0 acts on this broadcast (see orderBroadcastReceiver); the receiver is removed
        // in onDestroyView.
        LocalBroadcastManager.getInstance(mActivity)
                .registerReceiver(orderBroadcastReceiver, new IntentFilter("refreshOrder"));
        type = getArguments().getInt("type", 0);
        // -1 means no row is awaiting an action result yet.
        position_option = -1;
        mDialog = new MaterialDialog.Builder(mActivity)
                .title("提示").content("正在加载").progress(true, 0).build();

        // The adapter receives the handler and posts row actions to it, with the row index in
        // arg1.
        adapter = new BillDetailAdapterV2(type, handler);
        // Catches any exception thrown by the base layout pass and prints it, so a failing layout
        // does not propagate out of the RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mainlistview.setLayoutManager(linearLayoutManager);
        // Asks for the next page when the list is scrolled to within 5 rows of its end.
        adapter.setPreLoadNumber(5);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: wait count 20 with 20 rows loaded makes this the last page, so the
                // footer ends; wait count 45 with 20 rows calls getMoreData for page 2. A type
                // outside 0 to 2 always loads more.
                if (type == 0 && MainActivity.instance.getOrderCount().getWait() <= adapter.getData().size()) { //待接单
                    isLastPage = true;
                } else if (type == 1 && MainActivity.instance.getOrderCount().getPicking() <= adapter.getData().size()) {
                    isLastPage = true;
                } else if (type == 2 && MainActivity.instance.getOrderCount().getDelivering() <= adapter.getData().size()) {
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }

                if (isLastPage) {
                    toastShow("没有更多数据了");
                    adapter.loadMoreEnd();
                } else {
                    getMoreData();
                }
            }
        }, mainlistview);
        // Only tabs 0 and 1 get custom animators; tab 2 keeps the RecyclerView default.
        if (type == 0) {
            mainlistview.setItemAnimator(new CustomItemAnimator());
        } else if (type == 1) {
            mainlistview.setItemAnimator(new CustomSecondItemAnimator());
        }
        mainlistview.setAdapter(adapter);

        pull_refreshview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Logger.d("onRefresh");
                getNewData();
            }
        });

        // Without a network the first load is skipped and the offline panel is shown instead.
        if (!NetworkHelper.checkNetWorkStatus()) {
            showErrorMessage(1);
        } else {
            getNewData();
        }
    }

    /**
     * The parameter hides the type field. 1 is offline, 2 uses the location image, 3 is no orders
     * and 4 is resting; any other value shows the panel with whatever text it had before.
     */
    public void showErrorMessage(int type) {
        pull_refreshview.setRefreshing(false);
        errormsg.setVisibility(View.VISIBLE);
        if (type == 1) {
            headtext.setText(R.string.bg_text4);
            bottomtext.setText(R.string.bg_text5);
            headimg.setBackgroundResource(R.drawable.blank_offline);
        } else if (type == 2) {
            headtext.setText(R.string.bg_text6);
            bottomtext.setText(R.string.bg_text7);
            headimg.setBackgroundResource(R.drawable.blank_location);
        } else if (type == 3) { //暂无新单
            headtext.setText(R.string.bg_text2);
            bottomtext.setText(R.string.bg_text8);
            headimg.setBackgroundResource(R.drawable.blank_noorder);
        } else if (type == 4) { //休息
            headtext.setText(R.string.bg_text0);
            bottomtext.setText(R.string.bg_text1);
            headimg.setBackgroundResource(R.drawable.blank_rest);
        }
    }

    public void hideErrorMessage() {
        errormsg.setVisibility(View.GONE);
    }

    @Override
    protected WaitforPresenter createPresenter() {
        return new WaitforPresenter(this);
    }

    /**
     * Tapping the error panel retries the first page, or shows the offline panel again.
     */
    @OnClick(R.id.error_msg)
    public void Error_msg() {
        if (!NetworkHelper.checkNetWorkStatus()) {
            showErrorMessage(1);
        } else {
            getNewData();
        }
    }

    /**
     * The spinner starts before checkIsWork so that a resting rider's early return can stop it
     * there.
     */
    public void getNewData() {
        pull_refreshview.setRefreshing(true);
        if (!checkIsWork()) {
            return;
        }
        // Clears the flag so a reload is not treated as already exhausted.
        isLastPage = false;
        hideErrorMessage();
        if (!NetworkHelper.checkNetWorkStatus()) {
            showErrorMessage(1);
        } else {
            pageNumber = 1;
            // A type outside 0 to 2 sends no orderSort at all.
            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
            if (type == 0) {
                params.put("orderSort", "wait");
            } else if (type == 1) {
                params.put("orderSort", "picking");
            } else if (type == 2) {
                params.put("orderSort", "delivering");
            }
            params.put("pageNumber", "" + pageNumber);
            params.put("pageSize", "20");
            mvpPresenter.getwait(params);
        }
    }

    /**
     * Online status 2 empties the list, shows the resting panel and stops the spinner; any other
     * status allows loading.
     */
    private boolean checkIsWork() {
        if (MyApplication.getInstance().getUserModel().getOnlineStatus() == 2) {
            adapter.setNewData(new ArrayList<BillDetail.WaitBill>());
            showErrorMessage(4);
            pull_refreshview.setRefreshing(false);
            return false;
        }
        return true;
    }

    /**
     * Unlike getNewData this skips the online check, and without a network it only toasts and
     * leaves pageNumber untouched.
     */
    public void getMoreData() {
        hideErrorMessage();
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("暂无网络");
        } else {
            // Incremented before the request; waitFail undoes it so the next load-more asks for
            // the same page.
            pageNumber++;
            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
            if (type == 0) {
                params.put("orderSort", "wait");
            } else if (type == 1) {
                params.put("orderSort", "picking");
            } else if (type == 2) {
                params.put("orderSort", "delivering");
            }
            params.put("pageNumber", "" + pageNumber);
            params.put("pageSize", "20");
            mvpPresenter.getwait(params);
        }
    }


    /**
     * Page 1 replaces the rows and later pages append them. A page of exactly 20 rows keeps
     * load-more open, while fewer, say 13, ends it.
     */
    @Override
    public void waitSuccess(BillDetail result) {
        if (pull_refreshview.isRefreshing()) {
            pull_refreshview.setRefreshing(false);
        }
        if (result != null && result.getData() != null) {
            // An empty first page returns early, so notifyMain is not called on this path.
            if (pageNumber == 1 && result.getData().isEmpty()) {
                // Passing true hides the load-more footer as well as ending it.
                adapter.loadMoreEnd(true);
                showErrorMessage(3);
                return;
            }
            if (pageNumber == 1) {
                Logger.d(result.toString());
                adapter.setNewData(result.getData());
                if (result.getData().size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.addData(result.getData());
                if (result.getData().size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A null result ends paging; the no-orders panel appears only when it was the first
            // page.
            adapter.loadMoreEnd(true);
            if (pageNumber == 1) {
                showErrorMessage(3);
            }
        }
        notifyMain();
    }

    /**
     * Only tab 0 shows the failure message. The other tabs just stop loading. A failed later page
     * is asked for again by the next load-more.
     */
    @Override
    public void waitFail(int code, String msg) {
        if (pageNumber > 1) {
            pageNumber--;
        }
        pull_refreshview.setRefreshing(false);
        // Puts the footer into its failed state instead of leaving it loading.
        adapter.loadMoreFail();
        if (type == 0) {
            toastShow(msg);
        }
    }

    @Override
    public void ordersgrabSuccess(HttpResult<JSONObject> result) {
        if (result.getStatus() == 1) {
            // Removes the acted-on row in place, or reloads everything when its order is no
            // longer listed.
            // After a grab, event 16 is posted, which makes tabs 1 and 2 reload.
            position_option = adapter.getData().indexOf(order_option);
            if (position_option >= 0 && adapter.getData().size() > 0) {
                adapter.remove(position_option);
                Log.v("remove", "" + position_option);
                toastShow("接单成功");
                notifyMain();
                if (adapter.getData().size() == 0) {
                    showNoData();
                }
            } else {
                getNewData();
            }

            EventBus.getDefault().post(new MessageEventBus(16, "1"));
        } else {
            // A status other than 1 leaves the list unchanged and shows the server's message.
            toastShow(result.getMsg());
        }
    }

    @Override
    public void ordersgrabFail(int code, String msg) {
        toastShow(msg);
    }

    @Override
    public void orderspickupSuccess(HttpResult<JSONObject> result) {
        if (result.getStatus() == 1) {
            position_option = adapter.getData().indexOf(order_option);
            if (position_option >= 0 && adapter.getData().size() > 0) {
                adapter.remove(position_option);
                Log.v("remove", "" + position_option);
                toastShow("取件成功");
                notifyMain();
                if (adapter.getData().size() == 0) {
                    showNoData();
                }
            } else {
                getNewData();
            }
            // Status 32 is handled only by tab 2, which reloads to show the picked-up order.
            EventBus.getDefault().post(new MessageEventBus(32, "1"));
        } else {
            toastShow(result.getMsg());
        }
    }

    @Override
    public void orderspickupFail(int code, String msg) {
        toastShow(msg);
    }

    /**
     * Same row removal as grab and pickup, but no event is posted, so no other tab reloads.
     */
    @Override
    public void ordersfinishSuccess(HttpResult<JSONObject> result) {
        if (result.getStatus() == 1) {
            position_option = adapter.getData().indexOf(order_option);
            if (position_option >= 0 && adapter.getData().size() > 0) {
                adapter.remove(position_option);
                Log.v("remove", "" + position_option);
                toastShow("订单完成");
                notifyMain();
                if (adapter.getData().size() == 0) {
                    showNoData();
                }
            } else {
                getNewData();
            }
        } else {
            toastShow(result.getMsg());
        }
    }

    /**
     * The timer fires on a new thread and the panel is shown on the main thread, 600 ms after the
     * last row is removed.
     */
    private void showNoData() {
        Observable.timer(600, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showErrorMessage(3);
                    }
                });
    }

    @Override
    public void ordersfinishFail(int code, String msg) {
        toastShow(msg);
    }

    /**
     * Refusal always reloads the first page instead of removing the row from position_option.
     */
    @Override
    public void refuseSuccess(HttpResult<JSONObject> result) {
        getNewData();
    }

    @Override
    public void refuseFail(int code, String msg) {
        toashdisplay(msg);
        System.out.println("----------------------------fail 1");
    }

    public void toashdisplay(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * MainActivity's static instance must exist; the load-more check reads its totals back through
     * getOrderCount.
     */
    public void notifyMain() {
        MainActivity.instance.getCount();
    }

    /**
     * Empty: the presenter's progress hooks have no visible effect in this tab.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Row index of the pending action. It is set by handler cases 11-14, and cases 11-13 keep the
     * row's order in order_option, which confirm() grabs. The success callbacks look that order up
     * again, as a reload meanwhile may have moved it; -1, also when it is gone, makes a successful
     * action reload the list instead of removing a row.
     */
    private int position_option;
    /**
     * Null until case 11, 12 or 13 runs; confirm() dereferences it, and is only reached after case
     * 11 has set it.
     */
    private BillDetail.WaitBill order_option;
    // Handles item actions posted by the adapter; arg1 is the item position.
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Reused by cases 0 to 2; case 10 declares its own local intent instead.
        private Intent intent;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = msg.arg1;
            switch (msg.what) {
                // Opens the detail screen with this tab's type and the tapped order.
                case 0:
                    intent = new Intent(getContext(), OrderbillDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putSerializable("model", adapter.getData().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // Dials the order's "from" number when the permission is held; otherwise it only
                // requests the permission and does not dial.
                case 1:
                    if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                    } else {
                        intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + adapter.getData().get(position).getFromCellphone()));
                        startActivity(intent);
                    }
                    break;
                // Same as case 1 but with the order's "to" number.
                case 2:
                    if (!MyApplication.getInstance().checkSelfPermission(permissions)) {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 321);
                    } else {
                        intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + adapter.getData().get(position).getToCellphone()));
                        startActivity(intent);
                    }
                    break;
                // Refusal sends the request right away with no confirmation, and keeps no
                // order_option.
                case 14:
                    position_option = position;
                    Map<String, String> maprefuse = MyApplication.getInstance().getDefaultParamsUseToken();
                    maprefuse.put("orderId", adapter.getData().get(position).getOrderId());
                    mvpPresenter.refuse(maprefuse);
                    break;
                case 12:
                    position_option = position;
                    order_option = adapter.getData().get(position);
                    Map<String, String> map = MyApplication.getInstance().getDefaultParamsUseToken();
                    map.put("orderId", adapter.getData().get(position).getOrderId());
                    mvpPresenter.orderspickup(map);
                    break;
                case 13:
                    position_option = position;
                    order_option = adapter.getData().get(position);
                    Map<String, String> map_finish = MyApplication.getInstance().getDefaultParamsUseToken();
                    map_finish.put("orderId", adapter.getData().get(position).getOrderId());
                    mvpPresenter.ordersfinish(map_finish);
                    break;
                // Only records the order and shows the confirmation dialog; the grab request is
                // sent from confirm().
                case 11:
                    position_option = position;
                    order_option = adapter.getData().get(position);
                    customDialog.show();
                    customDialog.setTitle("确认接单?");
                    break;

                // Opens BaiduActivity with the tapped order.
                case 10:
                    BillDetail.WaitBill m = adapter.getData().get(position);
                    Intent intent = new Intent(mActivity, BaiduActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("model", m);
                    intent.putExtras(b);
                    startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Only tab 0 reloads on the broadcast; other tabs just log it.
     */
    private final BroadcastReceiver orderBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (type == 0) {
                if (!NetworkHelper.checkNetWorkStatus()) {
                    showErrorMessage(1);
                } else {
                    getNewData();
                }
            }
            System.out.println("----------------------收到广播信息");
        }
    };

    /**
     * Runs on the main thread, so the reload can touch views. Tab 0 reloads on 2 or 100, tab 1 on
     * 2, 4 or 16, and tab 2 on 4, 8, 16 or 32. For 101, tab 0 refuses the order whose id is the
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEventBus busModel) {
        System.out.println("aaaaaaaaaa------" + busModel.getStatus() + "----" + busModel.getMessage());
        if (type == 0 && (busModel.getStatus() == 2 ||
                busModel.getStatus() == 100)) {

            getNewData();
            System.out.println("---------------------------==" + type + "----" + busModel.getMessage());

        } else if (type == 1 && (busModel.getStatus() == 2 ||
                busModel.getStatus() == 4 ||
                busModel.getStatus() == 16)) {
            System.out.println("---------------------------==" + type + "----" + busModel.getMessage());
            getNewData();
        } else if (type == 2 && (busModel.getStatus() == 4 ||
                busModel.getStatus() == 8
                || busModel.getStatus() == 16 ||
                busModel.getStatus() == 32)) {
            System.out.println("---------------------------==" + type + "----" + busModel.getMessage());
            getNewData();
        } else if (type == 0 && (busModel.getStatus() == 101)) {
            Map<String, String> mapx = MyApplication.getInstance().getDefaultParamsUseToken();
            mapx.put("orderId", busModel.getMessage());
            mvpPresenter.refuse(mapx);
        }
    }


    // Reloads while the rider is online, otherwise shows the resting state.
    public void FragmentRefreash() {
        // Only status 1 reloads; any other shows the resting panel without clearing rows, unlike
        // checkIsWork, which clears only for status 2.
        if (MyApplication.getInstance().getUserModel().getOnlineStatus() == 1) {
            getNewData();
        } else {
            showErrorMessage(4);
        }
    }

    /**
     * Undoes the EventBus registration from onCreateView and the receiver registration from
     * onViewCreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (orderBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(orderBroadcastReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog built in onViewCreated.
        mDialog.dismiss();
    }

    @Override
    public void cancel() {
        // Closing without confirming sends nothing; position_option and order_option keep their
        // last values.
        customDialog.dismiss();
    }

    /**
     * Grabs the order recorded by case 11. Its success callback removes that order's row.
     */
    @Override
    public void confirm() {
        Map<String, String> map = MyApplication.getInstance().getDefaultParamsUseToken();
        map.put("orderId", order_option.getOrderId());
        mvpPresenter.ordersgrab(map);
        // The dialog closes as soon as the request is sent; the result arrives in
        // ordersgrabSuccess or ordersgrabFail.
        customDialog.dismiss();
    }
}
