// Stand-in for the kisstools library (not served by any registry): MsgBox shows a short toast.
package com.maitianer.kisstools.utils;

import android.content.Context;
import android.widget.Toast;

public class MsgToastUtil {
    public static void MsgBox(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
