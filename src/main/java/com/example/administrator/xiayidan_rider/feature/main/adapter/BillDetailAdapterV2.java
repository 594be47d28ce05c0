/*
 * Binds each waiting order into a list row whose buttons, labels and countdown depend on the list
 * type fixed at construction. Every clickable view is rewired on each bind and reports taps by
 * sending a Message to the shared Handler. The message's what names the action and arg1 holds the
 * row's layout position, read at click time. The Handler's owner must map those codes back to
 * orders, remembering that layout positions also count header rows. Type 0 rows also run a
 * two-minute acceptance countdown measured from the order's assign date.
 */
package com.example.administrator.xiayidan_rider.feature.main.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.weidge.CountdownView.CountdownView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BillDetailAdapterV2 extends BaseQuickAdapter<BillDetail.WaitBill, BaseViewHolder> {
    /**
     * Receives every tap message, so it must be non-null before any row can be clicked.
     */
    private Handler handler;
    private int type;//(0=待接单，1=待配送，2=配送中)

    public BillDetailAdapterV2(int type, Handler h) {
        super(R.layout.item_bill_detial);
        handler = h;
        this.type = type;
    }

    /**
     * Removes a data item by its index in mData, not by its layout position.
     */
    public void remove(int position) {
        mData.remove(position);
        // Header rows sit before the data in the RecyclerView, so the data index is shifted by
        // their count before notifying.
        int internalPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(internalPosition);
        // Rebinds every row after the removed one so their "#n" titles, built from layout
        // position, renumber. With 5 items and position 1 removed, the range covers the 3 rows
        // that moved up.
        notifyItemRangeChanged(internalPosition, mData.size() - position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BillDetail.WaitBill item) {
        helper.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() { // 整个头部
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 0;
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after rows shift.
                message.arg1 = helper.getLayoutPosition();
                handler.sendMessage(message);
            }
        });

        helper.getView(R.id.image_dingwei).setOnClickListener(new View.OnClickListener() { // 商家定位
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 10;
                message.arg1 = helper.getLayoutPosition();
                handler.sendMessage(message);
            }
        });

        final TextView textviewjiedan = helper.getView(R.id.textview_jiedan);
        textviewjiedan.setOnClickListener(new View.OnClickListener() { // 确认接单
            @Override
            public void onClick(View view) {
                // Sends code 11 only while the label reads "确认接单", so a row showing "订单已失效"
                // ignores taps.
                if ("确认接单".equals(textviewjiedan.getText().toString())) {
                    Message message = new Message();
                    message.what = 11;
                    message.arg1 = helper.getLayoutPosition();
                    handler.sendMessage(message);
                }
            }
        });

        final TextView textviewLeft = helper.getView(R.id.textview_left);
        textviewLeft.setOnClickListener(new View.OnClickListener() { // 联系
            @Override
            public void onClick(View view) {
                // Type 0 lists send nothing from this button.
                if (type == 1) {  // 待配送  联系商家
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = helper.getLayoutPosition();
                    handler.sendMessage(message);
                } else if (type == 2) {// 配送中  联系顾客
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = helper.getLayoutPosition();
                    handler.sendMessage(message);
                }
            }
        });

        final TextView textviewRight = helper.getView(R.id.textview_right);
        textviewRight.setOnClickListener(new View.OnClickListener() { // 确认取件
            @Override
            public void onClick(View view) {
                // Code 12 for type 1 and code 13 for type 2; type 0 ignores the tap.
                if (type == 1) {  // 待配送  确认取件
                    Message message = new Message();
                    message.what = 12;
                    message.arg1 = helper.getLayoutPosition();
                    handler.sendMessage(message);
                } else if (type == 2) {// 配送中 ：确认完成
                    Message message = new Message();
                    message.what = 13;
                    message.arg1 = helper.getLayoutPosition();
                    handler.sendMessage(message);
                }
            }
        });

        final CountdownView jujue_right = helper.getView(R.id.jujue_right);
        jujue_right.setOnClickListener(new View.OnClickListener() { // 倒计时 点击
            @Override
            public void onClick(View view) {
                // Tapping the running countdown also sends the accept code 11, unless its text
                // shows the expired label.
                if (!"订单已失效".equals(jujue_right.getTextString())) {
                    Message message = new Message();
                    message.what = 11;
                    message.arg1 = helper.getLayoutPosition();
                    handler.sendMessage(message);
                }
            }
        });

        TextView jujue_left = helper.getView(R.id.jujue_left);
        jujue_left.setOnClickListener(new View.OnClickListener() { // 拒绝
            @Override
            public void onClick(View view) {
                Message message = new Message();
                message.what = 14;
                message.arg1 = helper.getLayoutPosition();
                handler.sendMessage(message);
            }
        });

        // Shows the accept/reject row and hides the contact buttons. The label is reset first
        // because recycled rows may carry an earlier label.
        if (type == 0) {
            helper.setGone(R.id.ll_bottom_button, false);
            helper.setGone(R.id.textview_jiedan, true);
            helper.setGone(R.id.ll_bottom_jujue, true);
            textviewjiedan.setText("确认接单");
            if (item.getAssignMode() == 1) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (item.getAssignDate() != null && item.getAssignDate().length() > 0) {
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    Date strDate = formatter.parse(item.getAssignDate(), new ParsePosition(0));
                    // The time left is the 120000 ms window minus the time since the assign date.
                    // An order assigned 30 s ago gives 90000 ms, shown as a 90 s countdown.
                    int time = (int) (120000 - (curDate.getTime() - strDate.getTime()));
                    // An order assigned 3 minutes ago gives -60000 and falls to the expired
                    // branch. An assign date at or after now gives 120000 or more and is also
                    // treated as expired.
                    if (time > 0 && time < 120000) {
                        jujue_right.setCurrentOrderId(item.getOrderId());
                        jujue_right.setCountdownTime(time / 1000, item.getOrderId() + helper.getLayoutPosition(), "listview");
                        textviewjiedan.setVisibility(View.GONE);
                    } else {
                        helper.setGone(R.id.ll_bottom_jujue, false);
                        textviewjiedan.setText("订单已失效");
                    }
                } else {
                    helper.setGone(R.id.ll_bottom_jujue, false);
                    textviewjiedan.setText("订单已失效");
                }

            } else {
                // Orders whose assign mode is not 1 get no countdown and show only the accept
                // button.
                helper.setGone(R.id.ll_bottom_jujue, false);
                textviewjiedan.setText("确认接单");
            }

            // A blank or missing distance clears the text so a recycled row does not show another
            // order's value.
            if (item.getDistance() != null && item.getDistance().length() > 0) {
                helper.setText(R.id.item_juli_instance, String.format(mContext.getResources().getString(R.string.distanceBusiness),
                        item.getDistance()));
            } else {
                helper.setText(R.id.item_juli_instance, "");
            }

        } else if (type == 1) {
            textviewjiedan.setVisibility(View.GONE);
            if (item.getDistance() != null && item.getDistance().length() > 0) {
                helper.setText(R.id.item_juli_instance, String.format(mContext.getResources().getString(R.string.distanceBusiness),
                        item.getDistance()));
            } else {
                helper.setText(R.id.item_juli_instance, "");
            }
            textviewLeft.setText("联系商家");
            textviewRight.setText("确认取件");
        } else if (type == 2) {
            if (item.getDistance() != null && item.getDistance().length() > 0) {
                // Type 2 formats the distance with the customer-side template instead of the
                // merchant-side one.
                helper.setText(R.id.item_juli_instance, String.format(mContext.getResources().getString(R.string.distanceUser),
                        item.getDistance()));
            } else {
                helper.setText(R.id.item_juli_instance, "");
            }
            textviewjiedan.setVisibility(View.GONE);
            textviewLeft.setText("联系顾客");
            textviewRight.setText("确认完成");
        }

        if (item.getAssignWay() != null) {//订单标签状态（0=自由接单，1=申请接单，2=定向派单）
            // An unknown code clears the title. A null code leaves whatever text the row already
            // had.
            switch (item.getAssignWay()) {
                case "0":
                    helper.setText(R.id.item_center_title, "自由接单");
                    break;
                case "1":
                    helper.setText(R.id.item_center_title, "申请接单");
                    break;
                case "2":
                    helper.setText(R.id.item_center_title, "定向派单");
                    break;
                default:
                    helper.setText(R.id.item_center_title, "");
                    break;
            }
        }
        // The index is 1-based: layout position 0 shows "#1".
        helper.setText(R.id.item_title, "#" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.iteme_shopname, item.getFromName());
        helper.setText(R.id.item_shopaddreaa, item.getFromLocationName());
        helper.setText(R.id.custom_name, item.getToName());
        helper.setText(R.id.custom_adress, item.getToLocationName());
        // The delivery fee is shown only when the amount is non-empty and the logged-in rider's
        // type is set and is not "1". Otherwise the field is cleared.
        if (item.getRewardAmount() != null && item.getRewardAmount().length() > 0 && MyApplication.getInstance().getUserModel().getRiderType() != null
                && !"1".equals(MyApplication.getInstance().getUserModel().getRiderType())) {
            helper.setText(R.id.item_distribution_price, "配送费" + item.getRewardAmount() + "元");
        } else {
            helper.setText(R.id.item_distribution_price, "");
        }
    }
}
