/*
 * Sets the inherited url to the partner-application endpoint, which ends in an empty access-token
 * parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 申请合作伙伴
 */
public class ApplyForPartnerReq extends BaseRequest {
    public ApplyForPartnerReq() {
        url = "https://api.runner.example/index.php?r=v1/user/agent&access-token=";
    }
}
