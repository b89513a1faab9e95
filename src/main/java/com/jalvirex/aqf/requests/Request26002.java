/*
 * Sends the funcno 26002 query and delivers the "results" array as beans of the given class. The
 * constructor tags the caller's Parameter with version, funcno and urlName, then stores it with
 * the mapper, class and ResponseAction. handler calls getJsonData inherited from RequestCache. It
 * forwards the list built by BeanUtils under BUNDLE_KEY with code 1, or hands any error to
 * RequestUtil.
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
 * 实时行情请求 实时行情查询
 *
 */
public class Request26002 extends RequestCache {
    /**
     * 实时行情查询
     */
    public static final String BUNDLE_KEY = "Request26002";
    private ResponseAction mAction;
    private Map<String, ?> mMapper = new HashMap<>();
    private Class mClazz = null;
    private Parameter param;


    /**
     * The mapper arrives as a raw Map and is stored in the Map<String, ?> field, replacing its
     * empty default.
     */
    public Request26002(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        param.addParameter("funcno", "26002");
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
                // optJSONArray returns null for a missing or non-array "results", and in that case
                // no bundle is sent.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    // The beans are stored as a parcelable list, so the class passed in must
                    // produce Parcelable objects when the bundle is parceled.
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
