/*
 * Null-tolerant equality: two nulls are equal, otherwise the result comes from a.equals(b).
 */
package com.example.administrator.xiayidan_rider.feature.main.adapter;

public class Objects {
    private static final String TAG = "Objects";

    public static boolean equals(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }
}
