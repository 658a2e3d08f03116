/*
 * Holds the partner-release result as three int fields, user, runner and is_agent, with getters
 * and setters. Each field reads 0 until it is set, and the class adds no logic.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 解除合作伙伴
 */
public class FreePartnerRes implements IJsonObj,Serializable {

    private int user;
    private int runner;
    private int is_agent;

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public int getRunner() {
        return runner;
    }

    public void setRunner(int runner) {
        this.runner = runner;
    }

    public int getIs_agent() {
        return is_agent;
    }

    public void setIs_agent(int is_agent) {
        this.is_agent = is_agent;
    }
}
