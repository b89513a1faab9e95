/*
 * Requests funcno 20140 under the HQ_URL_HTTP url name and returns the reply's "results" rows as a
 * bean list. The constructor adds the fixed keys to the caller's Parameter and keeps the mapper
 * and bean class. handler passes the parameters to getJsonData. A reply's array is converted by
 * BeanUtils.createBeanList and transferred with code 1 under BUNDLE_KEY. An error reply is passed
 * to RequestUtil.doErrorResponse.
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

public class Request20140 extends Request {


    public static final String BUNDLE_KEY = "Request20140";

    private Parameter param;
    private ResponseAction mAction;
    @SuppressWarnings("rawtypes")
    private Map mMapper = new HashMap();
    @SuppressWarnings("rawtypes")
    private Class mClazz = null;

    @SuppressWarnings("rawtypes")
    public Request20140(Parameter param, ResponseAction action, Map maper, Class claz) {
        param.addParameter("version", "1");
        param.addParameter("funcno", "20140");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        this.mMapper = maper;
        this.mClazz = claz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray array = response.optJSONArray("results");
                // A reply lacking "results" ends here with no transfer, so the caller receives no
                // callback.
                if (array != null) {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper,
                            mClazz, array);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    messageAction.transferAction(1, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }
}
