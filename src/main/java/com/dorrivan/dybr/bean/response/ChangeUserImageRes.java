/*
 * Carries the avatar path returned after a profile-picture change; it implements IJsonObj, the
 * type the callbacks in this code parse with JsonObjResponse.newInstance.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 修改头像结果，avatar 是图片的相对路径
 */
public class ChangeUserImageRes implements IJsonObj, Serializable {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
