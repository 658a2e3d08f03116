/*
 * Password reset request carrying mobile, code and password; its url has no access-token
 * parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 忘记密码
 */
public class ForgetPassReq extends BaseRequest {
    public String mobile, code, password;

    public ForgetPassReq() {
        url = "https://api.runner.example/index.php?r=v1/dyb/reset";
    }
}
