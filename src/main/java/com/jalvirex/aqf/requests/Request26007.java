/*
 * Sends the funcno 26007 query and converts the "results" array into MultiTypeListBean objects
 * through BeanUpUtils. The constructor tags the caller's Parameter and stores the mapper, class
 * and ResponseAction. handler runs the request through getJsonData inherited from RequestCache.
 * Successful lists go to mAction under BUNDLE_KEY with code 1. Errors are printed and logged with
 * the request parameters, then forwarded by RequestUtil.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.BeanUpUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基金列表 所有基金按照基金经理或晨星评级
 *
 */
public class Request26007 extends RequestCache {
    public static final String BUNDLE_KEY = "Request26007";
    private ResponseAction mAction;
    /**
     * Unlike the sibling requests, this field has no initializer and stays null until the
     * constructor assigns the mapper.
     */
    private Map<String, ?> mMapper;
    private Class<MultiTypeListBean> mClazz = null;
    private Parameter param;


    /**
     * The three keys are added to the caller's Parameter object itself, so they stay on it after
     * this request is built.
     */
    public Request26007(Parameter param, ResponseAction action, Map<String, ?> mapper, Class<MultiTypeListBean> clazz) {
        param.addParameter("funcno", "26007");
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
                // A missing or non-array "results" yields null here, so the response is ignored
                // and mAction is not called.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUpUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, lists);
                    action.transferAction(1, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                //在请求发生错误时，转发ResponseAction。

                error.printStackTrace();
                // The request parameters are logged next to the error so the failing funcno and
                // arguments appear in logcat.
                Log.e("onErrorResponse===", param.toString() + "      " + error.toString());

                RequestUtil.doErrorResponse(action, error, mAction);
            }
        });
    }

}
