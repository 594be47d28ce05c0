// Stand-in for the kisstools library (not served by any registry): isHandset tells whether a
// string is a mainland mobile number (11 digits starting with 1).
package com.maitianer.kisstools.utils;

public class CommonUtil {
    public static boolean isHandset(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
