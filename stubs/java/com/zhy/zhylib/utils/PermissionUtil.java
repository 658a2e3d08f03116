/* Stand-in for zhylib's PermissionUtil (the zhylib library is not served by any registry). */
package com.zhy.zhylib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * File URIs that other apps (camera, crop) may open.
 */
public class PermissionUtil {

    /**
     * From Android 7 a content URI of the app's FileProvider (authority package + ".fileprovider"),
     * before that a file URI.
     */
    public static Uri getBuildNUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
