/*
 * Holds the partner-application result as a single int, is_agent, which reads 0 if it is never
 * set. The class implements Serializable, so instances can go through Java serialization.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 申请合作伙伴结果
 */
public class ApplyForPartnerRes implements IJsonObj, Serializable {

    private int is_agent;

    public int getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(int is_agent) {
        this.is_agent = is_agent;
    }
}
