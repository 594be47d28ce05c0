/*
 * Shows a paged list of order detail entries, either finished or overtime, for a date range given
 * in the launching intent's extras. A pull on the header calls getNewData, which reloads from page
 * 1, and a pull on the footer calls getMoreData, which asks for the next page. Both build a
 * request map with pageSize 10 and send it through the presenter's orderDetail. The reply comes
 * back to orderDetailSuccess or orderDetailFail, which read the same pageNumber and lastpage that
 * the request methods set, so pageNumber must already name the requested page when a reply
 * arrives. The performance callbacks of the contract are left empty here.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.ordercalc.OdercalcContract;
import com.example.administrator.xiayidan_rider.feature.ordercalc.OdercalcPresenter;
import com.example.administrator.xiayidan_rider.feature.ordercalc.adapter.OrderAdapter;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrderDetailModel;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrdercalcModel;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.maitianer.kisstools.utils.NetworkHelper;
import com.maitianer.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the contract view for the presenter and as both refresh listeners of its own
 * pull-to-refresh view.
 */
public class Odercalc_detailActivity extends MvpActivity<OdercalcPresenter> implements OdercalcContract.View,
        PullToRefreshView.OnHeaderRefreshListener,PullToRefreshView.OnFooterRefreshListener {


    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.pull_refresh_view)
    PullToRefreshView pull_refreshview;
    @BindView(R.id.listview_odermingxi)
    ListView listviewodermingxi;
    /**
     * The adapter holds this same list instance, so rows change only by mutating it and then
     * calling notifyDataSetChanged.
     */
    private List<OrderDetailModel.Bean> list;
    private OrderAdapter adapter;
    private int type;//0表示完成 1表示超时
    /**
     * Sent unchanged with every page request; they default to "" when the extras lack them.
     */
    private String beginDate,endDate;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odercalc_detail);
        titlename.setText("订单明细");
        titleright.setVisibility(View.GONE);
        pull_refreshview.setOnFooterRefreshListener(this);
        pull_refreshview.setOnHeaderRefreshListener(this);
        // With no intent, type stays 0 and the dates stay null.
        type=0;
        if(getIntent()!=null){
            Bundle bundle=getIntent().getExtras();
            type=bundle.getInt("type",0);
            beginDate=bundle.getString("beginDate","");
            endDate=bundle.getString("endDate","");
        }
        pull_refreshview.setOnFooterRefreshListener(this);
        pull_refreshview.setOnHeaderRefreshListener(this);
        pull_refreshview.onHeaderRefreshComplete();
        pull_refreshview.onFooterRefreshComplete();
        list=new ArrayList<>();
        // The adapter gets the list and type, so it must be built after type is read from the
        // extras.
        adapter=new OrderAdapter(list,this,type);
        listviewodermingxi.setAdapter(adapter);

        // pageNumber starts at 1, so the first reply replaces the list.
        lastpage = false;
        pageNumber = 1;

        // The first load goes through the same path as a header pull.
        getNewData();
    }

    @Override
    protected OdercalcPresenter createPresenter() {
        return new OdercalcPresenter(this);
    }

    /**
     * Only title_back is routed here on this screen, so any other id is ignored.
     */
    @OnClick(R.id.title_back)
    public void onclick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            onBackPressed();
        }
    }

    /**
     * A pull on the footer asks for the page after the last one requested.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getMoreData();
    }

    /**
     * A pull on the header discards what is shown and reloads from page 1.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        getNewData();
    }

    /**
     * Set once the rows loaded reach the server's total; reset by every reload.
     */
    private boolean lastpage;
    /**
     * The page last requested, which the reply handlers use to choose between replacing and
     * appending.
     */
    private int pageNumber;

    /**
     * 获取最新信息
     */
    public void getNewData() {
        // Without a network no request is sent, and both indicators are stopped so the pull
        // spinner does not stay up.
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("网络断开");
            pull_refreshview.onHeaderRefreshComplete();
            pull_refreshview.onFooterRefreshComplete();
            return ;
        }
        // Reset before the request, so the reply is treated as page 1 and clears the old rows.
        lastpage = false;
        pageNumber = 1;
        // Starts from the application's default parameter map with the token and adds paging,
        // dates and action.
        Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
        params.put("pageNumber", "" + pageNumber);
        // The page size sent is always 10.
        params.put("pageSize", "10");
        params.put("beginDate",beginDate);
        params.put("endDate",endDate);
        // Any type other than 0 requests overtime orders.
        if (type==0){
            params.put("action", "finished");
        }else {
            params.put("action", "overtime");
        }
        mvpPresenter.orderDetail(params);
    }

    /**
     * 获取更多信息
     */
    public void getMoreData() {
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("网络断开");
            pull_refreshview.onHeaderRefreshComplete();
            pull_refreshview.onFooterRefreshComplete();
            return ;
        }
        // Once lastpage is set no further request is made until a header refresh resets it.
        if (lastpage) {
            toastShow("暂无更多订单了");
            pull_refreshview.onHeaderRefreshComplete();
            pull_refreshview.onFooterRefreshComplete();
            return;
        }
        // Incremented before sending; orderDetailFail steps it back if this page fails.
        pageNumber = pageNumber + 1;
        Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", "10");
        params.put("beginDate",beginDate);
        params.put("endDate",endDate);
        if (type==0){
            params.put("action", "finished");
        }else {
            params.put("action", "overtime");
        }
        mvpPresenter.orderDetail(params);
    }

    @Override
    public void showprogress() {
        showProgressDialog();
    }

    @Override
    public void hideprogress() {
        hideProgressDialog();
    }


    /**
     * This screen does not use the performance request, so both of its callbacks do nothing.
     */
    @Override
    public void getPerformanceSuccess(HttpResult<OrdercalcModel> httpResult) {

    }

    @Override
    public void getPerformanceFail(int code, String msg) {

    }

    @Override
    public void orderDetailSuccess(HttpResult<OrderDetailModel> httpResult) {
        // Clearing only on page 1 makes a reload replace the rows while later pages append.
        if (pageNumber==1){
            list.clear();
        }
        // An empty first page stops here with a toast after the list was cleared and shown empty.
        if (pageNumber==1&&(httpResult.getData().getData()==null||httpResult.getData().getData().size()==0)){
            adapter.notifyDataSetChanged();
            toastShow("暂无数据");
            pull_refreshview.onHeaderRefreshComplete();
            pull_refreshview.onFooterRefreshComplete();
            return ;
        }
        // A later page that comes back empty appends nothing but still stops the indicators below.
        if (httpResult.getData().getData() != null && httpResult.getData().getData().size() > 0) {
            for (int i = 0; i < httpResult.getData().getData().size(); i++) {
                list.add(httpResult.getData().getData().get(i));
            }
        }
        pull_refreshview.onHeaderRefreshComplete();
        pull_refreshview.onFooterRefreshComplete();
        adapter.notifyDataSetChanged();
        // With a total of 23, pages give 10, 20 and then 23 rows; at 23 lastpage is set and the
        // next footer pull only shows a toast.
        if (list.size() >= httpResult.getTotal()) {
            lastpage = true;
        }
    }

    @Override
    public void orderDetailFail(int code, String msg) {
        // A failed later page is asked for again by the next pull-up.
        if (pageNumber > 1) {
            // Page 1 is never stepped below 1, so a failed reload still asks for page 1 next time.
            pageNumber--;
        }
        toastShow(msg);
        pull_refreshview.onHeaderRefreshComplete();
        pull_refreshview.onFooterRefreshComplete();
    }
}
