package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 修改昵称结果
 */
public class ChangeNikeNameRes implements IJsonObj,Serializable {
}
