/*
 * Names the preference groups and keys; HomeFragment saves "longitude,latitude" under
 * LOCAL/LOCAL_INFO and reads the sound switch from MUSIC/MUSIC_STATE.
 */
package com.dorrivan.dybr.config;

public class PreferenceConfig {
    public static final String LOGIN = "LOGIN";
    public static final String LOGIN_NAME = "LOGIN_NAME";
    public static final String LOGIN_PASS = "LOGIN_PASS";



    public static final String MUSIC = "MUSIC";
    public static final String MUSIC_STATE = "MUSIC_STATE";
    public static final String LOCAL = "LOCAL";
    public static final String LOCAL_INFO = "LOCAL_INFO";

}
