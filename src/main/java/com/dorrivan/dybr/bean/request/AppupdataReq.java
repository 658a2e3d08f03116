/*
 * Points the inherited url at the version endpoint, which has no access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 版本更新请求
 */

public class AppupdataReq extends BaseRequest {
    public AppupdataReq(){
        url = "https://api.runner.example/index.php?r=v1/dyb/ver";
    }
}
