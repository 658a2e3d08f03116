/*
 * Points the inherited url at the bill-detail list endpoint, which ends in an empty access-token
 * parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 账单明细列表
 */
public class BillDetailReq extends BaseRequest {

    public BillDetailReq() {
        url = "https://api.runner.example/index.php?r=v1/user/amountlog&access-token=";
    }
}
