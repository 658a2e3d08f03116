/*
 * Wraps a list of order entries shaped like OrderRes, with ListBean adding dist, refund_money and
 * refund_status and flipping two types: o_status is an int and pre_post_at a String here, the
 * reverse of OrderRes. Every field is plain state, read and written directly by its getter and
 * setter with no checks, parsing or derived values. The outer class and ListBean both implement
 * Serializable, and only the outer class implements IJsonObj.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing any field here or in ListBean alters the derived
 * one and earlier serialized instances no longer read back.
 */
public class OrderRobRes implements IJsonObj, Serializable {

    /**
     * list is null until setList runs, and the getter hands back the stored reference, so edits to
     * the returned list change this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested so entries exist without an OrderRobRes instance; it must stay Serializable
     * for a populated outer object to serialize without NotSerializableException.
     */
    public static class ListBean implements Serializable {
        /**
         * Fields start at Java defaults, so an unset int such as id or master reads as 0 and an
         * unset String as null.
         */
        private int id;
        private String order_sn;
        private int master;
        private String runner;
        private String p_from;
        private String p_end;
        private String loc_from;
        private String loc_end;
        private String todotings;
        /**
         * prepay is a double while pluspay, allpay and refund_money are Strings; summing them
         * means parsing the Strings, and parsing null or non-numeric text throws.
         */
        private double prepay;
        private String pluspay;

        private String allpay;
        private int is_offer;
        private int allpay_status;

        private int pay_status;
        private int pre_order;
        /**
         * pre_post_at is a String while created_at is an int, and OrderRes.ListBean types
         * pre_post_at as int, so code shared between the two classes cannot read it the same way.
         */
        private String pre_post_at;
        private int o_type;
        /**
         * o_status is an int here; carrying over a String o_status from OrderRes needs parsing,
         * for example Integer.parseInt("3") gives 3, while null or non-digit text throws.
         */
        private int o_status;
        private int is_hurry;
        private int created_at;
        private String updated_at;
        /**
         * dist sits among these fields but its accessors are last in the class; it is a String and
         * stays null until set.
         */
        private String dist;

        private String poster_name;
        private String poster_phone;
        private String receiver_name;
        private String receiver_phone;
        private String remark;
        private String rec_code;
        private int item_weight;
        private String runner_rec_at;
        private String runner_end_at;
        private String loc_from_lat;
        private String loc_from_lon;
        /**
         * Both refund fields are Strings that start null; comparing as
         * "1".equals(getRefund_status()) gives false instead of throwing when the value was never
         * set.
         */
        private String refund_money;
        private String refund_status;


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

        public double getPrepay() {
            return prepay;
        }

        public void setPrepay(double prepay) {
            this.prepay = prepay;
        }

        public String getPluspay() {
            return pluspay;
        }

        public void setPluspay(String pluspay) {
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

        public String getAllpay() {
            return allpay;
        }

        public void setAllpay(String allpay) {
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

        public void setPre_order(int pre_order) {
            this.pre_order = pre_order;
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

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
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

        public int getItem_weight() {
            return item_weight;
        }

        public void setItem_weight(int item_weight) {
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

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public String getDist() {
            return dist;
        }

        public void setDist(String dist) {
            this.dist = dist;
        }
    }
}
