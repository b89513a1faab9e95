/*
 * Requests function 30000 from the endpoint named HQ_URL_HTTP and passes the "results" array,
 * converted to Parcelable beans, to a ResponseAction. The constructor stamps the request fields
 * onto the given Parameter. handler sends that Parameter through the inherited getJsonData. The
 * listener then either bundles the bean list under BUNDLE_KEY or forwards the exception to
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request30000 extends RequestCache {

    private ResponseAction mAction;
    private Parameter param;

    /**
     * Field map and bean class that BeanUtils.createBeanList uses to turn each results entry into
     * a bean.
     */
    private Map mMapper = new HashMap();
    private Class mClazz = null;

    public static final String BUNDLE_KEY = "Request30000";

    public Request30000(final Parameter param, ResponseAction action, Map mapper, Class clazz){

        param.addParameter("version", "1");
        param.addParameter("funcno", "30000");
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

                JSONArray results = jsonObject.optJSONArray("results");

                // optJSONArray yields null when "results" is absent or is not an array; then
                // neither a transfer nor an error call is made, so the action receives nothing for
                // this reply.
                if(results != null){

                    ArrayList<Parcelable> list = BeanUtils.createBeanList(mMapper, mClazz, results);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, list);
                    messageAction.transferAction(1, bundle,  mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }
}
