/*
 * Holds the server base URL and the signed-in user id. The id lives in the private "preference"
 * store under "user_id", where 0 means no user.
 */
package com.alvinex.robertmugabe.utils;

import android.content.Context;

public class Preference {

    // A setting: runs and tests point it at a server on this machine.
    public static String MAIN_URL = "http://localhost:8000/";

    public static int getUserId(Context context) {
        return context.getSharedPreferences("preference", Context.MODE_PRIVATE).getInt("user_id", 0);
    }

    public static void setUserId(Context context, int userId) {
        // apply writes to disk in the background, but getUserId sees the new value at once.
        context.getSharedPreferences("preference", Context.MODE_PRIVATE).edit().putInt("user_id", userId).apply();
    }
}
