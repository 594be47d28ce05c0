// Stand-in for the Baidu tracking SDK (not served by any registry): answers each start/stop of
// the trace and of gathering on the main thread (posted, like a reply from the tracking service)
// with error number 0 and "成功". No positions are gathered or uploaded: there is no tracking
// service behind this stand-in.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private static final String SUCCESS = "成功";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /**
     * Seconds between position fixes and between uploads. Nothing is gathered here, so there is
     * nothing to time.
     */
    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartTraceCallback(0, SUCCESS);
            }
        });
    }

    public void stopTrace(Trace trace, final OnTraceListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTraceCallback(0, SUCCESS);
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStartGatherCallback(0, SUCCESS);
            }
        });
    }

    public void stopGather(final OnTraceListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(0, SUCCESS);
            }
        });
    }
}
