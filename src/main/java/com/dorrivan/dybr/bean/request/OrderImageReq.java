/*
 * Points the inherited url at the order photo endpoint and declares no fields of its own.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 晒图
 */
public class OrderImageReq extends BaseRequest {
    public OrderImageReq() {
        url = "https://api.runner.example/index.php?r=v1/order/photo&access-token=";
    }
}
