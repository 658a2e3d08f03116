/*
 * Withdrawal request whose only field, cash, holds the amount as a String; the constructor sets
 * the endpoint url.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 提交提现申请
 */

public class CommitMoneyReq extends BaseRequest {
    public String cash;
    public CommitMoneyReq(){
        url = "https://api.runner.example/index.php?r=v1/user/cash&access-token=";
    }
}
