/*
 * Defines the contract that every native function class implements. invoke receives the calling
 * Activity, the app object and the request parameters, and returns a JSON string whose error_no,
 * error_info and results keys use the constants declared here.
 */
package com.jalvirex.android.app_engine.function;

import android.app.Activity;

import com.jalvirex.adf.core.CoreApplication;

import org.json.JSONObject;

/**
 * 原生功能接口
 */
public interface IFunction {

    public static final String ERROR_NO = "error_no";
    public static final String ERROR_INFO = "error_info";
    public static final String RESULTS = "results";

    /**
     * Appending a number to this prefix gives a full class name in the impl package, such as the
     * one for Function50000.
     */
    public static final String BASE_CLASS = "com.jalvirex.android.app_engine.function.impl.Function";

    public static final String SUCCESS = "0";
    public static final String SUCCESS_INFO = "调用成功";

    public static final String ERROR_FUNCTION_NOT_FOUND = "-100";
    public static final String ERROR_REQUEST_INVALID = "-101";
    public static final String ERROR_INSTANTIATION_EXCEPTION = "-102";
    public static final String ERROR_ILLEGAL_ACCESS_EXCEPTION = "-103";

    /**
     * 执行调用
     * @return Json字符串结果
     */
    public String invoke(Activity activity, CoreApplication coreApplication, JSONObject params);
}
