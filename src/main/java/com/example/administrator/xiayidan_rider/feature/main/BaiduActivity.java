/*
 * Besides drawing the two markers, forwards onResume, onPause and onDestroy to the MapView, which
 * has to be told of each of these lifecycle events by its host activity.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.model.BillDetail;
import com.example.administrator.xiayidan_rider.utils.base.BaseActivity;

/**
 * Shows one order on the map: the shop (from) and the customer (to) as two markers, with the map
 * fitted to show both. The order arrives as the Serializable extra "model".
 */
public class BaiduActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titlename;

    @BindView(R.id.title_right)
    TextView titleright;

    @BindView(R.id.map_view)
    MapView mapView;

    private BillDetail.WaitBill waitBill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu);
        titlename.setText("订单位置");
        titleright.setVisibility(View.GONE);

        // The Bundle is null when the intent has no extras, and a missing "model" key also leaves
        // waitBill null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            waitBill = (BillDetail.WaitBill) bundle.getSerializable("model");
        }
        // Returning here skips all map work but keeps the screen open, so the rider sees the toast
        // over a map with no markers.
        if (waitBill == null) {
            toastShow("订单异常，请返回重试");
            return;
        }
        BaiduMap map = mapView.getMap();
        // LatLng takes latitude first and then longitude, so each point is built in that order.
        LatLng shop = new LatLng(waitBill.getFromLat(), waitBill.getFromLng());
        LatLng user = new LatLng(waitBill.getToLat(), waitBill.getToLng());
        map.addOverlay(new MarkerOptions().position(shop).title(waitBill.getFromName()));
        map.addOverlay(new MarkerOptions().position(user).title(waitBill.getToName()));
        // The bounds span both points. A shop at (31.20, 121.40) and a customer at (31.25, 121.48)
        // give southwest (31.20, 121.40) and northeast (31.25, 121.48), and newLatLngBounds fits
        // that box on screen.
        LatLngBounds bounds = new LatLngBounds.Builder().include(shop).include(user).build();
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
    }

    @OnClick(R.id.title_back)
    public void onclcik(View v) {
        if (v.getId() == R.id.title_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still alive.
        mapView.onDestroy();
        super.onDestroy();
    }
}
