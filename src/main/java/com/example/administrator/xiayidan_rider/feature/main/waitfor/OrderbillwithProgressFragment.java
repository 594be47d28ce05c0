/*
 * Shows the delivery progress of one waiting order as three steps: order placed, accepted by the
 * rider, and rider setting out. The order comes from the "model" argument in onCreate.
 * onViewCreated reads its delivery status to choose which step rows are visible and which step
 * marker uses the pressed circle, then fills each row's time and text. Without an order the screen
 * backs out before any row is touched.
 */
package com.example.administrator.xiayidan_rider.feature.main.waitfor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.base.BaseFragment;

public class OrderbillwithProgressFragment extends BaseFragment {

    @BindView(R.id.title_back)LinearLayout title_back;
    @BindView(R.id.title_name)TextView title_name;
    @BindView(R.id.title_right)TextView title_right;
    @BindView(R.id.ll_one) LinearLayout llone;
    @BindView(R.id.ll_two) LinearLayout lltwo;
    @BindView(R.id.ll_three) LinearLayout llthree;
    @BindView(R.id.one_img) ImageView oneimg;
    @BindView(R.id.one_name) TextView onename;
    @BindView(R.id.one_time) TextView onetime;
    @BindView(R.id.two_img) ImageView twoimg;
    @BindView(R.id.two_name) TextView twoname;
    @BindView(R.id.two_time) TextView twotime;
    @BindView(R.id.three_img) ImageView threeimg;
    @BindView(R.id.three_name) TextView threename;
    @BindView(R.id.three_time) TextView threetime;

    /**
     * Order shown here; null when the arguments carry no "model" entry, which makes onViewCreated
     * back out.
     */
    private BillDetail.WaitBill waitBill;

    /**
     * Creates the fragment with an empty arguments bundle, so a caller must add the "model" order
     * before onCreate runs for it to be found.
     */
    public static OrderbillwithProgressFragment newInstance() {
        Bundle args = new Bundle();
        OrderbillwithProgressFragment fragment = new OrderbillwithProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields null here; a stored value of another type makes the cast throw
            // ClassCastException.
            waitBill = (BillDetail.WaitBill) getArguments().getSerializable("model");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orderbillwith_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_name.setText("配送进度");//标题
        title_right.setVisibility(View.GONE);//右标题
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The return stops the status and text code below from reading a null order.
        if (waitBill == null) {
            getActivity().onBackPressed();
            return;
        }

        //配送状态
        if (waitBill.getDeliveryStatus() == 0) {
            //下单
            lltwo.setVisibility(View.GONE);
            llthree.setVisibility(View.GONE);
        } else if (waitBill.getDeliveryStatus() == 1) {
            //接单
            llthree.setVisibility(View.GONE);
            oneimg.setBackgroundResource(R.drawable.circle_normal);
            twoimg.setBackgroundResource(R.drawable.circle_pressed);
        } else {
            oneimg.setBackgroundResource(R.drawable.circle_normal);
            twoimg.setBackgroundResource(R.drawable.circle_normal);
            threeimg.setBackgroundResource(R.drawable.circle_pressed);
        }
        // Texts for all three rows are set whatever the status, so hidden rows still hold their
        // data; a null name or phone is printed as "null" by the string concatenation.
        onetime.setText(waitBill.getCreateDate());
        onename.setText(waitBill.getToName() + "，" + waitBill.getToCellphone());

        twotime.setText(waitBill.getProcessDate());
        // Rows two and three share the rider name and differ only in their wording and date
        // source, getProcessDate for row two and getPickingDate for row three.
        twoname.setText("下一单骑士：" + waitBill.getRiderName() + "，接到订单");

        threetime.setText(waitBill.getPickingDate());
        threename.setText("下一单骑士：" + waitBill.getRiderName() + "，出发送单");

    }
}
