/*
 * Sends the same funcno 26000 query as Request26000, but builds its beans with BeanUpUtils and
 * files the list under its own BUNDLE_KEY, so a receiver can tell the two results apart. The
 * constructor tags the caller's Parameter and stores the mapper, class and ResponseAction. handler
 * then calls the inherited getJsonData and forwards either the bean list or the error to mAction.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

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

/**
 * @追加字段
 * 自选股信息
 *
 */
public class Request26000Up extends Request {
    /**
     * @追加字段
     * 自选股信息
     */
    public static final String BUNDLE_KEY = "Request26000Up";
    private ResponseAction mAction;
    private Map mMapper = new HashMap();
    private Class mClazz = null;
    private Parameter param;


    public Request26000Up(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        //获取自选股票
        this.param = param;
        param.addParameter("version", "1");
        param.addParameter("funcno", "26000");
        param.addParameter("urlName", "HQ_URL_HTTP");
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
    }

    @Override
    public void handler(MessageAction action) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing or non-array "results" makes optJSONArray return null, so mAction
                // receives no bundle on that path.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUpUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, lists);
                    // Success is forwarded with code 1 and the bundle; the error path goes through
                    // RequestUtil.doErrorResponse instead.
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
