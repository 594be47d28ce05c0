/*
 * Shows a rider's order statistics for today or for a chosen date range, and opens the completed
 * or overtime order lists for whichever range is shown. onCreate fixes today's date and loads
 * today's figures. The filter dialog collects a start and an end date through date pickers, checks
 * them, and reloads in mode 1. getPerformances records the mode so that a pull-down refresh
 * repeats the last query, then builds the request from the shared default parameters and hands it
 * to the presenter, whose callbacks fill the summary fields. The text of the date label also
 * decides which range a detail screen receives.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.ordercalc.OdercalcContract;
import com.example.administrator.xiayidan_rider.feature.ordercalc.OdercalcPresenter;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrderDetailModel;
import com.example.administrator.xiayidan_rider.feature.ordercalc.model.OrdercalcModel;
import com.example.administrator.xiayidan_rider.utils.base.MvpActivity;
import com.example.administrator.xiayidan_rider.utils.rexjava.HttpResult;
import com.maitianer.kisstools.utils.NetworkHelper;
import com.maitianer.pulltorefreshview.PullToRefreshView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class OdercalcActivity extends MvpActivity<OdercalcPresenter> implements OdercalcContract.View,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    @BindView(R.id.title_back)
    LinearLayout titleback;
    @BindView(R.id.title_name)
    TextView titlename;
    @BindView(R.id.title_right)
    TextView titleright;
    @BindView(R.id.pull_refresh_view)
    PullToRefreshView pull_refreshview;

    @BindView(R.id.text_shouru)
    TextView textshouru;
    @BindView(R.id.text_wancheng)
    TextView textwancheng;
    @BindView(R.id.text_chaoshi)
    TextView textchaoshi;
    @BindView(R.id.text_yongshi)
    TextView textyongshi;
    @BindView(R.id.text_pingjuyongshi)
    TextView textpingjuyongshi;
    @BindView(R.id.text_all_lucheng)
    TextView text_alllucheng;
    @BindView(R.id.text_pingjulucheng)
    TextView textpingjulucheng;
    @BindView(R.id.text_data)
    TextView textdata;


    /**
     * The range queried in mode 1, set when the filter dialog is confirmed with valid dates.
     */
    private String startDate;
    /**
     * Set together with startDate, and only after the dialog's checks pass, so a rejected pick
     * leaves the range of the last query in place.
     */
    private String endDate;
    /**
     * Dates chosen in the pickers but not yet confirmed. They outlive the dialog, so reopening it
     * shows the previous choice on its buttons.
     */
    private String pickedStartDate;
    private String pickedEndDate;
    /**
     * Today's date in yyyy-MM-dd form. It is computed once in onCreate and is not recomputed on a
     * refresh.
     */
    private String nowData;
    /**
     * The last mode passed to getPerformances: 0 for today, 1 for the confirmed range.
     * onHeaderRefresh repeats it.
     */
    private int thisType;
    /**
     * These buttons live inside the filter dialog's custom view and are looked up again each time
     * the dialog is built; the date picker callback writes the chosen date onto them.
     */
    private Button btn_begindate;
    private Button btn_endDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odercalc);
        titlename.setText("订单统计");
        titleright.setText("筛选");
        Date date_now = new Date(System.currentTimeMillis());
        // The same yyyy-MM-dd pattern is used to parse the picked dates, so both modes send the
        // same kind of date strings to the server.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        nowData = simpleDateFormat.format(date_now);
        pull_refreshview.setOnHeaderRefreshListener(this);
        pull_refreshview.setOnFooterRefreshListener(this);
        // Only pull-down refresh is offered; the footer listener merely closes the indicators.
        pull_refreshview.setVisibleFooter(View.GONE);
        // Today's figures load only when the access token is non-empty; otherwise the summary
        // fields keep their layout text until a refresh.
        if (!MyApplication.getInstance().getUserModel().getAccessToken().isEmpty()) {
            getPerformances(0);
        }
        // A rider type of "1" hides the income figure; null or any other value leaves it visible.
        if (MyApplication.getInstance().getUserModel().getRiderType()!=null){
            if ("1".equals(MyApplication.getInstance().getUserModel().getRiderType())) {
                textshouru.setVisibility(View.GONE);
            }
        }
    }

    public void getPerformances(int type) {
        // The mode is recorded before the network check, so a later pull-down retries the same
        // mode even when this call stops early.
        thisType = type;
        // With no network, the pull-down indicator is closed here, because no presenter callback
        // will arrive to close it.
        if (!NetworkHelper.checkNetWorkStatus()) {
            toastShow("暂无网络");
            pull_refreshview.onHeaderRefreshComplete();
            return;
        }
        Map map = MyApplication.getInstance().getDefaultParamsUseToken();
        // Whole days are sent: a range from day A to day B becomes "A 00:00:00" and "B 23:59:59",
        // and today's mode uses the same day for both ends.
        if (type==1){
            map.put("beginDate", startDate+" 00:00:00");
            map.put("endDate", endDate+" 23:59:59");
            textdata.setText(startDate+" - "+endDate);
        }else {
            map.put("beginDate", nowData+" 00:00:00");
            map.put("endDate", nowData+ " 23:59:59");
            // onclick compares the label against this exact text to tell the today mode from a
            // confirmed range, so the two strings must stay equal.
            textdata.setText("今日");
        }
        mvpPresenter.getPerformance(map);
    }

    @OnClick({R.id.title_back, R.id.title_right, R.id.yi_wancheng, R.id.chao_shi, R.id.zong_yongshi, R.id.pingju_yongshi, R.id.all_lucheng, R.id.pingju_lucheng})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.title_right:
                showFilterDialog();
                break;
            // The detail screen gets type 0 here and type 1 from the overtime button. Both pass
            // the range currently shown: today's bounds while the label reads the today text,
            // otherwise the confirmed startDate and endDate.
            case R.id.yi_wancheng:
                Intent intent = new Intent(this, Odercalc_detailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                if (textdata.getText().toString().equals("今日")){
                    bundle.putString("beginDate", nowData+" 00:00:00");
                    bundle.putString("endDate", nowData+ " 23:59:59");
                }else {
                    bundle.putString("beginDate", startDate+" 00:00:00");
                    bundle.putString("endDate", endDate+ " 23:59:59");
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.chao_shi:
                Intent intent1 = new Intent(this,Odercalc_detailActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                if (textdata.getText().toString().equals("今日")){
                    bundle1.putString("beginDate", nowData+" 00:00:00");
                    bundle1.putString("endDate", nowData+ " 23:59:59");
                }else {
                    bundle1.putString("beginDate", startDate+" 00:00:00");
                    bundle1.putString("endDate", endDate+ " 23:59:59");
                }
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;

        }
    }

    @Override
    protected OdercalcPresenter createPresenter() {
        return new OdercalcPresenter(this);
    }

    /**
     * Builds a new dialog each time it is opened. The button lookups and listeners come after
     * build() because the custom view exists only once the dialog is built. The positive callback
     * validates the picked dates before anything is queried.
     */
    private void showFilterDialog() {
        MaterialDialog materialDialog = new MaterialDialog.Builder(mActivity)
                .title("选择统计时间")
                .customView(R.layout.layout_custom_datepicker, false)
                .positiveText("确定")
                .positiveColor(0xff0096ff)
                .neutralText("取消")
                .neutralColor(0xff0096ff)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Both ends must be picked; if either is missing, a toast is shown and no
                        // query is sent.
                        if (TextUtils.isEmpty(pickedStartDate)) {
                            toastShow("请选择开始时间");
                        } else if (TextUtils.isEmpty(pickedEndDate)) {
                            toastShow("请选择结束时间");
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date d1 = sdf.parse(pickedStartDate);
                                Date d2 = sdf.parse(pickedEndDate);
                                // An end date before the start gives a negative difference and is
                                // rejected, while equal dates give 0 and query that single day.
                                long diff = d2.getTime() - d1.getTime();
                                if (diff < 0) {
                                    toastShow("开始日期不能小于结束日期");
                                    return;
                                }
                                // Copied only after the check, so startDate and endDate only ever
                                // hold a pair that passed it.
                                startDate = pickedStartDate;
                                endDate = pickedEndDate;
                                getPerformances(1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .build();

        btn_begindate = (Button) materialDialog.findViewById(R.id.tv_begindate_timepicker_layout);
        btn_endDate = (Button) materialDialog.findViewById(R.id.tv_endDate_timepicker_layout);

        // Earlier picks reappear on the buttons when the dialog is reopened; without a pick, the
        // buttons show their prompt strings.
        if (!TextUtils.isEmpty(pickedStartDate)){
            btn_begindate.setText(pickedStartDate);
        }else  {
            btn_begindate.setText(R.string.begindateTimedSales);
        }
        if (!TextUtils.isEmpty(pickedEndDate)){
            btn_endDate.setText(pickedEndDate);
        }else  {
            btn_endDate.setText(R.string.enddateTimedSales);
        }

        btn_begindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(true);
            }
        });

        btn_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(false);
            }
        });

        materialDialog.show();
    }

    /**
     * Opens a picker for one end of the range. isBeginDate decides which pending field and which
     * dialog button receive the result; nothing is queried until the filter dialog is confirmed.
     */
    private void showDatePickerDialog(final boolean isBeginDate) {
        Calendar now = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String format = getString(R.string.date);
                        if (isBeginDate) {
                            // Kept as soon as a date is picked, but queried only once the filter
                            // dialog is confirmed.
                            pickedStartDate = String.format(format, year, monthOfYear + 1, dayOfMonth);
                            btn_begindate.setText(pickedStartDate);
                        } else {
                            // monthOfYear is zero-based, hence the +1: a pick in March arrives as
                            // 2 and is formatted as 3.
                            pickedEndDate = String.format(format, year, monthOfYear + 1, dayOfMonth);
                            btn_endDate.setText(pickedEndDate);
                        }
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH) + 1
        );
        datePickerDialog.setCancelable(true);
        datePickerDialog.setCanceledOnTouchOutside(false);
        // The maximum date is one second before now, so today is the latest day that can be chosen
        // and future days are blocked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The footer is hidden and the summary has no further page, so this only closes both
        // indicators.
        pull_refreshview.onHeaderRefreshComplete();
        pull_refreshview.onFooterRefreshComplete();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The last mode is repeated, so after a confirmed filter a pull-down reloads that range
        // rather than today.
        getPerformances(thisType);
    }

    @Override
    public void showprogress() {
        showProgressDialog();
    }

    @Override
    public void hideprogress() {
        hideProgressDialog();
    }

    @Override
    public void getPerformanceSuccess(HttpResult<OrdercalcModel> model) {
        // Both refresh indicators close before the fields are filled, whichever one started the
        // load.
        pull_refreshview.onHeaderRefreshComplete();
        pull_refreshview.onFooterRefreshComplete();
        // The figures are shown as the server returns them; only the income gets a label and
        // currency prefix.
        textshouru.setText("收入：¥ " + model.getData().getTotalAmount());
        textwancheng.setText(model.getData().getOrderCount());
        textchaoshi.setText(model.getData().getOvertimeOrderCount());
        textyongshi.setText(model.getData().getOrderTotalDuration());
        textpingjuyongshi.setText(model.getData().getAvgDurationPerOrder());
        text_alllucheng.setText(model.getData().getTotalDistance());
        textpingjulucheng.setText(model.getData().getAvgDistancePerOrder());
    }

    @Override
    public void getPerformanceFail(int code, String msg) {
        // A failed request ends the pull-down and shows the message; the previous figures stay on
        // screen.
        pull_refreshview.onHeaderRefreshComplete();
        toastShow(msg);
    }

    @Override
    public void orderDetailSuccess(HttpResult<OrderDetailModel> model) {
    }

    @Override
    public void orderDetailFail(int code, String msg) {
    }
}
