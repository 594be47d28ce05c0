// Stand-in for the kisstools library (not served by any registry): asks the ConnectivityManager
// whether the active network is connected (context from KissTools.setContext).
package com.maitianer.kisstools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.maitianer.kisstools.KissTools;

public class NetworkHelper {
    public static boolean checkNetWorkStatus() {
        Context context = KissTools.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
