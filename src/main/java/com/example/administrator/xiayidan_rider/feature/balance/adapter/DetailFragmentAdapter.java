/*
 * Supplies a list widget with one row per balance detail entry, showing its date, a kind label and
 * a signed amount. getView inflates a row only when no recycled view is passed in, and keeps that
 * row's ViewHolder in the view tag. On every fill the holder reads the entry at the row position
 * straight from the adapter's list, so rows always reflect the list's current contents.
 */
package com.example.administrator.xiayidan_rider.feature.balance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.model.MingxiModel;

import java.util.List;

public class DetailFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<MingxiModel.Bean> list;

    public DetailFragmentAdapter(List<MingxiModel.Bean> list,Context context) {
        this.list=list;
        this.context= context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so it follows the entry's place in the list rather than
        // the entry itself.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.item_acountdetail,null);
            viewHolder= new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            // A recycled row already carries the holder that was stored in its tag when it was
            // first inflated.
            viewHolder= (ViewHolder) view.getTag();
        }

        viewHolder.fillView(i);

        return view;
    }
    class ViewHolder {
        @BindView(R.id.text_kind)
        TextView textkind;
        @BindView(R.id.text_data)
        TextView textdata;
        @BindView(R.id.text_price)
        TextView textprice;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
        public void  fillView(int position){
            MingxiModel.Bean bean=list.get(position);
            textdata.setText(bean.getCreateDateStr());
            // Kind 0 gets the first label and a minus sign, and any other kind gets the second
            // label and a plus sign. For example, a change of 12.5 with kind 0 shows as "-¥12.5".
            if(bean.getKind()==0){
                textkind.setText("余额提现");
                textprice.setText("-¥"+bean.getChange());
            }else{
                textkind.setText("订单收入");
                textprice.setText("+¥"+bean.getChange());
            }
        }


    }
}
