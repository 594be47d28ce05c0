/*
 * Robolectric tests of the three order lists on the main screen. MainTestBase helpers start
 * MainActivity for a rider, change orders on the test server with call(), and read rows, badges
 * and row views by list index 0, 1 and 2. Each test waits for the asynchronous load first. It then
 * checks row counts against badge totals, paging, pull-to-refresh, and the panel shown when a list
 * has nothing to show.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;

import org.junit.Test;

public class OrderListTest extends MainTestBase {

    @Test
    public void listsShowOrdersOfEachStateWithCountsAndRefresh() throws Exception {
        startMain("13800000001");
        // List 0 holds only its first page, so the badge reports 23 orders while 20 rows are
        // loaded.
        waitUntil(() -> badge(0).equals("23"));
        assertEquals(20, rows(0));
        assertEquals(3, rows(1));
        assertEquals(3, rows(2));
        assertEquals("3", badge(1));
        assertEquals("3", badge(2));
        View first = row(0, 0);
        assertEquals("#1", text(first, R.id.item_title));
        assertEquals(orderField("1001", "fromName"), text(first, R.id.iteme_shopname));
        assertEquals(orderField("1001", "toName"), text(first, R.id.custom_name));
        assertEquals("申请接单", text(first, R.id.item_center_title));
        assertEquals("配送费6.50元", text(first, R.id.item_distribution_price));
        assertEquals(orderField("1026", "toLocationName"), text(row(1, 0), R.id.custom_adress));
        assertEquals("确认取件", text(row(1, 0), R.id.textview_right));
        assertEquals("距顾客 3.0km", text(row(2, 0), R.id.item_juli_instance));
        assertEquals("确认完成", text(row(2, 0), R.id.textview_right));

        // Grabbing order 1002 on the server moves it from list 0 to list 1. After the pull, list 1
        // grows from 3 to 4 rows with 1002 last, and the badges become 4 and 22.
        assertEquals(1, call("rider/ordersgrab", "orderId", "1002"));
        pull(1);
        assertEquals(4, rows(1));
        assertEquals(orderField("1002", "fromName"), text(row(1, 3), R.id.iteme_shopname));
        waitUntil(() -> badge(1).equals("4") && badge(0).equals("22"));
    }

    @Test
    public void scrollLoadsNextPageUntilTheCountIsReached() throws Exception {
        startMain("13800000001");
        // While offline, reaching row 19 asks for the next page and fails with the
        // network-interrupted toast. Clearing the flag and scrolling again lets page two bring the
        // list to 23.
        goOffline();
        row(0, 19);
        waitForToast("网络中断，请检查您的网络状态");
        offline = false;
        row(0, 0);
        row(0, 16);
        waitUntil(() -> rows(0) == 23);
        assertEquals("#23", text(row(0, 22), R.id.item_title));
        for (String id : new String[]{"1021", "1022", "1023"}) {
            // Refusing three orders drops the total to 20, which equals the 20 loaded rows.
            // Scrolling to the end then shows the no-more-data toast and loads nothing.
            assertEquals(1, call("rider/refuse", "orderId", id));
        }
        pull(0);
        waitUntil(() -> badge(0).equals("20"));
        assertEquals(20, rows(0));
        row(0, 19);
        waitForToast("没有更多数据了");
        assertEquals(20, rows(0));
    }

    @Test
    public void emptyOfflineAndRestingPanels() throws Exception {
        startMain("13800000002");
        assertEquals(2, rows(0));
        assertEquals(View.GONE, page(0).getView().findViewById(R.id.error_msg).getVisibility());
        View panel = page(1).getView().findViewById(R.id.error_msg);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("暂无新订单", text(panel, R.id.head_text));
        assertEquals("暂无新订单", text(page(2).getView(), R.id.head_text));

        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // With no active network, tapping the empty panel shows the connection-failure texts
        // instead of reloading. Restoring the saved NetworkInfo and tapping again reloads list 1.
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(panel);
        assertEquals("网络连接失败", text(panel, R.id.head_text));
        assertEquals("请检查网络后点击重试", text(panel, R.id.bottom_text));
        shadowOf(manager).setActiveNetworkInfo(connected);
        assertEquals(1, call("rider/ordersgrab", "orderId", "1042"));
        tap(panel);
        waitUntil(() -> rows(1) == 1);
        assertEquals(View.GONE, panel.getVisibility());

        // Online status 2 is the resting state, so a pull then empties list 0 and shows the
        // resting message instead of rows.
        MyApplication.getInstance().getUserModel().setOnlineStatus(2);
        pull(0);
        assertEquals(0, rows(0));
        assertEquals("您正在休息中", text(page(0).getView(), R.id.head_text));
    }
}
