/*
 * Order grab list request. Its pageNo is a String, while pageSize is an int that defaults to 10.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 抢单
 */

public class OrderRobReq extends BaseRequest {
    public String loc, oid, pageNo;
    public int pageSize = 10;

    public OrderRobReq() {
        url = "https://api.runner.example/index.php?r=v1/order/list&access-token=";
    }
}
