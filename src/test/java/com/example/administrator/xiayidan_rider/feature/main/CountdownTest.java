package com.example.administrator.xiayidan_rider.feature.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.adapter.BillDetailAdapterV2;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.OrderbillDetailActivity;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CountdownTest extends MainTestBase {

    private static int secondsShown(View countdown) {
        Matcher m = Pattern.compile("确认接单\\((\\d+)s\\)").matcher(((TextView) countdown).getText());
        assertTrue(m.matches());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void assignedOrderCountsDownThenIsRefusedAndItsDetailCloses() throws Exception {
        startMain("13800000001");
        assertEquals(1, call("rider/riderapply"));
        pull(0);
        View row = row(0, 0);
        assertEquals(orderField("1041", "toName"), text(row, R.id.custom_name));
        assertEquals(View.GONE, row.findViewById(R.id.textview_jiedan).getVisibility());
        int left = secondsShown(row.findViewById(R.id.jujue_right));
        assertTrue(left > 90 && left < 120);

        tap(row.findViewById(R.id.ll_all));
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderbillDetailActivity detail = open(OrderbillDetailActivity.class, intent);
        int detailLeft = secondsShown(detail.findViewById(R.id.jujue_right));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(left - 10, secondsShown(row.findViewById(R.id.jujue_right)));
        assertEquals(detailLeft - 10, secondsShown(detail.findViewById(R.id.jujue_right)));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(left));
        assertEquals("订单已失效", text(detail.getWindow().getDecorView(), R.id.jujue_right));
        assertTrue(detail.isFinishing());
        assertTrue(ShadowToast.showedToast("订单已失效"));
        waitUntil(() -> orderField("1041", "riderId") == null
                && badge(0).equals(String.valueOf(server.orders("R001", 0).size()))
                && !orderField("1041", "toName").equals(text(row(0, 0), R.id.custom_name)));
    }

    @Test
    public void acceptedOrderIsNotRefusedWhenItsReusedRowsCountdownEnds() throws Exception {
        startMain("13800000001");
        assertEquals(1, call("rider/riderapply"));
        pull(0);
        assertEquals(orderField("1001", "toName"), text(row(0, 1), R.id.custom_name));
        tap(row(0, 1).findViewById(R.id.jujue_right));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        waitForToast("接单成功");
        row(0, 0).findViewById(R.id.jujue_left).performClick();
        waitUntil(() -> orderField("1041", "riderId") == null && !refreshing(0)
                && !orderField("1041", "toName").equals(text(row(0, 0), R.id.custom_name)));

        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(2));
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals("R001", orderField("1001", "riderId"));
        assertEquals("1", orderField("1001", "deliveryStatus"));
        assertFalse(ShadowToast.showedToast("订单状态已变化，请刷新"));
    }

    @Test
    public void rowsOfLapsedFutureOrUndatedAssignmentsShowExpiry() throws Exception {
        startMain("13800000001");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        String[] rows = {
                "{orderId:'1',assignMode:1,assignDate:'" + format.format(new Date(now - 45000)) + "'}",
                "{orderId:'2',assignMode:1,assignDate:'" + format.format(new Date(now - 180000)) + "'}",
                "{orderId:'3',assignMode:1,assignDate:'" + format.format(new Date(now + 60000)) + "'}",
                "{orderId:'4',assignMode:1}",
                "{orderId:'5',assignMode:0}"};
        List<BillDetail.WaitBill> bills = new ArrayList<>();
        for (String json : rows) {
            bills.add(new Gson().fromJson(json, BillDetail.WaitBill.class));
        }
        ((BillDetailAdapterV2) list(0).getAdapter()).setNewData(bills);
        shadowOf(getMainLooper()).idle();

        int left = secondsShown(row(0, 0).findViewById(R.id.jujue_right));
        assertTrue(left >= 73 && left <= 75);
        for (int i = 1; i <= 3; i++) {
            View expired = row(0, i);
            assertEquals("订单已失效", text(expired, R.id.textview_jiedan));
            assertEquals(View.GONE, expired.findViewById(R.id.ll_bottom_jujue).getVisibility());
            tap(expired.findViewById(R.id.textview_jiedan));
        }
        assertNull(ShadowDialog.getLatestDialog());
        View open = row(0, 4);
        assertEquals("确认接单", text(open, R.id.textview_jiedan));
        assertEquals(View.GONE, open.findViewById(R.id.ll_bottom_jujue).getVisibility());
        tap(open.findViewById(R.id.textview_jiedan));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
