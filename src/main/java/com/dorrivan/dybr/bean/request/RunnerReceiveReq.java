/*
 * Runner receive request whose only field is sn; its url ends in an empty access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 跑单确定领取
 */

public class RunnerReceiveReq extends BaseRequest {
    public String sn;
    public RunnerReceiveReq(){
        url = "https://api.runner.example/index.php?r=v1/order/react&access-token=";
    }
}
