/*
 * Response that carries a list of runners, each a ListBean with three string fields exposed by
 * plain getters and setters. The outer class and ListBean both implement Serializable, so a whole
 * response can go through Java serialization.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏或屏蔽的跑腿员列表
 */
public class StoreAndHideWorkerRes implements IJsonObj, Serializable {

    /**
     * Stays null until setList is called; nothing here copies or checks the list, so callers share
     * whatever list object was set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One runner: code is the job number, avatar a path under the image host.
     */
    public static class ListBean implements Serializable {

        private String truename;
        private String code;
        private String avatar;

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
