package com.example.administrator.xiayidan_rider.feature.main;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.WaitforFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity of a signed-in rider with its three order pages, and calls made as another client would. */
public abstract class MainTestBase extends AppTestBase {

    protected MainActivity main;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    protected MainActivity startMain(String phone) throws Exception {
        signIn(phone, "123456");
        main = open(MainActivity.class, null);
        waitUntil(() -> !refreshing(0) && !refreshing(1) && !refreshing(2));
        return main;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    protected WaitforFragment page(int tab) {
        ViewPager vp = main.findViewById(R.id.viewpager);
        return (WaitforFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(tab);
    }

    protected RecyclerView list(int tab) {
        return page(tab).getView().findViewById(R.id.main_listview);
    }

    protected int rows(int tab) {
        return list(tab).getAdapter().getItemCount();
    }

    protected boolean refreshing(int tab) {
        return ((SwipeRefreshLayout) page(tab).getView().findViewById(R.id.pull_refresh_view)).isRefreshing();
    }

    /** The row at an adapter position, scrolled into view. */
    protected View row(int tab, int position) {
        RecyclerView rv = list(tab);
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Pull to refresh: what the layout calls once a pull is released far enough. */
    protected void pull(int tab) throws Exception {
        SwipeRefreshLayout swipe = page(tab).getView().findViewById(R.id.pull_refresh_view);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitUntil(() -> !refreshing(tab));
    }

    /** Badge number over a tab, "" when hidden. */
    protected String badge(int tab) {
        TextView msg = ((CommonTabLayout) main.findViewById(R.id.commontablayout)).getMsgView(tab);
        return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : "";
    }

    protected String orderField(String orderId, String field) {
        JsonObject o = server.order(orderId);
        return o.has(field) ? o.get(field).getAsString() : null;
    }

    /** Posts to the server with the signed-in rider's token, as another client would. */
    protected static int call(String path, String... fields) throws Exception {
        String[] withToken = new String[fields.length + 2];
        withToken[0] = "accessToken";
        withToken[1] = MyApplication.getInstance().getUserModel().getAccessToken();
        System.arraycopy(fields, 0, withToken, 2, fields.length);
        return post(path, withToken).get("status").getAsInt();
    }
}
