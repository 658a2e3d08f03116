/*
 * Holds app-wide constants: storage directory suffixes, a customer phone number, integer request
 * codes that tie permission, picture and login results back to their requests, an app id, and
 * permission groups for permission checks. The permission arrays and WEIXIN_APP_ID are public
 * static but not final, so any class can reassign them at run time. HomeFragment uses ROB_ORDER,
 * LOCATION and locationPermissions.
 */
package com.dorrivan.dybr.config;

import android.Manifest;

public class Config {
    public static final int JPUSH = 114;

    /**
     * Each directory suffix begins and ends with '/', so it reads as a path below some storage
     * root, and a file name can follow it directly.
     */
    public static final String DIR_CACHE_IMAGE = "/dyb/image/";
    public static final String DIR_CACHE_VIDEO = "/dyb/video/";
    public static final String DIR_CRASH_LOG = "/dyb/crash/";
    public static final String DIR_CACHE_HTTP = "/dyb/http/";

    public static final String CUSTOMER_PHONE = "13000000000";


    /**
     * HomeFragment compares an AccessOrderEvent's code with this value, and only a matching event
     * removes a row from its order list.
     */
    public static final int ROB_ORDER = 100;
    /**
     * A callback identifies the request it answers by its integer code, so each code must match
     * the one passed when the request was made.
     */
    public static final int ACCESS_COARSE_LOCATION_REQUEST_CODE = 101;
    public static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 102;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    public static final int READ_PHONE_STATE_REQUEST_CODE = 105;
    public static final int CALL_PHONE = 106;
    public static final int CAMERA = 107;

    /**
     * HomeFragment passes this code to EasyPermissions.requestPermissions together with
     * locationPermissions.
     */
    public static final int LOCATION = 108;
    public static final int TAKE_PICTURE_ONE = 109;
    public static final int TAKE_PICTURE_TWO = 110;
    public static final int TAKE_PICTURE_THREE = 111;
    public static final int TAKE_PICTURE = 112;
    public static final int SHARE = 113;
    public static final int CALL_SEND_PHONE = 114;
    public static final int CALL_RECEIVE_PHONE = 115;
    public static final int LOCATION_CONTINUE = 112;

    //个人中心
    public static final int LOGIN_REGIST = 10001;
    public static final int IDENTIFY_IMAGE_ONE = 10002;
    public static final int IDENTIFY_IMAGE_TWO = 10003;
    public static final int IDENTIFY_IMAGE_THREE = 10004;
    public static final int CHANGE_NIKE_NAME = 10005;
    public static final int TAKE_GOODS_IMAGE = 10006;
    public static final int TARGET_GOODS_IMAGE = 10007;
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";


    /**
     * Each array groups the permissions one feature asks for at once, and a check with several
     * permissions passes only when every one of them is granted.
     */
    public static String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    public static String[] takePicturePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * This group asks for phone-state and storage access as well as location, and HomeFragment
     * starts location only when all five are granted.
     */
    public static String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    public static String[] sharePermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    public static String[] readAndWritePermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    public static String[] jpushPermission = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    public static String[] readPhonePermission = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

}
