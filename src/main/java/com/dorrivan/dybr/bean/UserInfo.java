/*
 * Keeps the logged-in user's profile as a greenDAO entity: a Long row id plus the account fields,
 * each with a plain getter and setter. The fields match LoginRes in name and type, except that uid
 * corresponds to its id and token to its access_token, so any copy between the two classes must
 * map those two by hand.
 */
package com.dorrivan.dybr.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录的用户。Only the row with id 0 is used; UserInfoDao is written by hand (no generator).
 */
@Entity
public class UserInfo {

    /**
     * The row key is separate from the server's user id, which is held in uid.
     */
    @Id
    private Long id;
    private int uid;
    private String avatar;
    private String email;
    private String mobile;
    private int ongoing;
    /**
     * Timestamps are kept as the int values received; nothing here converts them.
     */
    private int created_at;
    private int parent_id;
    private String parent_node;
    private String username;
    private String usercode;
    private int status;
    private int updated_at;
    /**
     * StoreAndHideWorkerActivity and SuggestionBackActivity read this through
     * MyApplication.getUserInfo and append it to their request urls.
     */
    private String token;
    private String auth_check;
    /**
     * Amounts are strings, stored as given, so any arithmetic needs parsing first.
     */
    private String available_amount;
    private String freeze_amount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOngoing() {
        return ongoing;
    }

    public void setOngoing(int ongoing) {
        this.ongoing = ongoing;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getParent_node() {
        return parent_node;
    }

    public void setParent_node(String parent_node) {
        this.parent_node = parent_node;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAuth_check() {
        return auth_check;
    }

    public void setAuth_check(String auth_check) {
        this.auth_check = auth_check;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    public String getFreeze_amount() {
        return freeze_amount;
    }

    public void setFreeze_amount(String freeze_amount) {
        this.freeze_amount = freeze_amount;
    }
}
