/*
 * Sends funcno 21000 under the HK_URL_SOCKET_HTTP url name and returns the reply's "results" rows
 * as beans. The constructor adds fixed keys to the caller's Parameter and keeps the mapper and
 * bean class. handler passes the parameters to getJsonData and, on a reply, turns the array into a
 * list with BeanUtils.createBeanList. That list is sent with code 1 under BUNDLE_KEY, and errors
 * go to RequestUtil.doErrorResponse.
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

public class Request201000 extends Request {

    public static final String BUNDLE_KEY = "Request201000";
    private Parameter param;
    private ResponseAction mAction;
    /**
     * This empty map is always replaced by the constructor argument, so a null map passed in stays
     * null.
     */
    private Map mMapper = new HashMap();
    private Class mClazz = null;

    public Request201000(Parameter param, ResponseAction action, Map maper, Class claz) {
        param.addParameter("version", "1");
        param.addParameter("funcno", "21000");
        param.addParameter("urlName", "HK_URL_SOCKET_HTTP");
        this.param = param;
        this.mAction = action;
        this.mMapper = maper;
        this.mClazz = claz;
    }

    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole reply body is logged before parsing.
                Log.d("---- Request201000 ----" + response.toString());
                JSONArray array = response.optJSONArray("results");
                // When the reply has no "results" array, nothing is sent to mAction, so the caller
                // gets no callback.
                if (array != null) {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper, mClazz, array);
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
