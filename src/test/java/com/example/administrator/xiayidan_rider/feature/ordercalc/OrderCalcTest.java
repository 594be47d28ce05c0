/*
 * Tests the order statistics screen and its detail list: opening both from the drawer, today's
 * totals computed from the server's orders, paging of the finished list, pull-down failures and
 * the date filter dialog. The private helpers drive the UI the way a rider would. fromDrawer and
 * openFilter tap and idle the main looper, and pickDate answers the platform date picker. pullUp
 * and drag feed raw touch events to the pull-to-refresh layout.
 */
package com.example.administrator.xiayidan_rider.feature.ordercalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.balance.view.AccountbalanceActivity;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.example.administrator.xiayidan_rider.feature.ordercalc.view.OdercalcActivity;
import com.example.administrator.xiayidan_rider.feature.ordercalc.view.Odercalc_detailActivity;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderCalcTest extends AppTestBase {

    @Test
    public void drawerOpensStatisticsAndBalance() throws Exception {
        signIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(OdercalcActivity.class.getName(), fromDrawer(main, R.id.order_calc));
        assertEquals(AccountbalanceActivity.class.getName(), fromDrawer(main, R.id.balance_my));
    }

    @Test
    public void todayTotalsAndFinishedListPages() throws Exception {
        String token = signIn("13800000001", "123456").getAccessToken();
        for (String id : new String[]{"1027", "1028", "1029"}) {
            // Finishing orders 1027, 1028 and 1029 gives the rider finished orders, and the
            // screen's totals must match them.
            post("rider/ordersfinish", "accessToken", token, "orderId", id);
        }
        List<JsonObject> done = server.orders("R001", 3);
        BigDecimal income = BigDecimal.ZERO;
        int overtime = 0;
        for (JsonObject o : done) {
            // Income is summed with BigDecimal from the reward strings, so the expected text keeps
            // their exact digits; for example, 6.50 plus 6.50 reads 13.00.
            income = income.add(new BigDecimal(o.get("rewardAmount").getAsString()));
            // An order counts as overtime when its completeDate string sorts after its expireDate
            // string; the comparison is lexical on the raw text.
            overtime += o.get("completeDate").getAsString().compareTo(o.get("expireDate").getAsString()) > 0 ? 1 : 0;
        }
        OdercalcActivity a = Robolectric.buildActivity(OdercalcActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitUntil(() -> String.valueOf(done.size()).equals(text(root, R.id.text_wancheng)));
        assertEquals("今日", text(root, R.id.text_data));
        assertEquals("收入：¥ " + income, text(root, R.id.text_shouru));
        assertEquals(String.valueOf(overtime), text(root, R.id.text_chaoshi));

        click(a, R.id.yi_wancheng);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Tapping the finished entry opens the detail list with type 0.
        assertEquals(0, next.getIntExtra("type", -1));
        Odercalc_detailActivity d = Robolectric.buildActivity(Odercalc_detailActivity.class, next).setup().get();
        ListView list = d.findViewById(R.id.listview_odermingxi);
        // The first page holds 10 orders. Offline, pulling up only shows the interrupted toast.
        // Online, it adds the 11th and last order, so a third pull shows the no-more-orders toast.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        goOffline();
        pullUp(d, list);
        waitForToast("网络中断，请检查您的网络状态");
        offline = false;
        pullUp(d, list);
        waitUntil(() -> list.getAdapter().getCount() == 11);
        pullUp(d, list);
        assertEquals("暂无更多订单了", ShadowToast.getTextOfLatestToast());
        assertEquals("XYD1037", text(list.getAdapter().getView(10, null, list), R.id.text_number));

        // After signing in as a rider with no finished orders, pulling down from the top reloads
        // the same screen with nothing: the no-data toast and an empty list.
        signIn("13800000002", "123456");
        list.setSelection(0);
        drag((View) list.getParent(), 400);
        waitForToast("暂无数据");
        assertEquals(0, list.getCount());
    }

    @Test
    public void pullDownEndsWhenOfflineOrTheRequestFails() throws Exception {
        signIn("13800000001", "123456");
        OdercalcActivity a = Robolectric.buildActivity(OdercalcActivity.class).setup().get();
        ViewGroup pull = a.findViewById(R.id.pull_refresh_view);
        waitUntil(() -> !text(pull, R.id.text_wancheng).isEmpty());
        ConnectivityManager manager = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network the pull is refused with the no-network toast. The header's first
        // child is back at translationY 0 right away, checked without waiting.
        shadowOf(manager).setActiveNetworkInfo(null);
        drag(pull, 400);
        assertEquals("暂无网络", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, pull.getChildAt(0).getTranslationY(), 0f);

        shadowOf(manager).setActiveNetworkInfo(connected);
        // With the network present but the server unreachable, the failed request must also return
        // the header to 0.
        goOffline();
        drag(pull, 400);
        waitForToast("网络中断，请检查您的网络状态");
        assertEquals(0f, pull.getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void dateFilterChecksAndRange() throws Exception {
        signIn("13800000001", "123456");
        OdercalcActivity a = Robolectric.buildActivity(OdercalcActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        String count = String.valueOf(server.orders("R001", 3).size());
        waitUntil(() -> count.equals(text(root, R.id.text_wancheng)));
        LocalDate today = LocalDate.now();
        LocalDate yesterday = today.minusDays(1);

        MaterialDialog filter = openFilter(a);
        filter.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming with no start date is refused with a toast.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        filter = openFilter(a);
        pickDate(filter, R.id.tv_begindate_timepicker_layout, today);
        // A start of today and an end of yesterday is refused, and the period label stays on
        // today.
        pickDate(filter, R.id.tv_endDate_timepicker_layout, yesterday);
        filter.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("开始日期不能小于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals("今日", text(root, R.id.text_data));

        filter = openFilter(a);
        // The begin field reads today in ISO form when the dialog opens again.
        assertEquals(today.toString(), text(filter.getCustomView(), R.id.tv_begindate_timepicker_layout));
        pickDate(filter, R.id.tv_begindate_timepicker_layout, yesterday);
        filter.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil(() -> "0".equals(text(root, R.id.text_wancheng)));
        // With the start moved to yesterday, the range reads yesterday to yesterday and the count
        // for that day is 0.
        assertEquals(yesterday + " - " + yesterday, text(root, R.id.text_data));
        filter = openFilter(a);
        pickDate(filter, R.id.tv_endDate_timepicker_layout, today);
        // The neutral button does not apply the new end date, so the overtime detail still gets
        // yesterday's full-day bounds, 00:00:00 to 23:59:59.
        filter.getActionButton(DialogAction.NEUTRAL).performClick();

        click(a, R.id.chao_shi);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(yesterday + " 00:00:00", next.getStringExtra("beginDate"));
        assertEquals(yesterday + " 23:59:59", next.getStringExtra("endDate"));
        Robolectric.buildActivity(Odercalc_detailActivity.class, next).setup();
        waitForToast("暂无数据");
    }

    private static String fromDrawer(MainActivity main, int entry) {
        click(main, R.id.person_accout);
        // The first idle lets the drawer fragment be added before it is looked up by tag; the
        // second lets the click start its activity.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment drawer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LeftDialogFragment");
        drawer.getDialog().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private static MaterialDialog openFilter(Activity a) {
        click(a, R.id.title_right);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog the title-bar button opened, relying on it being the latest dialog
        // shown.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickDate(MaterialDialog filter, int button, LocalDate date) {
        filter.getCustomView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based while LocalDate's are 1-based, so March (3) is passed as
        // 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list up at its end, the way a rider asks for the next page. */
    public static void pullUp(Activity a, ListView list) {
        // Selecting the last item puts the list at its end before the upward drag starts.
        list.setSelection(list.getAdapter().getCount() - 1);
        drag((View) list.getParent(), -400);
    }

    /** Drags across the pull-to-refresh view by dy (down when positive) and lets go. */
    private static void drag(View pull, float dy) {
        // Idling before and after runs posted work, so the view is settled when the drag starts
        // and the effects of the release are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = pull.getWidth() / 2f;
        // Drags down from 10 px below the top, or, for negative dy, up from 10 px above the
        // bottom.
        float y = dy < 0 ? pull.getHeight() - 10f : 10f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Positions for down, a first move of dy/10, the full move and the release. With dy = -400
        // and height 800 that gives 790, 750, 390, 390.
        float[] ys = {y, y + dy / 10, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // Events are 10 ms apart on one down time, and each obtained event is recycled after
            // dispatch.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, ys[i], 0);
            pull.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
