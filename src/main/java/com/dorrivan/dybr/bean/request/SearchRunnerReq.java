/*
 * Runner search request whose only field is code, sent to the usercode endpoint, which takes an
 * access-token parameter.
 */
package com.dorrivan.dybr.bean.request;

import com.zhy.zhylib.http.BaseRequest;

/**
 * 搜索跑者请求
 */
public class SearchRunnerReq extends BaseRequest {
    public String code;

    public SearchRunnerReq() {
        url = "https://api.runner.example/index.php?r=v1/user/usercode&access-token=";
    }
}
