/*
 * Sends the funcno 26017 query and delivers the "results" array as beans of the given class. The
 * constructor tags the caller's Parameter with version, funcno and urlName. handler runs it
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
 * 商品限额
 *
 */
public class Request26017 extends RequestCache {
    /**
     * 商品限额
     */
    public static final String BUNDLE_KEY = "Request26017";
    private ResponseAction mAction;
    private Map mMapper = new HashMap();
    private Class mClazz = null;
    private Parameter param;


    /**
     * The three keys are written into the caller's own Parameter; the mapper and clazz arguments
     * replace the empty defaults.
     */
    public Request26017(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        param.addParameter("funcno", "26017");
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
                // A missing or non-array "results" makes optJSONArray return null, so no bundle
                // reaches mAction.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    // The list is stored as parcelables, so mClazz beans must implement Parcelable
                    // when the bundle is parceled.
                    bundle.putParcelableArrayList(BUNDLE_KEY, lists);
                    action.transferAction(1,bundle, mAction);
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
