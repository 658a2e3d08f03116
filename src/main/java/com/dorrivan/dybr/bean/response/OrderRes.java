/*
 * Wraps a list of order summaries: the outer object holds only list, and each ListBean entry is a
 * flat set of private fields reached through direct getters and setters with no checks or
 * conversion. ListBean repeats most OrderDetailRes field names with different Java types for
 * several, for example id, master, created_at, pre_order, pre_post_at and item_weight as int,
 * prepay as double, and allpay and o_status as String. A value read from one class therefore
 * cannot go straight into the same-named setter of the other without conversion. Both classes
 * implement Serializable.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * Only the outer class implements IJsonObj; ListBean implements Serializable alone, and with no
 * serialVersionUID any field change alters the derived one.
 */
public class OrderRes implements IJsonObj , Serializable {

    /**
     * list starts null, which is a different state from an empty list, so code looping over
     * getList() must check for null first; the getter returns the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built with no OrderRes instance; as the element type of a
     * Serializable outer list it must stay Serializable, or writing a populated OrderRes throws
     * NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * All fields start at Java defaults, 0, 0.0 or null; for int fields such as id an unset
         * value cannot be told apart from a real 0.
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
         * prepay is a double while pluspay and allpay are Strings, so totals need the Strings
         * parsed, and parsing null or non-numeric text throws.
         */
        private double prepay;
        private String pluspay;
        private int pay_status;

        private String allpay;
        private int is_offer;
        private int allpay_status;

        private int pre_order;
        private int pre_post_at;
        private int o_type;
        /**
         * o_status is a String while the int fields around it are not, so comparisons on it need
         * equals rather than ==, plus a null check when it was never set.
         */
        private String o_status;
        private int is_hurry;
        /**
         * created_at is an int, which tops out at 2147483647; a larger number cannot be stored,
         * whereas updated_at as a String has no such bound.
         */
        private int created_at;
        private String updated_at;

        private String poster_name;
        private String poster_phone;
        private String receiver_name;
        private String receiver_phone;
        private String remark;
        private String rec_code;
        /**
         * item_weight is an int here, so a fractional value cannot be held; OrderDetailRes keeps
         * the same name as a String.
         */
        private int item_weight;
        private String runner_rec_at;
        private String runner_end_at;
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

        public String getO_status() {
            return o_status;
        }

        public void setO_status(String o_status) {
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
    }
}
