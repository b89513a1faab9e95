/*
 * Sends the same funcno 26009 query as Request26009 and maps "results" through BeanUtils in the
 * same way. Only the BUNDLE_KEY differs, which lets a receiver keep the two results apart. The
 * constructor tags the caller's Parameter, and handler runs it through getJsonData inherited from
 * RequestCache. The bean list goes to mAction with code 1, and errors go through RequestUtil.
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
 * @追加字段
 * 基金净值
 *
 */
public class Request26009Up extends RequestCache {
    /**
     *@追加字段
     * 基金净值
     */
    public static final String BUNDLE_KEY = "Request26009Up";
    private ResponseAction mAction;
    private Map mMapper = new HashMap();
    private Class mClazz = null;
    private Parameter param;


    /**
     * The three keys are added to the caller's own Parameter; the mapper and clazz arguments
     * replace the empty defaults.
     */
    public Request26009Up(Parameter param, ResponseAction action, Map mapper, Class clazz) {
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
                // optJSONArray returns null for a missing or non-array "results", and then mAction
                // receives nothing.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    // Stored as a parcelable list, so the beans of mClazz must implement
                    // Parcelable when the bundle is parceled.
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
