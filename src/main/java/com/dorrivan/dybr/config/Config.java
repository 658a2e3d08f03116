package com.dorrivan.dybr.config;

import android.Manifest;

public class Config {
    public static final int JPUSH = 0x72;

    public static final String DIR_CACHE_IMAGE = "/dyb/image/";
    public static final String DIR_CACHE_VIDEO = "/dyb/video/";
    public static final String DIR_CRASH_LOG = "/dyb/crash/";
    public static final String DIR_CACHE_HTTP = "/dyb/http/";

    public static final String CUSTOMER_PHONE = "13000000000";


    public static final int ROB_ORDER = 0x00000064;
    public static final int ACCESS_COARSE_LOCATION_REQUEST_CODE = 0x00000065;
    public static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 0x00000066;
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x00000067;
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 0x00000068;
    public static final int READ_PHONE_STATE_REQUEST_CODE = 0x00000069;
    public static final int CALL_PHONE = 0x0000006a;
    public static final int CAMERA = 0x0000006b;

    public static final int LOCATION = 0x0000006c;
    public static final int TAKE_PICTURE_ONE = 0x0000006d;
    public static final int TAKE_PICTURE_TWO = 0x0000006e;
    public static final int TAKE_PICTURE_THREE = 0x0000006f;
    public static final int TAKE_PICTURE = 0x00000070;
    public static final int SHARE = 0x00000071;
    public static final int CALL_SEND_PHONE = 0x00000072;
    public static final int CALL_RECEIVE_PHONE = 0x00000073;
    public static final int LOCATION_CONTINUE = 0x00000070;

    //个人中心
    public static final int LOGIN_REGIST = 0x00002711;
    public static final int IDENTIFY_IMAGE_ONE = 0x00002712;
    public static final int IDENTIFY_IMAGE_TWO = 0x00002713;
    public static final int IDENTIFY_IMAGE_THREE = 0x00002714;
    public static final int CHANGE_NIKE_NAME = 0x00002715;
    public static final int TAKE_GOODS_IMAGE = 0x00002716;
    public static final int TARGET_GOODS_IMAGE = 0x00002717;
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";


    public static String[] phonePermissions = new String[]{
            Manifest.permission.CALL_PHONE
    };
    public static String[] takePicturePermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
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
