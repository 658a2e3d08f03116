/*
 * Declares no fields or methods, only the IJsonObj and Serializable interfaces.
 */
package com.dorrivan.dybr.bean.response;

import com.zhy.zhylib.http.IJsonObj;

import java.io.Serializable;

public class SuggestionBackRes implements IJsonObj, Serializable {
}
