/*
 * Sends function 70002 over "HQ_URL_HTTP" and turns the "results" array into beans of a
 * caller-chosen class. The handler runs getJsonData with the stored parameter. On success it
 * builds the list with BeanUtils.createBeanList from mMapper and mClazz and sends it under
 * BUNDLE_KEY with code 1. On failure it sends code 3 with an error message and a blank error code.
 */
package com.jalvirex.aqf.info.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.android.thinkive.framework.network.socket.SocketException;
import com.jalvirex.aqf.info.utils.BeanUtils;
import com.jalvirex.aqf.requests.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求 70002 接口，并将 results 映射为 Bean 列表
 *
 */
public class Request70002 extends Request {

    public static final String BUNDLE_KEY = "Request70002";

    private Parameter param;

    private ResponseAction mAction;

    /**
     * Replaced by the constructor's mapper, which describes how result fields fill the bean class
     * in mClazz.
     */
    private Map mMapper = new HashMap();

    private Class mClazz = null;

    public Request70002(Parameter param, ResponseAction action, Map mapper, Class clazz) {

        // The parameter always gets version "1", "funcno" 70002 and the HTTP url name, whatever
        // the protocol config says.
        param.addParameter("version", "1");
        param.addParameter("funcno", "70002");
        param.addParameter("urlName", "HQ_URL_HTTP");

        this.param = param;
        this.mAction = action;
        this.mMapper = mapper;
        this.mClazz = clazz;

    }


    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                JSONArray results = jsonObject.optJSONArray("results");

                // If the reply lacks a "results" array, the callback returns without notifying
                // mAction.
                if (results != null){
                    ArrayList list = BeanUtils.createBeanList(mMapper, mClazz, results);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList(BUNDLE_KEY, list);
                    // Code 1 carries the bean list. The error path below uses code 3 instead.
                    messageAction.transferAction(1, args, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                Bundle args = new Bundle();
                // Socket errors report their own message. Other exceptions are converted by
                // VolleyErrorHelper. Both paths leave errorCode empty.
                if (error instanceof SocketException) {
                    args.putString("errorInfo", ((SocketException) error).getMessage());
                    args.putString("errorCode", "");
                    messageAction.transferAction(3, args, mAction);
                } else {
                    args.putString("errorInfo", VolleyErrorHelper.getMessage(error, null));
                    args.putString("errorCode", "");
                    messageAction.transferAction(3, args, mAction);
                }
            }
        });
    }
}
