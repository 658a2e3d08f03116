package com.dorrivan.dybr.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import com.dorrivan.dybr.activity.LoginActivity;
import com.dorrivan.dybr.service.SendLocalService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * 通用工具类
 */
public class Util {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * The beans carry Unix seconds as text. Bad input gives "" instead of an exception, because
     * MyReceiver calls this inside its parse.
     */
    public static String TimeStamp2Date(String seconds, String pattern) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 透明状态栏。Must run before setContentView; the title bar layout fits the system window, so
     * it moves below the status bar.
     */
    public static void setWindowImmersiveState(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Header for BGARefreshLayout, with load-more on.
     */
    public static BGARefreshViewHolder setRefreshViewHolder(Context context) {
        return new BGANormalRefreshViewHolder(context, true);
    }

    public static void startActivityToCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * The app's own folder on external storage, or its internal files folder when there is none.
     * Callers append "/image/", "/user/" or "/downloads/".
     */
    public static String getFileRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    public static void deleteFiles(Map<String, File> files) {
        for (File file : files.values()) {
            deleteFile(file);
        }
    }

    /**
     * The same as logout in SettingActivity: stops the position reporting and opens the login
     * screen as a new task.
     */
    public static void exitLogin(Context context) {
        context.stopService(new Intent(context, SendLocalService.class));
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String phone) {
        return MOBILE.matcher(phone).matches();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
