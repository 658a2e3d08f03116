/*
 * Favourites list request carrying one String, status, sent to the fav endpoint, which takes an
 * access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 收藏跑者列表
 */
public class StoreAndHideWorkerReq extends BaseRequest {

    public String status;

    public StoreAndHideWorkerReq() {
        url = "https://api.runner.example/index.php?r=v1/fav&access-token=";
    }

}
