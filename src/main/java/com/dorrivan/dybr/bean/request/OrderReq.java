/*
 * Order list request with a String type and an int pageNo; pageNo stays 0 unless it is set.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 我的订单
 */

public class OrderReq extends BaseRequest {
    public String type;
    public int pageNo;

    public OrderReq() {
        url = "https://api.runner.example/index.php?r=v1/order/orders&access-token=";
    }
}
