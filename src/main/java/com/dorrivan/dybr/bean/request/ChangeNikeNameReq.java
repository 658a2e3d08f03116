/*
 * Points the inherited url at the same endpoint LoginReq uses, with no access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 更改昵称请求
 */
public class ChangeNikeNameReq extends BaseRequest {
     public ChangeNikeNameReq(){
         url = "https://api.runner.example/index.php?r=v1/dyb/login";
     }
}
