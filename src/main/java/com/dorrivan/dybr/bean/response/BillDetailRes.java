/*
 * Holds the bill-detail reply as a list of ListBean entries. Each entry is a plain record of one
 * log line: its ids, mobile, operation name, type, model, field, the lg_av_* and lg_fz_* change
 * and amount values, a creation time, data and a description. Both classes only store values. The
 * list is stored and returned by reference, so a change made through the setter's argument or the
 * getter's result is seen by both sides.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;
import java.util.List;

/**
 * 账单明细列表
 */
public class BillDetailRes implements IJsonObj, Serializable {


    /**
     * Stays null until setList is called, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Must stay Serializable: serializing BillDetailRes writes each list element, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class ListBean implements Serializable {

        /**
         * The int ids default to 0 when unset, and that cannot be told apart from a real id of 0.
         */
        private int lg_id;
        private int lg_uid;
        private String lg_mobile;
        private String lg_op_name;
        private String lg_type;
        private String lg_model;
        private String lg_field;
        /**
         * The change and amount values are Strings, so summing or comparing them needs parsing
         * first, and a parse such as Double.parseDouble throws on a blank or non-numeric value.
         */
        private String lg_av_change;
        private String lg_fz_change;
        private String lg_av_amount;
        private String lg_fz_amount;
        /**
         * Stored as a 32-bit int, unlike the String amounts, so it cannot hold a value above
         * Integer.MAX_VALUE.
         */
        private int created_at;
        private String lg_data;
        private String lg_desc;

        public int getLg_id() {
            return lg_id;
        }

        public void setLg_id(int lg_id) {
            this.lg_id = lg_id;
        }

        public int getLg_uid() {
            return lg_uid;
        }

        public void setLg_uid(int lg_uid) {
            this.lg_uid = lg_uid;
        }

        public String getLg_mobile() {
            return lg_mobile;
        }

        public void setLg_mobile(String lg_mobile) {
            this.lg_mobile = lg_mobile;
        }

        public String getLg_op_name() {
            return lg_op_name;
        }

        public void setLg_op_name(String lg_op_name) {
            this.lg_op_name = lg_op_name;
        }

        public String getLg_type() {
            return lg_type;
        }

        public void setLg_type(String lg_type) {
            this.lg_type = lg_type;
        }

        public String getLg_model() {
            return lg_model;
        }

        public void setLg_model(String lg_model) {
            this.lg_model = lg_model;
        }

        public String getLg_field() {
            return lg_field;
        }

        public void setLg_field(String lg_field) {
            this.lg_field = lg_field;
        }

        public String getLg_av_change() {
            return lg_av_change;
        }

        public void setLg_av_change(String lg_av_change) {
            this.lg_av_change = lg_av_change;
        }

        public String getLg_fz_change() {
            return lg_fz_change;
        }

        public void setLg_fz_change(String lg_fz_change) {
            this.lg_fz_change = lg_fz_change;
        }

        public String getLg_av_amount() {
            return lg_av_amount;
        }

        public void setLg_av_amount(String lg_av_amount) {
            this.lg_av_amount = lg_av_amount;
        }

        public String getLg_fz_amount() {
            return lg_fz_amount;
        }

        public void setLg_fz_amount(String lg_fz_amount) {
            this.lg_fz_amount = lg_fz_amount;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getLg_data() {
            return lg_data;
        }

        public void setLg_data(String lg_data) {
            this.lg_data = lg_data;
        }

        public String getLg_desc() {
            return lg_desc;
        }

        public void setLg_desc(String lg_desc) {
            this.lg_desc = lg_desc;
        }
    }
}
