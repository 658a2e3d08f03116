/*
 * Order-detail request whose only field is sn; its url ends in an empty access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 我的订单详情
 */

public class OrderDetailReq extends BaseRequest {
    public String sn;

    public OrderDetailReq() {
        url = "https://api.runner.example/index.php?r=v1/order/info&access-token=";
    }
}
