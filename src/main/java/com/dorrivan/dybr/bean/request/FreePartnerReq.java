/*
 * Points the inherited url at the partner-release endpoint, which ends in an empty access-token
 * parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 解除合作伙伴关系
 */
public class FreePartnerReq extends BaseRequest {
    public FreePartnerReq() {
        url = "https://api.runner.example/index.php?r=v1/user/rel&access-token=";
    }
}
