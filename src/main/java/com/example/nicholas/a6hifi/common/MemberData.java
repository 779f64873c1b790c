/*
 * Reads the saved user ID from the private "user6Hifi" preferences, giving an empty string when
 * none is stored.
 */
package com.example.nicholas.a6hifi.common;

import android.content.Context;
import android.content.SharedPreferences;

public class MemberData {
    /**
     * 获取用户ID
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "user6Hifi", Context.MODE_PRIVATE);
        return sp.getString("hifiID", "");
    }

}
