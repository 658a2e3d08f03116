/*
 * Favourite-or-hide request carrying code and status as Strings, sent to the fav item endpoint.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 设置收藏或隐藏
 */
public class StoreOrHideReq extends BaseRequest {

    public String code, status;

    public StoreOrHideReq() {
        url = "https://api.runner.example/index.php?r=v1/fav/item&access-token=";
    }
}
