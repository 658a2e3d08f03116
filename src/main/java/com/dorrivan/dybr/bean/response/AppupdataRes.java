/*
 * Holds the version-check reply as plain fields with getters and setters: a String version and
 * code, plus an int version number and a String value for each of iOS, the iOS runner, Android and
 * the Android runner. The class has no logic, so every field stays null or 0 until it is set.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

/**
 * 版本更新返回值
 */

public class AppupdataRes implements IJsonObj,Serializable {

    /**
     * No serialVersionUID is declared, so adding, removing or retyping a field changes the
     * computed one, and instances serialized before the change can no longer be read.
     */
    private String version;
    /**
     * The int version fields default to 0 when they are not set, so a comparison cannot tell 0
     * from a missing value.
     */
    private int ios_ver;
    private String ios;
    private int ios_runner_ver;
    private String ios_runner;
    private int and_ver;
    /**
     * Paired with and_ver, but each has its own setter, so nothing keeps the two consistent.
     */
    private String and;
    private String code;
    private int and_runner_ver;
    private String and_runner;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIos_ver() {
        return ios_ver;
    }

    public void setIos_ver(int ios_ver) {
        this.ios_ver = ios_ver;
    }

    public String getIos() {
        return ios;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public int getIos_runner_ver() {
        return ios_runner_ver;
    }

    public void setIos_runner_ver(int ios_runner_ver) {
        this.ios_runner_ver = ios_runner_ver;
    }

    public String getIos_runner() {
        return ios_runner;
    }

    public void setIos_runner(String ios_runner) {
        this.ios_runner = ios_runner;
    }

    public int getAnd_ver() {
        return and_ver;
    }

    public void setAnd_ver(int and_ver) {
        this.and_ver = and_ver;
    }

    public String getAnd() {
        return and;
    }

    public void setAnd(String and) {
        this.and = and;
    }

    public int getAnd_runner_ver() {
        return and_runner_ver;
    }

    public void setAnd_runner_ver(int and_runner_ver) {
        this.and_runner_ver = and_runner_ver;
    }

    public String getAnd_runner() {
        return and_runner;
    }

    public void setAnd_runner(String and_runner) {
        this.and_runner = and_runner;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
