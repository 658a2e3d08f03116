package com.dorrivan.dybr.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.wzlue.image.MultiImageSelectorActivity;
import com.zhy.zhylib.utils.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照、选图、裁剪和压缩。Every start goes through Activity.startActivityForResult, so the request
 * code reaches the activity's onActivityResult unchanged (MineFragment gets its results from
 * HomeActivity).
 */
public class PictureUtil {

    /**
     * Longest side of a compressed picture, in pixels.
     */
    private static final int MAX_SIZE = 1280;

    /**
     * The camera writes dir/temp.jpg, the file the callers read back.
     */
    public static void startCamera(Activity activity, int requestCode, File dir) {
        File file = new File(dir, "temp.jpg");
        Uri uri = PermissionUtil.getBuildNUri(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the picture at uri scaled down to at most MAX_SIZE on its longest side and writes it
     * as JPEG to the app's cache folder under file's name; file itself is left as it was. The
     * cache folder is the external one where there is one, on the volume of
     * Util.getFileRootPath, so callers can rename the copy into it. Returns the copy, or null on
     * failure.
     */
    public static File compressImage(Activity activity, Uri uri, File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = activity.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            int sampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }

            File dir = activity.getExternalCacheDir();
            if (dir == null) {
                dir = activity.getCacheDir();
            }
            File copy = new File(dir, file.getName());
            FileOutputStream out = new FileOutputStream(copy);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
            bitmap.recycle();
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * System crop to a 300x300 square. The bitmap comes back in the result's "data" extra.
     */
    public static void StartCropPhoto(Activity activity, Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Picks one picture with the selector; the result carries its path in EXTRA_RESULT.
     */
    public static void takePhoto(Activity activity, boolean showCamera, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        //是否显示拍摄图片
        intent.putExtra("show_camera", showCamera);
        //最大可选择图片数量
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
        //选择模式    // 单选
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
