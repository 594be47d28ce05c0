/*
 * Shows one row per waiting bill taken from a Groupmodel, and turns taps on a row's views into
 * Handler Messages. Each message's what code names the action and its arg1 carries the row
 * position. The mode read from the group once at construction decides which views and labels
 * fillview shows: mode 0 offers accept with an optional two-minute countdown, and modes 1 and 2
 * show a left/right button pair with different labels. The position is stored in the location
 * icon's tag on every bind, and every listener reads it at click time, so a recycled row reports
 * the item it shows now. fillview also writes a state flag back into list items.
 */
package com.example.administrator.xiayidan_rider.feature.main.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.feature.main.model.Groupmodel;
import com.example.administrator.xiayidan_rider.utils.weidge.CountdownView.CountdownView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@Deprecated

public class BillDetailAdapter extends BaseAdapter {
    /**
     * getCount, getItem and fillview all index into this list. fillview changes each item's state
     * flag.
     */
    private List<BillDetail.WaitBill> list;
    private LayoutInflater inflater;
    /**
     * Receives every Message sent by the row listeners and by fillview.
     */
    private Handler handler;
    private Context context;
    private View currentView;
    /**
     * Fixed for the adapter's lifetime, so rows never switch between modes while they are
     * recycled. fillview handles only 0, 1 and 2.
     */
    private int type;

    public BillDetailAdapter(Groupmodel groupmodel, Handler handler, Context context) {
        inflater = LayoutInflater.from(context);
        // getList must not return null, because getCount calls size on it directly.
        this.list = groupmodel.getList();
        this.handler = handler;
        this.context = context;
        type = groupmodel.getType();
    }

