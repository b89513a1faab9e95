/*
 * Builds a quote-server request for function 802300 and routes its reply to a ResponseAction. The
 * constructor writes the routing entries into the Parameter, handler sends it through getJsonData,
 * and the listener turns the reply into a Bundle. A reply with a results array goes out with code
 * 1 and the bean list, and a reply without one goes out with code 2. Transport failures go to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Queries function 802300, the user's optional stock list kept on the server, and hands the
 * "results" rows to mAction as beans of clazz built with mapper (list under BUNDLE_KEY).
 */
public class Request802300 extends RequestCache {

    public static final String BUNDLE_KEY = "Request802300";

    private final ResponseAction mAction;
    private final Parameter param;
    private Map mMapper = new HashMap();
    private Class mClazz;

    /** Writes version, funcno and urlName into the caller's Parameter. */
    public Request802300(final Parameter param, ResponseAction action, Map mapper, Class clazz) {
        // The caller's Parameter object is changed in place, so the object handed in holds these
        // entries afterwards as well.
        param.addParameter("version", "1");
        param.addParameter("funcno", "802300");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        this.mMapper = mapper;
        this.mClazz = clazz;
    }

    @Override
    public void handler(final MessageAction messageAction) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // errorCode and errorInfo are written before the results check, so both the code-1
                // and code-2 bundles carry them; optString gives an empty string when the key is
                // absent.
                Bundle bundle = new Bundle();
                bundle.putString("errorCode", jsonObject.optString("error_no"));
                bundle.putString("errorInfo", jsonObject.optString("error_info"));
                JSONArray results = jsonObject.optJSONArray("results");
                // An empty results array is not null, so it still takes the code-1 path with an
                // empty list.
                if (results == null) {
                    messageAction.transferAction(2, bundle, mAction);
                    return;
                }
                ArrayList<Parcelable> list = BeanUtils.createBeanList(mMapper, mClazz, results);
                bundle.putParcelableArrayList(BUNDLE_KEY, list);
                messageAction.transferAction(1, bundle, mAction);
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }
}
