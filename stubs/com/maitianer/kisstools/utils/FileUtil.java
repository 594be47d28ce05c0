// Stand-in for the kisstools library (not served by any registry): string values in a named
// SharedPreferences file (context from KissTools.setContext). A missing key reads as "".
package com.maitianer.kisstools.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.maitianer.kisstools.KissTools;

public class FileUtil {
    private static SharedPreferences prefs(String fileName) {
        return KissTools.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Note the argument order: file name, value, then key. A null value removes the key. */
    public static void writeShared(String fileName, String value, String key) {
        prefs(fileName).edit().putString(key, value).apply();
    }

    public static String readSharedString(String fileName, String key) {
        return prefs(fileName).getString(key, "");
    }
}
