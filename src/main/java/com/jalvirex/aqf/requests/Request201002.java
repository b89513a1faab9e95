/*
 * Sends funcno 201002 under the HK_URL_SOCKET_HTTP url name and passes back the reply's "results"
 * rows as beans. The constructor writes the fixed keys into the Parameter it is given and stores
 * the mapper and class used for conversion. handler calls getJsonData; on a reply it logs the
 * body, builds the list with BeanUtils.createBeanList and transfers it with code 1. Failures are
 * passed to RequestUtil.doErrorResponse with the same action.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.Log;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request201002 extends Request {
    
    public static final String BUNDLE_KEY = "Request201002";
    private Parameter param;
    private ResponseAction mAction;
    @SuppressWarnings("rawtypes")
    private Map mMapper = new HashMap();
    @SuppressWarnings("rawtypes")
    private Class mClazz = null;

    @SuppressWarnings("rawtypes")
    public Request201002(Parameter param, ResponseAction action, Map maper, Class claz) {
        param.addParameter("version", "1");
        param.addParameter("funcno", "201002");
        param.addParameter("urlName", "HK_URL_SOCKET_HTTP");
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
                Log.d("Request201002  " + response.toString());
                JSONArray array = response.optJSONArray("results");
                // No "results" array means no transfer at all, so callers waiting on mAction get
                // neither data nor error.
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
