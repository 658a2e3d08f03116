package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 注册结果
 */
public class RegistRes implements IJsonObj, Serializable {
}
