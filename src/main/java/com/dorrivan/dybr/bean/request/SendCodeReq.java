/*
 * Points the inherited url at the send-code endpoint that VerifyCodeReq also uses, and declares no
 * fields.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 请求验证码
 */

public class SendCodeReq extends BaseRequest {
    public SendCodeReq() {
        url = "https://api.runner.example/index.php?r=v1/dyb/sendcode";
    }
}
