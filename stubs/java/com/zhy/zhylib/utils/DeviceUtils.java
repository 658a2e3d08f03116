/* Stand-in for zhylib's DeviceUtils (the zhylib library is not served by any registry). */
package com.zhy.zhylib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * Device facts.
 */
public class DeviceUtils {

    /**
     * ANDROID_ID; where the device has none, a random id made once and kept in the preferences.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            SharedPreferences preferences = context.getSharedPreferences("DEVICE", Context.MODE_PRIVATE);
            id = preferences.getString("DEVICE_ID", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                preferences.edit().putString("DEVICE_ID", id).apply();
            }
        }
        return id;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
