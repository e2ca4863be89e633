/*
 * Each call opens the preferences file afresh. Reads give null for a missing string and 0 for a
 * missing long. Every write is committed synchronously, so a read right after it, as the tests do,
 * sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * The calculator screen's saved values, all in the preferences file "romconfig", and its network
 * check and error log.
 */
public class Utils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("romconfig", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static long getLong(Context context, String key) {
        // A time cleared by writing 0 and a time never saved read the same.
        return prefs(context).getLong(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }

    public static void logError(String message, Throwable error) {
        Log.e("Utils", message, error);
    }
}
