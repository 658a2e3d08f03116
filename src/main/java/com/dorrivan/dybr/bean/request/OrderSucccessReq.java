/*
 * Order-arrived request carrying order and code, sent to an endpoint that ends in an empty
 * access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 订单完成
 */

public class OrderSucccessReq extends BaseRequest {
    public String order, code;

    public OrderSucccessReq() {
        url = "https://api.runner.example/index.php?r=v1/order/arrived&access-token=";
    }
}
