/*
 * Declares no fields and points the inherited url at the same endpoint LoginReq uses.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 实名认证
 */
public class RealNameIdentifyReq extends BaseRequest {
    public RealNameIdentifyReq() {
        url = "https://api.runner.example/index.php?r=v1/dyb/login";
    }
}
