/*
 * Points the inherited url at the bank-info endpoint and declares no fields of its own.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 有无账户
 */

public class IsHasAccountReq extends BaseRequest {
    public IsHasAccountReq(){
        url = "https://api.runner.example/index.php?r=v1/user/bankinfo&access-token=";
    }
}
