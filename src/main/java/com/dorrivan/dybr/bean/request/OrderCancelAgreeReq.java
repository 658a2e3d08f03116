/*
 * Cancel-agreement request carrying code, act and money, all as Strings, sent to the order agree
 * endpoint.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 同意取消订单
 */

public class OrderCancelAgreeReq extends BaseRequest {
    public String code,act,money;
    public OrderCancelAgreeReq(){
        url = "https://api.runner.example/index.php?r=v1/order/agree&access-token=";
    }
}
