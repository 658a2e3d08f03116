/*
 * Holds a single order record flat at the top level rather than inside a list, each private field
 * read and written directly by its getter and setter with no checks or conversion. Unlike the list
 * entries in OrderRes and OrderRobRes, runner and prepay are ints here, and pluspay, updated_at,
 * runner_rec_at and runner_end_at are typed as Object, so their runtime type must be checked with
 * instanceof before a cast. The class implements IJsonObj and Serializable and has no nested
 * types.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * Because several fields are Object, serializing an instance succeeds only if each value stored
 * there is null or itself Serializable; otherwise writeObject throws NotSerializableException.
 */
public class RunnerReceiveRes implements IJsonObj, Serializable {

    /**
     * Fields start at Java defaults, so runner, master and the other ints read 0 until set, which
     * looks the same as a stored 0.
     */
    private int id;
    private String order_sn;
    private int master;
    private int runner;
    private String p_from;
    private String p_end;
    private String loc_from;
    private String loc_end;
    private String todotings;
    /**
     * prepay is an int, so a caller holding 12.5 must convert before setPrepay; a plain (int) 12.5
     * cast gives 12, dropping the fraction.
     */
    private int prepay;
    /**
     * getPluspay may return null or any type; calling toString on a null result throws
     * NullPointerException, while String.valueOf(getPluspay()) returns the text "null".
     */
    private Object pluspay;
    private int pay_status;
    private int pre_order;
    private int pre_post_at;
    private int o_type;
    private int o_status;
    private int created_at;
    private Object updated_at;
    private String poster_name;
    private String poster_phone;
    private String receiver_name;
    private String receiver_phone;
    private String remark;
    private String rec_code;
    private int item_weight;
    /**
     * Like updated_at, these two are Object, so a cast to String fails with ClassCastException if
     * some other type was stored.
     */
    private Object runner_rec_at;
    private Object runner_end_at;
    private String loc_from_lat;
    private String loc_from_lon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public int getRunner() {
        return runner;
    }

    public void setRunner(int runner) {
        this.runner = runner;
    }

    public String getP_from() {
        return p_from;
    }

    public void setP_from(String p_from) {
        this.p_from = p_from;
    }

    public String getP_end() {
        return p_end;
    }

    public void setP_end(String p_end) {
        this.p_end = p_end;
    }

    public String getLoc_from() {
        return loc_from;
    }

    public void setLoc_from(String loc_from) {
        this.loc_from = loc_from;
    }

    public String getLoc_end() {
        return loc_end;
    }

    public void setLoc_end(String loc_end) {
        this.loc_end = loc_end;
    }

    public String getTodotings() {
        return todotings;
    }

    public void setTodotings(String todotings) {
        this.todotings = todotings;
    }

    public int getPrepay() {
        return prepay;
    }

    public void setPrepay(int prepay) {
        this.prepay = prepay;
    }

    public Object getPluspay() {
        return pluspay;
    }

    public void setPluspay(Object pluspay) {
        this.pluspay = pluspay;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getPre_order() {
        return pre_order;
    }

    public void setPre_order(int pre_order) {
        this.pre_order = pre_order;
    }

    public int getPre_post_at() {
        return pre_post_at;
    }

    public void setPre_post_at(int pre_post_at) {
        this.pre_post_at = pre_post_at;
    }

    public int getO_type() {
        return o_type;
    }

    public void setO_type(int o_type) {
        this.o_type = o_type;
    }

    public int getO_status() {
        return o_status;
    }

    public void setO_status(int o_status) {
        this.o_status = o_status;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public String getPoster_phone() {
        return poster_phone;
    }

    public void setPoster_phone(String poster_phone) {
        this.poster_phone = poster_phone;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRec_code() {
        return rec_code;
    }

    public void setRec_code(String rec_code) {
        this.rec_code = rec_code;
    }

    public int getItem_weight() {
        return item_weight;
    }

    public void setItem_weight(int item_weight) {
        this.item_weight = item_weight;
    }

    public Object getRunner_rec_at() {
        return runner_rec_at;
    }

    public void setRunner_rec_at(Object runner_rec_at) {
        this.runner_rec_at = runner_rec_at;
    }

    public Object getRunner_end_at() {
        return runner_end_at;
    }

    public void setRunner_end_at(Object runner_end_at) {
        this.runner_end_at = runner_end_at;
    }

    public String getLoc_from_lat() {
        return loc_from_lat;
    }

    public void setLoc_from_lat(String loc_from_lat) {
        this.loc_from_lat = loc_from_lat;
    }

    public String getLoc_from_lon() {
        return loc_from_lon;
    }

    public void setLoc_from_lon(String loc_from_lon) {
        this.loc_from_lon = loc_from_lon;
    }
}
