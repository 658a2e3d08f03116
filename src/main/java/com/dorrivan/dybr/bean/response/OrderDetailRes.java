/*
 * Holds one order's full detail as plain mutable state: each private field has a getter and setter
 * that read or write it directly, with no validation, parsing or derived values. Two static nested
 * types hang off it: RunnersBean for the runners field and ImageBean for the recimg and postimg
 * lists. Values such as prepay, pluspay, dist and item_weight are Strings while allpay is a double
 * and the status-like fields are ints, so callers convert as needed. The outer class and both
 * nested types implement Serializable, so the whole object graph can go through standard Java
 * serialization.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping any field changes it and makes earlier serialized instances fail to read back with
 * InvalidClassException.
 */
public class OrderDetailRes implements IJsonObj, Serializable {

    /**
     * No field has an initializer: Strings start as null, ints as 0 and allpay as 0.0, so for the
     * primitive fields a value never set reads the same as an explicit zero.
     */
    private String id;
    private String order_sn;
    private String master;
    private String runner;
    private String p_from;
    private String p_end;
    private String loc_from;
    private String loc_end;
    private String todotings;
    private String prepay;
    private String pluspay;
    private String pay_status;
    private String pre_order;
    /**
     * allpay is the only double in this class while prepay and pluspay are Strings; combining them
     * means parsing the Strings first, and Double.parseDouble throws on null or non-numeric text.
     */
    private double allpay;
    private String pre_post_at;
    /**
     * These int fields take any value through their setters, negatives included, since nothing
     * here checks a range or maps codes to names.
     */
    private int is_offer;
    private int allpay_status;
    private int o_type;
    private int o_status;
    private int is_hurry;
    private String created_at;
    private String updated_at;

    private String poster_name;
    private String poster_phone;
    private String receiver_name;
    private String receiver_phone;
    private String remark;
    private String rec_code;
    private String dist;
    private String item_weight;
    private String runner_rec_at;
    private String runner_end_at;
    private String loc_from_lat;
    private String loc_from_lon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMaster() {
        return master;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public String getRunner() {
        return runner;
    }

    public void setRunner(String runner) {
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

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getPluspay() {
        return pluspay;
    }

    public void setPluspay(String pluspay) {
        this.pluspay = pluspay;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getPre_order() {
        return pre_order;
    }

    public void setPre_order(String pre_order) {
        this.pre_order = pre_order;
    }

    public double getAllpay() {
        return allpay;
    }

    public void setAllpay(double allpay) {
        this.allpay = allpay;
    }

    public int getIs_offer() {
        return is_offer;
    }

    public void setIs_offer(int is_offer) {
        this.is_offer = is_offer;
    }

    public int getAllpay_status() {
        return allpay_status;
    }

    public void setAllpay_status(int allpay_status) {
        this.allpay_status = allpay_status;
    }

    public String getPre_post_at() {
        return pre_post_at;
    }

    public void setPre_post_at(String pre_post_at) {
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

    public int getIs_hurry() {
        return is_hurry;
    }

    public void setIs_hurry(int is_hurry) {
        this.is_hurry = is_hurry;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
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

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getItem_weight() {
        return item_weight;
    }

    public void setItem_weight(String item_weight) {
        this.item_weight = item_weight;
    }

    public String getRunner_rec_at() {
        return runner_rec_at;
    }

    public void setRunner_rec_at(String runner_rec_at) {
        this.runner_rec_at = runner_rec_at;
    }

    public String getRunner_end_at() {
        return runner_end_at;
    }

    public void setRunner_end_at(String runner_end_at) {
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

    /**
     * runners stays null until setRunners is called, so chaining getRunners().getMobile() throws
     * NullPointerException on an object where it was never set.
     */
    private RunnersBean runners;

    public RunnersBean getRunners() {
        return runners;
    }

    public void setRunners(RunnersBean runners) {
        this.runners = runners;
    }

    /**
     * Static, so it can be created without an OrderDetailRes instance and drags no outer reference
     * into serialization; it must stay Serializable, because a non-null runners value of a
     * non-serializable type makes writing the outer object throw NotSerializableException.
     */
    public static class RunnersBean implements Serializable {
        private String usercode;
        private String mobile;

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }


    /**
     * Both image lists start null and the getters return the stored list itself, so adding to or
     * clearing the returned list changes this object.
     */
    private List<ImageBean> recimg;

    public List<ImageBean> getRecimg() {
        return recimg;
    }

    /**
     * Keeps the caller's list reference without copying; for serialization the list's own class,
     * not just ImageBean, must be Serializable.
     */
    public void setRecimg(List<ImageBean> recimg) {
        this.recimg = recimg;
    }

    private List<ImageBean> postimg;

    public List<ImageBean> getPostimg() {
        return postimg;
    }

    public void setPostimg(List<ImageBean> postimg) {
        this.postimg = postimg;
    }

    /**
     * Unlike RunnersBean it also implements IJsonObj; type defaults to 0 when never set, and
     * nothing here ties a type value to either of the two lists.
     */
    public static class ImageBean implements IJsonObj, Serializable{

        private int type;
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
