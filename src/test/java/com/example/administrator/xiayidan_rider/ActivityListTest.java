/*
 * Checks MyApplication's activity list, which the test reads by reflection from its mList field.
 * Each activity adds itself when created, and a second add of the same activity is ignored.
 * Destroying an activity removes it, and creating a login screen finishes every activity still in
 * the list, including an earlier login screen.
 */
package com.example.administrator.xiayidan_rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.administrator.xiayidan_rider.feature.evaluate.view.MyevaluateActivity;
import com.example.administrator.xiayidan_rider.feature.login.view.LoginActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ActivityListTest extends AppTestBase {

    @Test
    public void activitiesJoinOnCreateOnceLeaveOnDestroyAndLoginFinishesTheOthers() throws Exception {
        MyApplication app = MyApplication.getInstance();
        ActivityController<MyevaluateActivity> first = Robolectric.buildActivity(MyevaluateActivity.class).setup();
        ActivityController<MyevaluateActivity> second = Robolectric.buildActivity(MyevaluateActivity.class).setup();
        assertEquals(Arrays.asList(first.get(), second.get()), list(app));
        // first is already listed from its onCreate, so the size stays at 2.
        app.addActivity(first.get());
        assertEquals(2, list(app).size());
        second.pause().stop().destroy();
        assertEquals(Collections.singletonList(first.get()), list(app));

        // After it is taken out by hand, first is not finished when the next login screen starts,
        // as the assert below shows.
        app.removeActivity(first.get());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(first.get().isFinishing());
        app.addActivity(first.get());
        // This second login screen finishes both first, added back just above, and the earlier
        // login screen.
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(first.get().isFinishing());
        assertTrue(login.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static List<Activity> list(MyApplication app) throws Exception {
        Field field = MyApplication.class.getDeclaredField("mList");
        field.setAccessible(true);
        return (List<Activity>) field.get(app);
    }
}
