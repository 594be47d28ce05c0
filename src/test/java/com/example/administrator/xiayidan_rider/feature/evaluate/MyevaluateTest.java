package com.example.administrator.xiayidan_rider.feature.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.administrator.xiayidan_rider.AppTestBase;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.feature.evaluate.view.MyevaluateActivity;
import com.example.administrator.xiayidan_rider.feature.usercore.view.UsercoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyevaluateTest extends AppTestBase {

    @Test
    public void myEvaluationPageOpensFromTheUserCentre() throws Exception {
        signIn("13800000001", "123456");
        UsercoreActivity core = Robolectric.buildActivity(UsercoreActivity.class).setup().get();
        click(core, R.id.my_evaluate);
        Intent next = shadowOf(core).getNextStartedActivity();
        assertEquals(MyevaluateActivity.class.getName(), next.getComponent().getClassName());
        MyevaluateActivity page = Robolectric.buildActivity(MyevaluateActivity.class, next).setup().get();
        assertEquals("我的评价", text(page.getWindow().getDecorView(), R.id.title_name));
        click(page, R.id.title_back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
