package com.example.administrator.xiayidan_rider.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.OrderbillDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class OrderDetailTest extends MainTestBase {

    private OrderbillDetailActivity openDetail(int tab, int position) {
        tap(row(tab, position).findViewById(R.id.ll_all));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderbillDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(OrderbillDetailActivity.class, intent);
    }

    @Test
    public void detailShowsTheOrderDialsShowsGoodsAndProgressAndPicksUp() throws Exception {
        startMain("13800000001");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        OrderbillDetailActivity detail = openDetail(1, 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals(orderField("1026", "fromName"), text(screen, R.id.shop_name));
        assertEquals(orderField("1026", "toLocationName"), text(screen, R.id.user_adress));
        assertEquals("XYD1026", text(screen, R.id.order_number));
        assertEquals("已接单", text(screen, R.id.order_progress));
        assertEquals("四季奶青", text(screen, R.id.order_detail));
        assertEquals("2.4km", text(screen, R.id.item_juli_instance));

        tap(detail.findViewById(R.id.order_shop_phone_go));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + orderField("1026", "fromCellphone"), dial.getDataString());
        tap(detail.findViewById(R.id.order_user_phone_go));
        assertEquals("tel:" + orderField("1026", "toCellphone"), shadowOf(detail).getNextStartedActivity().getDataString());
        tap(detail.findViewById(R.id.image_dingwei));
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaiduActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("1026", ((BillDetail.WaitBill) map.getSerializableExtra("model")).getOrderId());

        tap(detail.findViewById(R.id.order_detail_show));
        View goods = detail.getSupportFragmentManager().findFragmentByTag("OrderbillwithFoodFragment").getView();
        assertEquals(1, ((ListView) goods.findViewById(R.id.listview_food)).getAdapter().getCount());
        assertEquals("12.00", text(goods, R.id.text_allprice));
        detail.onBackPressed();
        tap(detail.findViewById(R.id.order_progress_show));
        View progress = detail.getSupportFragmentManager().findFragmentByTag("OrderbillwithProgressFragment").getView();
        assertEquals("下一单骑士：张建国，接到订单", text(progress, R.id.two_name));
        assertEquals(View.GONE, progress.findViewById(R.id.ll_three).getVisibility());
        detail.onBackPressed();

        tap(detail.findViewById(R.id.textview_right));
        waitForToast("取件成功");
        assertTrue(detail.isFinishing());
        assertEquals("2", orderField("1026", "deliveryStatus"));
        waitUntil(() -> rows(1) == 2 && rows(2) == 4);
    }

    @Test
    public void acceptRefuseAndFinishFromTheDetailCloseIt() throws Exception {
        startMain("13800000001");
        OrderbillDetailActivity detail = openDetail(0, 1);
        assertEquals("未接单", text(detail.getWindow().getDecorView(), R.id.order_progress));
        tap(detail.findViewById(R.id.textview_jiedan));
        waitForToast("接单成功");
        assertTrue(detail.isFinishing());
        assertEquals("1", orderField("1002", "deliveryStatus"));
        waitUntil(() -> rows(1) == 4 && !refreshing(0));

        detail = openDetail(0, 0);
        tap(detail.findViewById(R.id.jujue_left));
        waitForToast("拒绝成功");
        assertTrue(detail.isFinishing());
        assertNull(orderField("1001", "riderId"));
        waitUntil(() -> !refreshing(0));

        detail = openDetail(2, 0);
        assertEquals("联系顾客", text(detail.getWindow().getDecorView(), R.id.textview_left));
        tap(detail.findViewById(R.id.textview_right));
        waitForToast("订单完成");
        assertTrue(detail.isFinishing());
        assertEquals("3", orderField("1029", "deliveryStatus"));
        assertEquals("XYD1029", server.ledger("R001").get(0).get("orderNum").getAsString());
        waitUntil(() -> rows(2) == 2);
    }

    /** Opens the map from a row's locate icon and returns the dots it draws, their titles in order. */
    private List<float[]> mapDots(int position, String orderId, View[] map) {
        tap(row(0, position).findViewById(R.id.image_dingwei));
        BaiduActivity activity = open(BaiduActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("订单位置", text(activity.getWindow().getDecorView(), R.id.title_name));
        map[0] = activity.findViewById(R.id.map_view);
        List<String> titles = new ArrayList<>();
        List<float[]> dots = new ArrayList<>();
        map[0].draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                dots.add(new float[]{x, y, radius});
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                titles.add(text);
            }
        });
        assertEquals(orderField(orderId, "fromName"), titles.get(0));
        assertEquals(orderField(orderId, "toName"), titles.get(1));
        return dots;
    }

    @Test
    public void mapShowsShopAndCustomerOfTheOrder() throws Exception {
        startMain("13800000001");
        View[] map = new View[1];
        List<float[]> dots = mapDots(0, "1001", map);
        float[] shop = dots.get(0);
        float[] customer = dots.get(1);
        assertEquals(map[0].getWidth() / 2f, (shop[0] + customer[0]) / 2, 1);
        assertEquals(map[0].getHeight() / 2f, (shop[1] + customer[1]) / 2, 1);
        assertTrue(shop[0] > customer[0]);
        assertTrue(shop[1] < customer[1]);

        assertEquals(orderField("1003", "toName"), text(row(0, 2), R.id.custom_name));
        for (float[] dot : mapDots(2, "1003", map)) {
            assertTrue(dot[0] - dot[2] >= 0 && dot[0] + dot[2] <= map[0].getWidth());
            assertTrue(dot[1] - dot[2] >= 0 && dot[1] + dot[2] <= map[0].getHeight());
        }
    }
}
