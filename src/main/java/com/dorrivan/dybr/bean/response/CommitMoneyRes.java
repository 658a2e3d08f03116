package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 提交提现结果
 */

public class CommitMoneyRes implements IJsonObj,Serializable {
}
