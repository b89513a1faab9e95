/*
 * Requests function 21000 from the quote server and maps its "results" array into a list of beans.
 * The constructor writes funcno, version and urlName into the caller's Parameter and keeps the
 * action, mapper and target class. handler sends the Parameter through the inherited getJsonData.
 * On success it posts the list under BUNDLE_KEY with code 1; a network error is passed to
 * RequestUtil.doErrorResponse instead.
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

public class Request21000 extends RequestCache {
    public final static String BUNDLE_KEY = "Request21000";
    private ResponseAction mAction;
    private Parameter param;

    @SuppressWarnings("rawtypes")
    private Map mMapper = new HashMap();
    @SuppressWarnings("rawtypes")
    private Class mClazz = null;

    /**
     * 构造函数
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Request21000(Parameter param,ResponseAction action,Map mapper, Class clazz)
    {
        // The Parameter is changed in place, so the caller's object carries these entries after
        // construction.
        param.addParameter("funcno", "21000");
        param.addParameter("version", "1");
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
                // A response without a results array posts nothing and leaves the action with no
                // reply for this request.
                if (array != null) {
                    // The element type is whatever clazz produces. The raw ArrayList lets it be
                    // stored as a Parcelable list without a compile-time check.
                    ArrayList beans = BeanUtils.createBeanList(mMapper, mClazz, array);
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
