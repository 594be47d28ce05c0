package com.example.administrator.xiayidan_rider.utils.weidge.CountdownView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.administrator.xiayidan_rider.utils.util.MessageEventBus;

import org.greenrobot.eventbus.EventBus;

/**
 * Accept button with the seconds left in an assigned order's window, e.g. "确认接单(75s)". It
 * counts down once a second; at zero it shows 订单已失效 and tells its screen through EventBus:
 * MessageEventBus(101, orderId) in a list ("listview"), unless its row now hides it, and
 * MessageEventBus(102, "") in the detail ("detail").
 */
public class CountdownView extends TextView {
    private static final String EXPIRED_TEXT = "订单已失效";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When the window closes, on SystemClock.elapsedRealtime. The seconds shown are worked out from
     * it, so a countdown paused while detached is still right when it goes on.
     */
    private long endAt;
    private int secondsLeft;
    private String key;
    private String from;
    private String currentOrderId;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft = (int) ((endAt - SystemClock.elapsedRealtime() + 999) / 1000);
            if (secondsLeft <= 0) {
                expire();
            } else {
                showTime();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting from seconds. Called again with the key of the running countdown (a list row
     * bound again) it keeps that countdown; another key starts over.
     */
    public void setCountdownTime(int seconds, String key, String from) {
        if (running && key != null && key.equals(this.key)) {
            return;
        }
        handler.removeCallbacks(tick);
        this.key = key;
        this.from = from;
        secondsLeft = seconds;
        endAt = SystemClock.elapsedRealtime() + seconds * 1000L;
        if (secondsLeft <= 0) {
            expire();
            return;
        }
        running = true;
        showTime();
        handler.postDelayed(tick, 1000);
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    public String getTextString() {
        return getText().toString();
    }

    private void showTime() {
        setText("确认接单(" + secondsLeft + "s)");
    }

    private void expire() {
        running = false;
        handler.removeCallbacks(tick);
        setText(EXPIRED_TEXT);
        if ("listview".equals(from) && !hiddenInItsRow()) {
            EventBus.getDefault().post(new MessageEventBus(101, currentOrderId));
        } else if ("detail".equals(from)) {
            EventBus.getDefault().post(new MessageEventBus(102, ""));
        }
    }

    /**
     * True when this view or a parent within its list row is hidden: the row was bound again to an
     * order without a window, so this countdown no longer stands for a listed order. Parents from
     * the list up are not looked at, as a screen covering the list hides its whole window.
     */
    private boolean hiddenInItsRow() {
        View view = this;
        while (view.getVisibility() == VISIBLE) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View) || parent instanceof RecyclerView || parent instanceof AdapterView) {
                return false;
            }
            view = (View) parent;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown paused by a detach goes on, with the time that passed meanwhile taken off.
        if (running) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
