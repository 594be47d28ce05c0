// Stand-in for the kisstools library (not served by any registry): keeps the application
// context that the kisstools utils (NetworkHelper, FileUtil) work with.
package com.maitianer.kisstools;

import android.content.Context;

public class KissTools {
    private static Context context;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
