/*
 * Sends the funcno 26100 query and delivers the "results" array as beans of the supplied class.
 * The constructor tags the caller's Parameter with version, funcno and urlName, and stores it with
 * the mapper, class and ResponseAction. handler calls getJsonData inherited from RequestCache. It
 * forwards the BeanUtils list under BUNDLE_KEY with code 1, or passes any error to RequestUtil.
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
 * 查询现金宝收益
 *
 */
public class Request26100 extends RequestCache {
    /**
     * 查询现金宝收益
     */
    public static final String BUNDLE_KEY = "Request26100";
    private ResponseAction mAction;
    private Map mMapper = new HashMap();
    private Class mClazz = null;
    private Parameter param;


    public Request26100(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        //查询现金宝收益
        param.addParameter("version", "1");
        param.addParameter("funcno", "26100");
        param.addParameter("urlName", "HQ_URL_HTTP");
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
        // Assigning param last is harmless: it is the same object that received the three keys
        // above.
        this.param=param;
    }

    @Override
    public void handler(MessageAction action) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optJSONArray returns null for a missing or non-array "results", and then mAction
                // is not called.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    // Stored as parcelables, so mClazz beans must implement Parcelable when the
                    // bundle is parceled.
                    bundle.putParcelableArrayList(BUNDLE_KEY, lists);
                    action.transferAction(1,bundle,  mAction);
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
