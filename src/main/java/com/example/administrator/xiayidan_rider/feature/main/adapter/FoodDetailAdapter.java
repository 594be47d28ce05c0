/*
 * Shows the goods of one order as list rows. The adapter keeps the caller's list by reference, and
 * getCount and getItem read it directly. getView inflates a row only when no recycled one is
 * given, caches the row's three text views in a ViewHolder stored as its tag, and refills them on
 * every call. A null list makes getCount throw, and changes to the list appear only after the list
 * is told to redraw.
 */
package com.example.administrator.xiayidan_rider.feature.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;

import java.util.ArrayList;

/**
 * The goods of one order, a row each: name, quantity and price.
 */
public class FoodDetailAdapter extends BaseAdapter {
    private ArrayList<BillDetail.Bean> list;
    private Context context;

    public FoodDetailAdapter(ArrayList<BillDetail.Bean> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The position doubles as the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With attachToRoot false, the parent's layout params are applied but the row is not
            // added, because the list adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_food_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillDetail.Bean bean = list.get(position);
        holder.name.setText(bean.getCommodityName());
        // Quantity 3 and price 12.5 show as "x3" and "¥12.5". The values are concatenated as they
        // come, with no number formatting.
        holder.quantity.setText("x" + bean.getQuantity());
        holder.price.setText("¥" + bean.getPrice());
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView quantity;
        TextView price;

        ViewHolder(View view) {
            name = view.findViewById(R.id.food_detail_name);
            quantity = view.findViewById(R.id.food_detail_quantity);
            price = view.findViewById(R.id.food_detail_price);
        }
    }
}
