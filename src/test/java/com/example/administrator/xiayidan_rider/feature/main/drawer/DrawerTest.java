/*
 * Tests the main screen's side drawer, its online switch, push device binding and the back-key
 * exit, against the test server via AppTestBase. The switch test reads tracking callbacks from
 * captured System.out. The binding test reads the rider's stored registration ID. The exit test
 * swaps in ExitRecordingApp through @Config, so exit() can be observed without ending the process.
 */
package com.example.administrator.xiayidan_rider.feature.main.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.MyApplication;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.main.MainActivity;
import com.example.administrator.xiayidan_rider.feature.main.waitfor.WaitforFragment;
import com.example.administrator.xiayidan_rider.feature.usercore.view.UsercoreActivity;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class DrawerTest extends AppTestBase {

    /** Records exit() instead of letting MyApplication end the process. */
    public static class ExitRecordingApp extends MyApplication {
        /**
         * Set by exit() and read by the back-key test to tell that the second press reached exit.
         */
        boolean exited;

        @Override
        public void exit() {
            exited = true;
            // Hands off to MyApplication's removeOtherActivity with null; the exit test then
            // expects both open activities to be finishing.
            removeOtherActivity(null);
        }
    }

    @Test
    public void drawerShowsProfileAndSwitchTogglesStatusListsAndTracking() throws Exception {
        signIn("13800000001", "123456");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Tracking start and stop are observed only through callback names printed to standard
        // out, so output goes to a buffer that the waits search. The finally block restores the
        // console even when an assertion fails.
        System.setOut(new PrintStream(out, true));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitUntil(() -> out.toString().contains("onStartGatherCallback"));
            click(main, R.id.person_accout);
            waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("LeftDialogFragment") != null);
            View drawer = main.getSupportFragmentManager().findFragmentByTag("LeftDialogFragment").getView();
            assertEquals("张建国", text(drawer, R.id.text_name));
            assertEquals("138****0001", text(drawer, R.id.text_phone));
            assertEquals("工作中", text(drawer, R.id.setting_show));

            // Resetting the buffer makes the next wait match only a callback printed after this
            // toggle, not the one from start-up.
            out.reset();
            drawer.findViewById(R.id.select_imageview).performClick();
            waitUntil(() -> out.toString().contains("onStopGatherCallback"));
            // Switching off sets the server's onlineStatus to 2, and each of the three lists shows
            // the resting panel. Switching back sets 1, and all panels hide again.
            assertEquals(2, server.rider("R001").get("onlineStatus").getAsInt());
            assertEquals("休息中", text(drawer, R.id.setting_show));
            assertEquals("休息中", text(main.getWindow().getDecorView(), R.id.person_status));
            for (View list : lists(main)) {
                assertEquals(View.VISIBLE, list.findViewById(R.id.error_msg).getVisibility());
                assertEquals("您正在休息中", text(list, R.id.head_text));
            }

            out.reset();
            drawer.findViewById(R.id.select_imageview).performClick();
            waitUntil(() -> out.toString().contains("onStartGatherCallback"));
            assertEquals(1, server.rider("R001").get("onlineStatus").getAsInt());
            assertEquals("工作中", text(main.getWindow().getDecorView(), R.id.person_status));
            waitUntil(() -> lists(main).stream().allMatch(l -> l.findViewById(R.id.error_msg).getVisibility() == View.GONE));
        } finally {
            System.setOut(console);
        }
    }

    @Test
    public void deviceIsBoundOnStartAndAgainForANewRegistrationId() throws Exception {
        signIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ID JPush reports must reach the server before the wait ends. A new ID arriving by
        // broadcast is then stored both on the server and in the user model.
        String id = JPushInterface.getRegistrationID(main);
        assertFalse(id.isEmpty());
        waitUntil(() -> id.equals(registrationId()));
        assertEquals("android", server.rider("R001").getAsJsonObject("device").get("deviceType").getAsString());

        main.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID).setPackage(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-0042"));
        waitUntil(() -> "reg-0042".equals(registrationId()));
        assertEquals("reg-0042", MyApplication.getInstance().getUserModel().getRegistrationId());
    }

    @Test
    @Config(application = ExitRecordingApp.class)
    public void backTwiceWarnsThenFinishesEveryActivity() throws Exception {
        signIn("13800000001", "123456");
        ExitRecordingApp app = (ExitRecordingApp) MyApplication.getInstance();
        UsercoreActivity other = Robolectric.buildActivity(UsercoreActivity.class).setup().get();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the press-again toast and finishes nothing; the second
        // calls exit().
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(app.exited || main.isFinishing() || other.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(app.exited);
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        screen.destroy();
        // Destroying the screen must also unregister it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(main));
    }

    private static String registrationId() {
        // Returns null when the rider has no registrationId or it is JSON null, so callers put the
        // expected ID on the left of equals.
        JsonElement id = server.rider("R001").get("registrationId");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    private static List<View> lists(MainActivity main) {
        List<View> views = new ArrayList<>();
        main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WaitforFragment).forEach(f -> views.add(f.getView()));
        // Fails the test unless exactly three WaitforFragment views are attached, one per order
        // list.
        assertEquals(3, views.size());
        return views;
    }
}
