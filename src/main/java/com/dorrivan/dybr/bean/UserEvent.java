package com.dorrivan.dybr.bean;

/**
 * EventBus event carrying the refreshed user.
 */
public class UserEvent {

    private UserInfo userInfo;

    public UserEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
