/*
 * Sends the funcno 26001 query like Request26001, but maps "results" through BeanUpUtils into
 * MultiTypeListBean objects and uses its own BUNDLE_KEY. The constructor tags the caller's
 * Parameter, and handler runs it through getJsonData inherited from RequestCache. Successful lists
 * go to mAction with code 1. Errors are printed and logged together with the request parameters
 * before RequestUtil forwards them.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基金持仓信息 查询-----追加字段
 *
 */
public class Request26001Up extends RequestCache {
    /**
     * 基金持仓信息
     */
    public static final String BUNDLE_KEY = "Request26001Up";
    private ResponseAction mAction;
    private Map<String, ?> mMapper = new HashMap<>();
    private Class<MultiTypeListBean> mClazz = null;
    private Parameter param;


    /**
     * The typed mapper and the MultiTypeListBean class replace the field defaults; the three keys
     * are written into the caller's own Parameter object.
     */
    public Request26001Up(Parameter param, ResponseAction action, Map<String, ?> mapper, Class<MultiTypeListBean> clazz) {
        param.addParameter("funcno", "26001");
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
                // If "results" is missing or is not an array, optJSONArray returns null and
                // nothing reaches mAction.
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
                // Logging param.toString() next to the error puts the request's funcno and
                // arguments into logcat for the failing call.
                Log.e("onErrorResponse===", param.toString() + "      " + error.toString());

                // Forwarding happens after logging, so the log entry exists even if the error
                // handler throws.
                RequestUtil.doErrorResponse(action, error, mAction);
            }
        });
    }

}
