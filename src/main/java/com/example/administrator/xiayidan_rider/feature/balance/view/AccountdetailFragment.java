/*
 * Shows the rider's balance history as a paged list that can be filtered to all entries, spending
 * only or income only. getNewData and getMoreData build a request from the filter in type and the
 * page in pageNumber, then hand it to the presenter. The presenter answers through
 * riderBalanceSuccess or riderBalanceFail, which append to arrayList, decide lastPage and stop the
 * pull indicators. Tapping a choice in the filter panel changes type and restarts from page 1.
 * Tapping a row opens a detail fragment that carries that row's entry.
 */
package com.example.administrator.xiayidan_rider.feature.balance.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalanceContract;
import com.example.administrator.xiayidan_rider.feature.balance.AccountbalancePresenter;
import com.example.administrator.xiayidan_rider.feature.balance.adapter.DetailFragmentAdapter;
import com.example.administrator.xiayidan_rider.feature.balance.model.BalanceModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.FindMyAccountRiderModel;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;
import com.example.administrator.xiayidan_rider.utils.base.MvpFragment;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.maitianer.pulltorefreshview.PullToRefreshView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户余额明细
 */
public class AccountdetailFragment extends MvpFragment<AccountbalancePresenter> implements AccountbalanceContract.View, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    /**
     * Panel of filter choices. ll_visible_switch toggles it, and picking a choice or tapping
     * switch_type itself hides it.
     */
    @BindView(R.id.switch_type)
    LinearLayout switchtype;
    @BindView(R.id.pull_refresh_view)
    PullToRefreshView swipeRefreshLayout;
    @BindView(R.id.mingxi_listview)
    ListView mingxilistview;
    /**
     * Built over arrayList in onViewCreated. Every change to arrayList in this class is followed
     * by notifyDataSetChanged on this adapter.
     */
    private DetailFragmentAdapter adapter;
        /**
         * Check marks for the three filters: imageview01 goes with type 1, imageview02 with type 2
         * and imageview03 with type 3. Each filter choice in onclick leaves exactly one of them
         * visible.
         */
        @BindView(R.id.imageview_02)
    ImageView imageview02;
    @BindView(R.id.imageview_01)
    ImageView imageview01;
    @BindView(R.id.imageview_03)
    ImageView imageview03;
    @BindView(R.id.title_name)
    TextView title_name;

    /**
     * The arguments are an empty Bundle, and nothing is read from them.
     */
    public static AccountdetailFragment newInstance() {
        AccountdetailFragment fragment = new AccountdetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

        /**
         * Set to 1 in onViewCreated, and only onclick changes it afterward.
         */
        private int type;//1全部明细  2 支出明细 3收入明细
    /**
     * 1-based page last requested. getNewData resets it to 1, getMoreData raises it before
     * sending and a failed later page lowers it again, so with pageSize 20, page 3 covers items 41
     * to 60.
     */
    private int pageNumber;
    /**
     * Set once the loaded count equals the server's total. After that getMoreData sends nothing,
     * and getNewData clears it.
     */
    private boolean lastPage;
    private ArrayList<MingxiModel.Bean> arrayList;

    public AccountdetailFragment() {
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_accountdetail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts on the all-entries filter with an empty list, and getNewData below
        // loads page 1.
        type=1;
        arrayList = new ArrayList<>();
        adapter = new DetailFragmentAdapter(arrayList, mActivity);
        mingxilistview.setAdapter(adapter);
        swipeRefreshLayout.setOnHeaderRefreshListener(this);
        swipeRefreshLayout.setOnFooterRefreshListener(this);
        swipeRefreshLayout.onHeaderRefreshComplete();
        swipeRefreshLayout.onFooterRefreshComplete();
        getNewData();
    }

    /**
     * Pulling up loads the page after pageNumber. Pulling down (onHeaderRefresh) restarts from
     * page 1.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getMoreData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        getNewData();
    }

    /**
     * Empties the list and redraws it at once, so entries from a previous filter do not stay on
     * screen while the request is pending; then it asks for page 1 of the current filter. With an
     * empty access token nothing is sent: the indicators are stopped and the login screen opens
     * instead.
     */
    public void getNewData() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        lastPage = false;
        pageNumber = 1;
        if (!MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
            //全部明细:3   支出:0，收入:1
            if (type==2) {
                params.put("kind", "0");
            }else if(type==3){
                params.put("kind", "1");
            }else{
                              // Any type other than 2 or 3 lands here, so it requests every entry.
                              params.put("kind", "3");
            }
            params.put("pageNumber", "" + pageNumber);
            params.put("pageSize", "20");
            mvpPresenter.riderBalance(params);
        } else {
            toastShow("请先登录");
            swipeRefreshLayout.onHeaderRefreshComplete();
            swipeRefreshLayout.onFooterRefreshComplete();
            LoginActivity.startactivity(mActivity);
        }
    }

    /**
     * Asks for the next page with the same filter. When lastPage is set it only shows a notice and
     * stops the indicators. The page is raised before sending, so riderBalanceSuccess sees a
     * number above 1 and appends rather than replaces.
     */
    public void getMoreData() {
        if (lastPage) {
            toastShow("暂无更多数据了");
            swipeRefreshLayout.onHeaderRefreshComplete();
            swipeRefreshLayout.onFooterRefreshComplete();
            return;
        }
        pageNumber++;
        if (!MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            Map<String, String> params = MyApplication.getInstance().getDefaultParamsUseToken();
            //全部明细:3   支出:0，收入:1
            if (type==2) {
                params.put("kind", "0");
            }else if(type==3){
                params.put("kind", "1");
            }else{
                              params.put("kind", "3");
            }
            params.put("pageNumber", "" + pageNumber);
            params.put("pageSize", "20");
            mvpPresenter.riderBalance(params);
        } else {
            toastShow("请先登录");
            swipeRefreshLayout.onHeaderRefreshComplete();
            swipeRefreshLayout.onFooterRefreshComplete();
            LoginActivity.startactivity(mActivity);
        }
    }

    /**
     * Every filter choice hides the panel, sets the title and reloads from page 1, even when that
     * filter is already active. Only the update of type and the check marks is skipped when the
     * filter is unchanged.
     */
    @OnClick({R.id.title_back, R.id.ll_visible_switch, R.id.ll_switch_01, R.id.ll_switch_02, R.id.ll_switch_03, R.id.switch_type})
    public void onclick(View vieiw) {
        switch (vieiw.getId()) {
            case R.id.title_back:
                getActivity().onBackPressed();
                break;
            case R.id.ll_visible_switch:
                if (switchtype.getVisibility() == View.VISIBLE) {
                    switchtype.setVisibility(View.GONE);
                } else {
                    switchtype.setVisibility(View.VISIBLE);
                }
                break;
            // Tapping switch_type itself closes the panel without changing the filter.
            case R.id.switch_type:
                switchtype.setVisibility(View.GONE);
                break;
            case R.id.ll_switch_01:
                if (type != 1) {
                    type = 1;
                    imageview01.setVisibility(View.VISIBLE);
                    imageview02.setVisibility(View.GONE);
                    imageview03.setVisibility(View.GONE);
                }
                switchtype.setVisibility(View.GONE);
                title_name.setText("全部明细");
                getNewData();
                break;
            case R.id.ll_switch_02:
                if (type != 2) {
                    type = 2;
                    imageview01.setVisibility(View.GONE);
                    imageview02.setVisibility(View.VISIBLE);
                    imageview03.setVisibility(View.GONE);
                }
                switchtype.setVisibility(View.GONE);
                title_name.setText("支出明细");
                getNewData();
                break;
            case R.id.ll_switch_03:
                if (type != 3) {
                    type = 3;
                    imageview01.setVisibility(View.GONE);
                    imageview02.setVisibility(View.GONE);
                    imageview03.setVisibility(View.VISIBLE);
                }
                switchtype.setVisibility(View.GONE);
                title_name.setText("收入明细");
                getNewData();
                break;
            default:
                break;
        }
    }

    /**
     * The position is used directly as an index into arrayList. The size check stops a tap from
     * reading an empty list.
     */
    @OnItemClick({R.id.mingxi_listview})
    public void onitemclick(int positon){
        if (arrayList.size()>0){
            addFragment(Accountdetail_itemdetailFragment.newInstance(), getFragmentManager(),positon);
        }
    }

    @Override
    protected AccountbalancePresenter createPresenter() {
        return new AccountbalancePresenter(this);
    }


    /**
     * @param fragment  添加fragment
     * @param addFrom   记录是选择的哪个条目
     */
    public void addFragment(Fragment fragment, FragmentManager fm, int addFrom) {
        // The chosen entry is passed as a Serializable under "bean", the key that
        // Accountdetail_itemdetailFragment reads in onCreate. This Bundle replaces the one set by
        // newInstance.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", arrayList.get(addFrom));
        fragment.setArguments(bundle);
        // The detail is added inside R.id.accoutn_fragment and pushed on the back stack, so Back
        // removes it and shows this list again. commitAllowingStateLoss lets the commit run even
        // after the activity has saved its state; in that case the change can be lost on restore.
        fm.beginTransaction()
                .add(R.id.accoutn_fragment, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())

                .commitAllowingStateLoss();
    }


    @Override
    public void riderBalanceSuccess(HttpResult<MingxiModel> result) {
        // Both indicators are stopped, whichever pull started the request.
        swipeRefreshLayout.onHeaderRefreshComplete();
        swipeRefreshLayout.onFooterRefreshComplete();
        // A first-page answer replaces the list, so two overlapping page-1 responses do not stack
        // duplicates. Later pages append.
        if (pageNumber == 1) {
            arrayList.clear();
        }
        for (int i=0;i<result.getData().getData().size();i++){
            arrayList.add(result.getData().getData().get(i));
        }

        // Example: with a total of 45 and pages of 20, the list grows to 20, then 40, then 45.
        // Only the third response sets lastPage and hides the footer. The test is equality, so
        // lastPage stays false while the count is below the total.
        if (arrayList.size()==result.getTotal()){
            lastPage=true;
        }

        if (lastPage) {
            swipeRefreshLayout.setVisibleFooter(View.GONE);
        } else {
            swipeRefreshLayout.setVisibleFooter(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void riderBalanceFail(int code, String msg) {
        // On failure the list and lastPage stay as they were and a failed later page is asked for
        // again by the next pull; the indicators stop and the message is shown.
        if (pageNumber > 1) {
            pageNumber--;
        }
        swipeRefreshLayout.onHeaderRefreshComplete();
        swipeRefreshLayout.onFooterRefreshComplete();
        toastShow(msg);
    }

    @Override
    public void getbalanceSuccess(HttpResult<BalanceModel> result) {

    }

    @Override
    public void getbalanceFail(int code, String msg) {

    }


    @Override
    public void wechatWithdrawSuccess(HttpResult<JSONObject> result) {
    }

    @Override
    public void wechatWithdrawFail(int code, String msg) {

    }

    @Override
    public void findMyAccountRiderSuccess(HttpResult<FindMyAccountRiderModel> result) {

    }

    @Override
    public void findMyAccountRiderFail(int code, String msg) {

    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

}
