/*
 * Registration request carrying password, mobile, checkcode and p_mobile; its url has no
 * access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 注册请求
 */
public class RegistReq extends BaseRequest {
    public String password, mobile, checkcode,p_mobile;

    public RegistReq() {
        url = "https://api.runner.example/index.php?r=v1/dyb/sign";
    }
}
