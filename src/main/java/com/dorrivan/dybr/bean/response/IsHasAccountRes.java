/*
 * Holds the bank-account reply as plain fields with getters and setters: ids, bank name, code and
 * type, the user name, and three Object-typed fields. No value is validated, so missing values
 * stay null or 0.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 有无账户
 */

public class IsHasAccountRes implements IJsonObj,Serializable {

    /**
     * The int fields default to 0, so a bank_id of 0 cannot be told apart from one that was never
     * set.
     */
    private int bank_id;
    private String bank_name;
    private String bank_code;
    private int bank_type;
    /**
     * Typed Object, so callers must check the runtime type before casting, and the getter may
     * return null. Serializing the class fails if one of these holds a non-serializable value.
     */
    private Object bank_user_first;
    private String bank_user_name;
    /**
     * bank_loc_pid and bank_loc_cid are Object as well, so the same type checks apply before using
     * them.
     */
    private Object bank_loc_pid;
    private Object bank_loc_cid;
    private int bank_uid;

    public int getBank_id() {
        return bank_id;
    }

    public void setBank_id(int bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public int getBank_type() {
        return bank_type;
    }

    public void setBank_type(int bank_type) {
        this.bank_type = bank_type;
    }

    public Object getBank_user_first() {
        return bank_user_first;
    }

    public void setBank_user_first(Object bank_user_first) {
        this.bank_user_first = bank_user_first;
    }

    public String getBank_user_name() {
        return bank_user_name;
    }

    public void setBank_user_name(String bank_user_name) {
        this.bank_user_name = bank_user_name;
    }

    public Object getBank_loc_pid() {
        return bank_loc_pid;
    }

    public void setBank_loc_pid(Object bank_loc_pid) {
        this.bank_loc_pid = bank_loc_pid;
    }

    public Object getBank_loc_cid() {
        return bank_loc_cid;
    }

    public void setBank_loc_cid(Object bank_loc_cid) {
        this.bank_loc_cid = bank_loc_cid;
    }

    public int getBank_uid() {
        return bank_uid;
    }

    public void setBank_uid(int bank_uid) {
        this.bank_uid = bank_uid;
    }
}
