/*
 * Requests function 30014 from the endpoint named HQ_URL_HTTP and hands the reply's "results"
 * array to a ResponseAction as Parcelable beans built by BeanUpUtils rather than BeanUtils. The
 * constructor writes funcno, version and urlName into the given Parameter. handler sends it with
 * the inherited getJsonData. The listener either bundles the beans under BUNDLE_KEY or prints the
 * exception's stack trace and forwards it to RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUpUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request30014 extends RequestCache {


    private ResponseAction mAction;
    private Parameter param;

    private Map mMapper = new HashMap();
    private Class mClazz = null;

    public static final String BUNDLE_KEY = "Request30014";

    public Request30014(final Parameter param, ResponseAction action, Map mapper, Class clazz){

        param.addParameter("funcno", "30014");
        param.addParameter("version", "1");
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

                // A missing or non-array "results" leaves the action without any call for this
                // reply.
                if(results != null){

                    ArrayList<Parcelable> list = BeanUpUtils.createBeanList(mMapper, mClazz, results);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, list);
                    messageAction.transferAction(1, bundle,  mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                // The stack trace is printed first; the shared error handling that follows still
                // receives the same exception.
                e.printStackTrace();
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }
}
