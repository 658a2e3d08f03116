/*
 * Cash-account change request whose only field is code; its url ends in an empty access-token
 * parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 修改提现账号
 */
public class ModifyCashAccountReq extends BaseRequest {
    public String code;

    public ModifyCashAccountReq() {
        url = "https://api.runner.example/index.php?r=v1/user/bank&access-token=";
    }
}
