/*
 * Issues function 29999 uncached on each handler run and relays its rows as beans. The constructor
 * adds the function keys to the caller's Parameter and stores the mapper and bean class. handler
 * sends through getJsonData. On a reply, BeanUtils.createBeanList builds one bean per "results"
 * element, and the list goes out with code 1. Errors are given to RequestUtil.doErrorResponse
 * along with the same ResponseAction.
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
 * Sends function 29999 over HQ_URL_HTTP (the A-share twin of Request209999) and passes the mapped "results" list on under
 * BUNDLE_KEY.
 */
public class Request29999 extends Request {
    
    public static final String BUNDLE_KEY = "Request29999";

    private Parameter param;
    private ResponseAction mAction;
    /**
     * The constructor always overwrites this empty map and the null class below, even with null
     * when null is passed.
     */
    @SuppressWarnings("rawtypes")
    private Map mMapper = new HashMap();
    @SuppressWarnings("rawtypes")
    private Class mClazz = null;

    @SuppressWarnings("rawtypes")
    public Request29999(Parameter param, ResponseAction action, Map maper, Class claz) {
        // These entries are added to the caller's own Parameter object, which handler later sends
        // unchanged.
        param.addParameter("version", "1");
        param.addParameter("funcno","29999");
        param.addParameter("urlName","HQ_URL_HTTP");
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
                // When "results" is missing, nothing is sent to the action, neither a success nor
                // an error.
                if (array != null) {
                    // The mapper names the reply key for each bean field; the beans must be
                    // Parcelable for the bundle.
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper,
                            mClazz, array);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    // Code 1 marks success, with the list under BUNDLE_KEY.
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
