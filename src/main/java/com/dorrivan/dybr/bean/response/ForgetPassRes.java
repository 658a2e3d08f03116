package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 忘记密码
 */
public class ForgetPassRes implements IJsonObj,Serializable {
}
