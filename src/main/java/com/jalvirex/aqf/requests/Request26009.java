/*
 * Sends the funcno 26009 query and delivers the "results" array as beans of the supplied class.
 * The constructor tags the caller's Parameter with version, funcno and urlName. handler sends it
 * through getJsonData inherited from RequestCache. It then forwards the BeanUtils list under
 * BUNDLE_KEY with code 1 to mAction, or passes any error to RequestUtil.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基金净值
 *
 */
public class Request26009 extends RequestCache {
    /**
     * 基金净值
     */
    public static final String BUNDLE_KEY = "Request26009";
    private ResponseAction mAction;
    private Map mMapper = new HashMap();
    private Class mClazz = null;
    private Parameter param;


    /**
     * The keys are written into the caller's Parameter itself, and the mapper and clazz arguments
     * replace the field defaults.
     */
    public Request26009(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        param.addParameter("funcno", "26009");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
    }

    @Override
    public void handler(MessageAction action) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // When "results" is absent or not an array, optJSONArray returns null and no
                // result is forwarded.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    // The list goes in as parcelables, so mClazz beans must implement Parcelable
                    // once the bundle is parceled.
                    bundle.putParcelableArrayList(BUNDLE_KEY, lists);
                    action.transferAction(1, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                //在请求发生错误时，转发ResponseAction。
                RequestUtil.doErrorResponse(action, error, mAction);
            }
        });
    }

}
