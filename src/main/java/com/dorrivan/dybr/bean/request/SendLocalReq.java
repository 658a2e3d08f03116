/*
 * Location upload request that holds the position as a single String in pos; its url ends in an
 * empty access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 发送位置
 */

public class SendLocalReq extends BaseRequest {
    public String pos;
    public SendLocalReq(){
        url = "https://api.runner.example/index.php?r=v1/user/postion&access-token=";
    }
}
