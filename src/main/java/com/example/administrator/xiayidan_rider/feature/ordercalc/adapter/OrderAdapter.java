/*
 * Supplies one list row per entry in the list given to the constructor. getView inflates the row
 * layout only when no recycled view is offered, keeps the row's ViewHolder in the view's tag, and
 * then fills the holder from the item at that position. The type chosen at construction decides
 * whether the first label shows the completion time or a fixed overtime label. The current user's
 * rider type decides whether the price is shown.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrderDetailModel;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    /**
     * Held as given rather than copied; getCount and fillview read it on every call, so changes
     * made to it are seen the next time rows are drawn.
     */
    private List<OrderDetailModel.Bean> list;
    private Context context;
    /**
     * 0 labels each row with its completion date followed by a delivered suffix; any other value
     * gives every row the same overtime label.
     */
    private int type;

    public OrderAdapter(List<OrderDetailModel.Bean> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot in the list rather than the
        // order in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the row's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ordercalc1, null);
            holder = new ViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled convertView reuse its bindings instead
            // of binding again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fillview(position);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.text_price)
        TextView textprice;
        @BindView(R.id.type_order)
        TextView typeorder;
        @BindView(R.id.text_price_right)
        TextView text_price_right;
        @BindView(R.id.show_name)
        TextView showname;
        @BindView(R.id.to_address)
        TextView toaddress;
        @BindView(R.id.text_number)
        TextView textnumber;
        @BindView(R.id.order_time)
        TextView ordertime;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Reads the outer adapter's list and type directly, so the holder always reflects the
         * adapter's current state for that position.
         */
        public void fillview(int position) {
            if (type == 0) {
                typeorder.setText(list.get(position).getCompleteDate() + " 送达");
            } else {
                typeorder.setText("超时");
            }

            // A rider type of "1" hides both the price and its side label. Null or any other value
            // shows both and fills in the reward amount, which is why the visibility is set again
            // in each branch.
            if (MyApplication.getInstance().getUserModel().getRiderType()!=null){
                if ("1".equals(MyApplication.getInstance().getUserModel().getRiderType())) {
                    text_price_right.setVisibility(View.GONE);
                    textprice.setVisibility(View.GONE);
                }else {
                    text_price_right.setVisibility(View.VISIBLE);
                    textprice.setVisibility(View.VISIBLE);
                    textprice.setText(list.get(position).getRewardAmount());
                }
            }else {
                text_price_right.setVisibility(View.VISIBLE);
                textprice.setVisibility(View.VISIBLE);
                textprice.setText(list.get(position).getRewardAmount());
            }

            showname.setText(list.get(position).getFromName());
            // The location name and the address are joined with no separator between them.
            toaddress.setText(list.get(position).getToLocationName() + list.get(position).getToAddress());
            textnumber.setText(list.get(position).getOrderNum());
            ordertime.setText(list.get(position).getOrderSpendTime() + "分钟");
        }
    }


}
