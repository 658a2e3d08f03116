/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.dorrivan.dybr;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dorrivan.dybr.permission.JPUSH_MESSAGE";
    }
}
