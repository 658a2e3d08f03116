/*
 * Points the inherited url at the avatar endpoint and declares no fields of its own.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 更改头像
 */
public class ChangeUserImageReq extends BaseRequest {
    public ChangeUserImageReq(){
        url = "https://api.runner.example/index.php?r=v1/user/avatar&access-token=";
    }
}
