/*
 * Drives MyApplication.addWaringQueue with Robolectric's media player shadow. Both raw alert
 * sounds are registered as one-second clips, and every player the app creates is recorded in
 * players, so the tests can see which sound played and when. Simulated time moves only through
 * seconds, which advances the main looper's clock, so the end of each play is driven from there.
 */
package com.example.administrator.xiayidan_rider;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** MyApplication's voice-alert queue; each alert sound lasts one second here. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationAlertTest {

    private final List<MediaPlayer> players = new ArrayList<>();
    private MyApplication app;

    @Before
    public void sounds() {
        app = MyApplication.getInstance();
        // The shadow player needs MediaInfo for each resource URI it is given. Duration 1000 ms
        // with no preparation delay makes each play end after one simulated second.
        for (int sound : new int[]{R.raw.assigned, R.raw.qiangdan}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private void seconds(int n) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(n));
    }

    /**
     * Reads which raw resource the index-th created player was given.
     */
    private int sound(int index) {
        return shadowOf(players.get(index)).getSourceResId();
    }

    @Test
    public void eachAlertPlaysTwiceThenTheNextQueuedOne() {
        // The first alert starts at once in a new player, and the second waits in the queue.
        app.addWaringQueue("assigned");
        app.addWaringQueue("qiangdan");
        assertEquals(1, players.size());
        assertEquals(R.raw.assigned, sound(0));
        // After one second the same player is playing again, so an alert repeats in its player
        // rather than creating a new one.
        seconds(1);
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        // After the two plays of assigned, a new player starts for qiangdan.
        seconds(1);
        assertEquals(2, players.size());
        assertEquals(R.raw.qiangdan, sound(1));
        assertTrue(players.get(1).isPlaying());
        // Two seconds later qiangdan's two plays are done and no further player is created.
        seconds(2);
        assertFalse(players.get(1).isPlaying());
        assertEquals(2, players.size());
    }

    @Test
    public void unknownTypesPlayNothingAndEmptyEntriesAreDropped() {
        // An unknown type creates no player.
        app.addWaringQueue("other");
        assertEquals(0, players.size());
        app.addWaringQueue("assigned");
        app.addWaringQueue("other");
        app.addWaringQueue("qiangdan");
        // assigned plays from 0 s to 2 s. The unknown entry behind it plays nothing and the queue
        // stops there, so qiangdan does not start.
        seconds(2);
        assertEquals(1, players.size());
        assertFalse(players.get(0).isPlaying());
        // The next add moves the queue on, and qiangdan starts at once, ahead of the new assigned.
        app.addWaringQueue("assigned");
        assertEquals(2, players.size());
        assertEquals(R.raw.qiangdan, sound(1));
        // Four seconds covers qiangdan's two plays, and then assigned starts in a third player.
        seconds(4);
        assertEquals(3, players.size());
        assertEquals(R.raw.assigned, sound(2));
        seconds(2);

        // An empty entry is dropped, so the qiangdan added after it starts at once.
        app.addWaringQueue("");
        app.addWaringQueue("qiangdan");
        assertEquals(4, players.size());
        assertEquals(R.raw.qiangdan, sound(3));
    }
}
