/*
 * Shows the goods of one waiting order. onCreate reads the order as a serializable object under
 * the "model" argument key, and onViewCreated fills a titled screen with its item list, subtotal
 * and remarks. The view fields are filled from the inflated layout by the matching _ViewBinding
 * class, so they are only usable from onViewCreated on. When no order object arrived, the screen
 * goes back at once instead of showing empty views.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.adapter.FoodDetailAdapter;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.base.BaseFragment;
import com.example.administrator.xiayidan_rider.utils.util.SetListViewHeight;

public class OrderbillwithFoodFragment extends BaseFragment {

    @BindView(R.id.title_back)
    LinearLayout title_back;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_right)
    TextView title_right;
    @BindView(R.id.listview_food)
    ListView listview_food;
    @BindView(R.id.text_allprice)
    TextView textallprice;
    @BindView(R.id.text_message)
    TextView textmessage;

    /**
     * Order shown here; it stays null when the arguments carry no "model" entry, which makes
     * onViewCreated back out.
     */
    private BillDetail.WaitBill waitBill;
    private SetListViewHeight setListViewHeight;
    private FoodDetailAdapter adapter;

    /**
     * Creates the fragment with an empty arguments bundle, so a caller must add the "model" order
     * to these arguments before onCreate runs for it to be found.
     */
    public static OrderbillwithFoodFragment newInstance() {
        Bundle args = new Bundle();
        OrderbillwithFoodFragment fragment = new OrderbillwithFoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null for a missing key, leaving waitBill null; a stored
            // value of another type makes this cast throw ClassCastException.
            waitBill = (BillDetail.WaitBill) getArguments().getSerializable("model");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orderbillwith_food, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_name.setText("商品信息");//标题
        title_right.setVisibility(View.GONE);//右标题
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // This check comes after the title and back button are set up, so the title bar is ready
        // even when the fragment leaves at once; the return keeps the null order from being read
        // below.
        if (waitBill == null) {
            getActivity().onBackPressed();
            return;
        }

        //商品listview
        if (waitBill.getComList() != null && waitBill.getComList().size() > 0) {
            adapter = new FoodDetailAdapter(waitBill.getComList(), mActivity);
            listview_food.setAdapter(adapter);
            // The helper is created after setAdapter, so it gets a list view that already holds
            // the order's items.
            setListViewHeight = new SetListViewHeight(mActivity, listview_food);
            setListViewHeight.setListViewHeight();
            textallprice.setText(waitBill.getOrderSubtotal());
            textmessage.setText(waitBill.getRemarks());
        } else {
            Log.w("food adapter", "没有商品列表");
        }
    }
}
