/*
 * Login request with mobile and password. The did field initializer runs on each construction,
 * before the constructor body, so every LoginReq reads the device id afresh; the url has no
 * access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.dorrivan.dybr.MyApplication;
import com.zhy.zhylib.http.BaseRequest;
import com.zhy.zhylib.utils.DeviceUtils;

/**
 * 登录请求
 */
public class LoginReq extends BaseRequest {
    public String mobile, password;
    public String did = DeviceUtils.getDeviceId(MyApplication.getAppContext());

    public LoginReq() {
        url = "https://api.runner.example/index.php?r=v1/dyb/login";
    }
}
