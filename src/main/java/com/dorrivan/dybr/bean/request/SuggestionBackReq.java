/*
 * Feedback request whose only field is info; its url ends in an empty access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 意见反馈
 */

public class SuggestionBackReq extends BaseRequest {
    public String info;
    public SuggestionBackReq(){
        url = "https://api.runner.example/index.php?r=v1/user/advise&access-token=";
    }
}
