/*
 * Sends function 60001 to the quote server and delivers either a bean list or the server's status
 * to the ResponseAction. The constructor writes the routing entries into the Parameter, and
 * handler passes it to getJsonData. The listener checks for a results array: if present, it builds
 * beans with BeanUtils.createBeanList and sends code 1; if not, it sends code 2 with errorCode and
 * errorInfo. Transport exceptions go to RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * NDO target list (function 60001): one page of targets; each result row becomes a bean of the
 * given class, its cells mapped to fields by the mapper (field name -> cell index).
 */
public class RequestNDO60001 extends Request {

    public static final String BUNDLE_KEY = "RequestNDO60001";
    private final ResponseAction mAction;
    private final Parameter param;
    private final Map mMapper;
    private final Class mClazz;

    public RequestNDO60001(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        param.addParameter("funcno", "60001");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        this.mMapper = mapper;
        this.mClazz = clazz;
    }

    @Override
    public void handler(final MessageAction action) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A null response is treated like a reply without results, so it reaches the
                // code-2 branch instead of throwing.
                JSONArray rows = response == null ? null : response.optJSONArray("results");
                if (rows != null) {
                    // Rows that are neither JSONArray nor JSONObject, or whose class cannot be
                    // instantiated, are dropped, so the list can be shorter than results.
                    ArrayList list = BeanUtils.createBeanList(mMapper, mClazz, rows);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, list);
                    action.transferAction(1, bundle, mAction);
                } else {
                    Bundle bundle = new Bundle();
                    // With no response object both fields are empty strings, so the receiver still
                    // finds both keys.
                    bundle.putString("errorCode", response == null ? "" : response.optString("error_no"));
                    bundle.putString("errorInfo", response == null ? "" : response.optString("error_info"));
                    action.transferAction(2, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(action, error, mAction);
            }
        });
    }
}
