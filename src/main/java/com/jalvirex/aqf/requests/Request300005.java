/*
 * Sends function 30005 to the endpoint named HK_URL_SOCKET_HTTP and turns the "results" array of
 * the reply into Parcelable beans for a ResponseAction. Version, funcno and urlName are written
 * onto the given Parameter at construction. handler sends it with the inherited getJsonData, and
 * its listener either posts the bean list in a Bundle or forwards the failure to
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

public class Request300005 extends Request {
    private ResponseAction mAction;
    private Parameter param;

    private Map mMapper = new HashMap();
    private Class mClazz = null;

    /**
     * Consumers read the bean list out of the Bundle under this key.
     */
    public static final String BUNDLE_KEY = "Request300005";

    public Request300005(final Parameter param, ResponseAction action, Map mapper, Class clazz){

        param.addParameter("version", "1");
        param.addParameter("funcno", "30005");
        param.addParameter("urlName", "HK_URL_SOCKET_HTTP");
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
                // Skips the reply entirely when there is no "results" array, so the action
                // receives no call.
                if(results != null){

                    ArrayList<Parcelable> list = BeanUtils.createBeanList(mMapper, mClazz, results);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, list);
                    messageAction.transferAction(1, bundle,  mAction);
                }
            }

            // Errors go to RequestUtil.doErrorResponse with the same action that would have
            // received the beans.
            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(messageAction, e, mAction);
            }
        });
    }
}
