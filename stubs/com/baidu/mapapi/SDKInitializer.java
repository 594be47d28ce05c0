// Stand-in for the Baidu map SDK (not served by any registry): the map stand-in (MapView) draws
// locally and has no native engine, key check or tile cache to set up, so initialize has nothing
// to do.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
