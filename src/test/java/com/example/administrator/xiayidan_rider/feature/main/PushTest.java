/*
 * Checks what MainActivity does when a JPush notification with messageType "assigned" arrives. It
 * plays the assigned sound once, vibrates in a fixed pattern, and reloads the waiting list so the
 * new order shows first.
 */
package com.example.administrator.xiayidan_rider.feature.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.xiayidan_rider.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PushTest extends MainTestBase {

    @Test
    public void assignedPushPlaysTheAlertAndRefreshesTheWaitingList() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer created from here on, so the test can count them and inspect
        // the one the push starts.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        startMain("13800000001");
        // Gives the shadow player a 1000 ms duration for the assigned-sound resource, so it has
        // media info for that source when the app prepares it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + main.getPackageName() + "/" + R.raw.assigned),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // After riderapply the server has one more order for list 0, so the refresh takes badge 0
        // from 23 to 24 with order 1041 first.
        assertEquals(1, call("rider/riderapply"));

        main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageType\":\"assigned\"}"));
        // Runs the broadcast delivery and the work it posts before the sound and vibration are
        // checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        assertEquals(R.raw.assigned, shadowOf(players.get(0)).getSourceResId());
        Vibrator vibrator = (Vibrator) main.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertArrayEquals(new long[]{50, 200, 50, 200, 50, 200}, shadowOf(vibrator).getPattern());
        waitUntil(() -> badge(0).equals("24"));
        assertEquals(orderField("1041", "toName"), text(row(0, 0), R.id.custom_name));
    }
}
