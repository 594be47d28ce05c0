package com.example.administrator.xiayidan_rider.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.adapter.BillDetailAdapterV2;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrderActionsTest extends MainTestBase {

    @Test
    public void refuseThenGrabMovesOrdersAndRefreshesCounts() throws Exception {
        startMain("13800000001");
        row(0, 0).findViewById(R.id.jujue_left).performClick();
        waitUntil(() -> badge(0).equals("22"));
        assertNull(orderField("1001", "riderId"));
        assertEquals(orderField("1002", "toName"), text(row(0, 0), R.id.custom_name));

        tap(row(0, 0).findViewById(R.id.textview_jiedan));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认接单?", text(dialog.getWindow().getDecorView(), R.id.custom_dialog_message));
        dialog.findViewById(R.id.custom_dialog_confirm).performClick();
        waitForToast("接单成功");
        assertEquals("1", orderField("1002", "deliveryStatus"));
        assertEquals("R001", orderField("1002", "riderId"));
        assertEquals(orderField("1003", "toName"), text(row(0, 0), R.id.custom_name));
        waitUntil(() -> rows(1) == 4 && badge(0).equals("21") && badge(1).equals("4"));
        assertEquals(orderField("1002", "fromName"), text(row(1, 3), R.id.iteme_shopname));
    }

    @Test
    public void pickUpThenFinishCreditsTheReward() throws Exception {
        startMain("13800000001");
        row(1, 0).findViewById(R.id.textview_right).performClick();
        waitForToast("取件成功");
        assertEquals("2", orderField("1026", "deliveryStatus"));
        waitUntil(() -> rows(1) == 2 && rows(2) == 4 && badge(2).equals("4"));

        String before = server.rider("R001").get("balance").getAsString();
        row(2, 3).findViewById(R.id.textview_right).performClick();
        waitForToast("订单完成");
        assertEquals("3", orderField("1026", "deliveryStatus"));
        assertEquals(new BigDecimal(before).add(new BigDecimal("7.00")).toPlainString(),
                server.rider("R001").get("balance").getAsString());
        assertEquals("XYD1026", server.ledger("R001").get(0).get("orderNum").getAsString());
        waitUntil(() -> rows(2) == 3 && badge(2).equals("3"));
    }

    @Test
    public void pickUpAnsweredAfterAReloadTakesOffItsOwnOrder() throws Exception {
        startMain("13800000001");
        String picked = ((BillDetailAdapterV2) list(1).getAdapter()).getData().get(1).getOrderId();
        String left = text(row(1, 2), R.id.custom_name);
        View pickUp = row(1, 1).findViewById(R.id.textview_right);
        assertEquals(1, call("rider/orderspickup", "orderId", "1026"));
        JsonObject reload = post("rider/riderorders", "accessToken",
                MyApplication.getInstance().getUserModel().getAccessToken(), "orderSort", "picking");
        synchronized (server) {
            tap(pickUp);
            page(1).waitSuccess(new Gson().fromJson(reload.get("data"), BillDetail.class));
        }
        waitUntil(() -> "2".equals(orderField(picked, "deliveryStatus")) && rows(1) == 1 && !refreshing(1));
        assertEquals(left, text(row(1, 0), R.id.custom_name));
    }

    @Test
    public void actionsOnOrdersChangedElsewhereShowTheServerMessageAndKeepTheRow() throws Exception {
        startMain("13800000001");
        assertEquals(1, call("rider/ordersgrab", "orderId", "1002"));
        tap(row(0, 1).findViewById(R.id.textview_jiedan));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_confirm).performClick();
        waitForToast("订单已被其他骑手接单");
        assertEquals(20, rows(0));
        assertEquals(1, call("rider/orderspickup", "orderId", "1026"));
        row(1, 0).findViewById(R.id.textview_right).performClick();
        waitForToast("订单状态已变化，请刷新");
        assertEquals(3, rows(1));
    }

    @Test
    public void applyAssignsAnOrderToTheRider() throws Exception {
        startMain("13800000001");
        click(main, R.id.request_order);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您是否要申请订单？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("操作成功！");
        assertEquals("R001", orderField("1041", "riderId"));
        assertEquals("1", orderField("1041", "assignMode"));
        assertNotNull(orderField("1041", "assignDate"));
    }
}