    /**
     * Moves the view from translationY equal to its Y plus half its height back to 0, while it
     * shrinks to zero scale on both axes over one second. For example, Y 40 and height 100 start
     * the move at 90.
     */
    private void startAnimation(View view) {
        int height = view.getHeight();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "translationY", view.getY() + (height / 2.0f), 0);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);


        AnimatorSet animset = new AnimatorSet();
        animset.playTogether(anim1, anim2, anim3);
        animset.setDuration(1000);
        animset.start();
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
        // The id is just the position, so it names a different bill once the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Its holder rides in the
        // view's tag, so later calls skip inflation and binding.
        if (view == null) {
            view = inflater.inflate(R.layout.item_bill_detial, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Must run on every call, including for recycled views, because it rewrites the position
        // tag and every label of the row.
        holder.fillview(i);
        currentView = view;

        return view;
    }


    class ViewHolder {

        @BindView(R.id.image_dingwei)
        ImageView imagedingwei;
        @BindView(R.id.textview_jiedan)
        TextView textviewjiedan;
        @BindView(R.id.textview_left)
        TextView textviewleft;
        @BindView(R.id.textview_right)
        TextView textviewright;
        @BindView(R.id.ll_all)
        LinearLayout ll_all;
        @BindView(R.id.ll_bottom_button)
        LinearLayout ll_bottombutton;
        @BindView(R.id.item_title)
        TextView itemtitle;
        @BindView(R.id.iteme_shopname)
        TextView itemeshopname;
        @BindView(R.id.item_shopaddreaa)
        TextView itemshopaddreaa;
        @BindView(R.id.custom_name)
        TextView customname;
        @BindView(R.id.custom_adress)
        TextView customadress;
        @BindView(R.id.ll_bottom_jujue)
        LinearLayout ll_bottom_jujue;
        @BindView(R.id.jujue_left)
        TextView jujue_left;
        @BindView(R.id.jujue_right)
        CountdownView jujue_right;
        @BindView(R.id.item_juli_instance)
        TextView item_juliinstance;
        @BindView(R.id.item_distribution_price)
        TextView item_distributionprice;
        @BindView(R.id.item_center_title)
        TextView item_center_title;


        /**
         * Listeners are registered once per inflated row rather than on each bind. That is why
         * they read the position from the tag instead of capturing it.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Until the first fillview the tag is -1, so a click at that point would send arg1 -1.
            imagedingwei.setTag(-1);
            ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    Message msg = new Message();
                    // Codes sent from this holder: 0 for the row, 10 for the icon, 11 for accept,
                    // 1/2 for the left button, 12/13 for the right button, and 14 for the reject
                    // view and for expiry.
                    msg.what = 0;
                    msg.arg1 = pos;
                    handler.sendMessage(msg);
                }
            });
            imagedingwei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    Message msg = new Message();
                    msg.what = 10;
                    msg.arg1 = pos;
                    handler.sendMessage(msg);
                }
            });
            textviewjiedan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = textviewjiedan.getText().toString();
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    // Sends 11 only while the button still shows the accept text. After fillview
                    // replaces that text with the expired text, taps send nothing.
                    if ("确认接单".equals(text)) {
                        Message msg = new Message();
                        msg.what = 11;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                    }
                }
            });
            textviewleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    // Only modes 1 and 2 send a message from the left button. In mode 0 a tap does
                    // nothing.
                    if (type == 1) {
                        int poss = Integer.parseInt(imagedingwei.getTag().toString());
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg1 = poss;
                        handler.sendMessage(msg);
                    } else if (type == 2) {
                        int poss = Integer.parseInt(imagedingwei.getTag().toString());
                        Message msg = new Message();
                        msg.what = 2;
                        msg.arg1 = poss;
                        handler.sendMessage(msg);
                    }
                }
            });
            textviewright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    // Mode 1 sends 12 and mode 2 sends 13. Any other mode sends nothing.
                    if (type == 1) {
                        Message msg = new Message();
                        msg.what = 12;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                    } else if (type == 2) {
                        Message msg = new Message();
                        msg.what = 13;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                    }
                }
            });


            jujue_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String text = jujue_right.getTextString();
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    // The countdown view sends the same 11 as the accept button unless its text
                    // equals the expired literal that fillview also uses.
                    if (!"订单已失效".equals(text)) {
                        Message msg = new Message();
                        msg.what = 11;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                    }
                }
            });
            jujue_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends 14 without checking the mode or the countdown.
                    int pos = Integer.parseInt(imagedingwei.getTag().toString());
                    Message msg = new Message();
                    msg.what = 14;
                    msg.arg1 = pos;
                    handler.sendMessage(msg);
                }
            });
        }


        public void fillview(int i) {
            // The position is stored before anything else so that the listeners read this row's
            // index even if the code below returns early or changes.
            imagedingwei.setTag(i);
            BillDetail.WaitBill daijiebean = list.get(i);

            if (type == 0) {


                ll_bottombutton.setVisibility(View.GONE);
                textviewjiedan.setVisibility(View.VISIBLE);
                ll_bottom_jujue.setVisibility(View.VISIBLE);
                // The accept text is reset on every bind because a recycled row may still show the
                // expired text of another order.
                textviewjiedan.setText("确认接单");

                //orderFrom为"1"且assignMode为1时显示倒计时
                if (("1".equals(daijiebean.getOrderFrom())) && (daijiebean.getAssignMode() == 1)) {

                    // Parsing starts at index 0 with a ParsePosition, so it does not throw a
                    // ParseException on malformed text.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    if (daijiebean.getAssignDate() != null && daijiebean.getAssignDate().length() > 0) {
                        //得到当前的系统时间
                        Date date = new Date(System.currentTimeMillis());
                        //订单指派时间
                        Date strtoDate = formatter.parse(daijiebean.getAssignDate(), new ParsePosition(0));
                        //2分钟超时设定
                        long timeOut = 1000 * 60 * 2;
                        // Remaining milliseconds of the two-minute window. For example, assigned
                        // 30 s ago: 120000 - 30000 = 90000. Assigned 3 minutes ago: the value is
                        // negative.
                        int time = (int) (timeOut - (date.getTime() - strtoDate.getTime()));
                        // A negative result means the order expired. An assign date at or after
                        // now gives time >= timeOut, which also takes the expired branch.
                        if (time > 0 && time < timeOut) {
                            // Integer division truncates, so 90500 ms becomes a 90-second
                            // countdown. The countdown view hides the plain accept button while it
                            // runs.
                            jujue_right.setCountdownTime(time / 1000, daijiebean.getOrderId() + i, "listview");
                            textviewjiedan.setVisibility(View.GONE);
                        } else {
                            // This is the expired case: the countdown row is hidden and the accept
                            // button shows the expired text, which the check below looks for.
                            ll_bottom_jujue.setVisibility(View.GONE);
                            textviewjiedan.setText("订单已失效");
                        }
                    } else {
                        ll_bottom_jujue.setVisibility(View.GONE);
                        textviewjiedan.setText("订单已失效");
                    }

                } else {
                    // Orders without a countdown keep only the plain accept button.
                    ll_bottom_jujue.setVisibility(View.GONE);
                }
                // getView runs again on every scroll or refresh. Moving state from 0 to 1 makes
                // the expired message 14 go out only once per item. The countdown is read only
                // while shown: a reused row keeps the text of the order it showed before.
                if (list.get(i).getState() == 0) {
                    if ("订单已失效".equals(textviewjiedan.getText().toString())
                            || (ll_bottom_jujue.getVisibility() == View.VISIBLE && "订单已失效".equals(jujue_right.getTextString()))) {
                        list.get(i).setState(1);
                        Message msg = new Message();
                        msg.what = 14;
                        msg.arg1 = i;
                        handler.sendMessage(msg);
                    }

                }
                // A missing or empty distance clears the text, so a recycled row does not keep the
                // previous order's distance.
                if (daijiebean.getDistance() != null && daijiebean.getDistance().length() > 0) {

                    item_juliinstance.setText(String.format(context.getResources().getString(R.string.distanceBusiness), daijiebean.getDistance()));
                } else {
                    item_juliinstance.setText("");
                }
            } else if (type == 1) {
                // The bottom-row visibility is left as the layout sets it. The mode never changes,
                // so no mode-0 visibility is carried into these rows.
                textviewjiedan.setVisibility(View.GONE);
                if (daijiebean.getDistance() != null && daijiebean.getDistance().length() > 0) {

                    item_juliinstance.setText(String.format(context.getResources().getString(R.string.distanceBusiness), daijiebean.getDistance()));
                } else {
                    item_juliinstance.setText("");
                }
                textviewleft.setText("联系商家");
                textviewright.setText("确认取件");
            } else if (type == 2) {

                if (daijiebean.getDistance() != null && daijiebean.getDistance().length() > 0) {

                    // Mode 2 formats the distance with the user-distance string, while modes 0 and
                    // 1 use the business string.
                    item_juliinstance.setText(String.format(context.getResources().getString(R.string.distanceUser), daijiebean.getDistance()));
                } else {
                    item_juliinstance.setText("");
                }

                textviewjiedan.setVisibility(View.GONE);

                textviewleft.setText("联系顾客");
                textviewright.setText("确认完成");

            }
            // getAssignWay must not be null, since a switch on a null String throws
            // NullPointerException. Unknown codes clear the title.
            switch (daijiebean.getAssignWay()) {
                case "0":
                    item_center_title.setText("自由接单");
                    break;
                case "1":
                    item_center_title.setText("定向派单");
                    break;
                case "2":
                    item_center_title.setText("申请接单");
                    break;

                default:
                    item_center_title.setText("");
                    break;
            }
            // The title is 1-based, so position 0 shows "#1".
            itemtitle.setText("#" + (i + 1));
            itemeshopname.setText(daijiebean.getFromName());
            itemshopaddreaa.setText(daijiebean.getFromLocationName());
            customname.setText(daijiebean.getToName());
            customadress.setText(daijiebean.getToLocationName());


            // The fee appears only when the reward amount is non-empty and the rider type is
            // non-null and not "1". For example, rider type "2" with reward "5" shows 5 inside the
            // fee text. Every other case clears the field.
            if (!(daijiebean.getRewardAmount() == null || daijiebean.getRewardAmount().length() <= 0 || (MyApplication.getInstance().getUserModel().getRiderType() == null || "1".equals(MyApplication.getInstance().getUserModel().getRiderType())))) {

                item_distributionprice.setText("配送费" + daijiebean.getRewardAmount() + "元");
            } else {
                item_distributionprice.setText("");
            }
        }

    }

}
