/*
 * Requests function 20000 from the quote server and turns the "results" array into a list of beans
 * for the caller. The constructor writes version, funcno and urlName into the caller's Parameter,
 * and handler later sends that Parameter through the inherited getJsonData. On success the list is
 * posted under BUNDLE_KEY with code 1. A network error goes to RequestUtil.doErrorResponse with
 * the same ResponseAction.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request20000 extends Request {
    /**
     * Key under which the bean list is stored in the Bundle; receivers read the result with it.
     */
    public final static String BUNDLE_KEY = "Request20000";
    private ResponseAction mAction;
    private Parameter param;
    
    @SuppressWarnings("rawtypes")
    private Map mMapper = new HashMap();
    @SuppressWarnings("rawtypes")
    private Class mClazz = null;

    /**
     * The passed Parameter is changed in place, so the caller's object keeps these three entries
     * afterwards. mapper and clazz replace the default empty map and null class, and are only used
     * once a response arrives.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Request20000(Parameter param,ResponseAction action,Map mapper, Class clazz)
    {
        param.addParameter("version", "1");
        param.addParameter("funcno", "20000");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        mAction = action;
        this.mMapper = mapper;
        this.mClazz = clazz;
    }

    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public void onResponse(JSONObject data) {
                JSONArray array = data.optJSONArray("results");
                // When the response has no results array nothing is posted, so the action gets no
                // callback for this request.
                if (array != null) {
                    // The mapper and class given to the constructor decide how each array entry
                    // becomes a bean.
                    ArrayList<BasicStockBean> beans = BeanUtils.createBeanList(mMapper, mClazz, array);
                    Bundle data1 = new Bundle();
                    data1.putParcelableArrayList(BUNDLE_KEY, beans);
                    messageAction.transferAction(1, data1, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(messageAction, error, mAction);
            }
        });

    }
}
