/*
 * Sends the funcno 26000 query and delivers its rows as a list of beans. The constructor adds
 * version, funcno and urlName to the caller's Parameter. Later, handler passes that Parameter to
 * the inherited getJsonData. On success it maps the "results" array through BeanUtils with the
 * stored mapper and class, then forwards the list under BUNDLE_KEY to mAction; on failure
 * RequestUtil forwards the error.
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
 * 自选股信息
 *
 */
public class Request26000 extends Request {
    /**
     * 自选股信息
     */
    public static final String BUNDLE_KEY = "Request26000";
    private ResponseAction mAction;
    private Map mMapper = new HashMap();
    private Class mClazz = null;
    private Parameter param;


    /**
     * The keys are added to the caller's own Parameter object, so they remain on it after
     * construction; mapper and clazz replace the field defaults.
     */
    public Request26000(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        //获取自选股票
        param.addParameter("version", "1");
        param.addParameter("funcno", "26000");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
    }

    @Override
    public void handler(MessageAction action) {
        getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optJSONArray returns null when "results" is missing or is not an array, and then
                // nothing is forwarded.
                JSONArray stockArray = response.optJSONArray("results");
                if (stockArray != null) {
                    ArrayList lists = BeanUtils.createBeanList(mMapper, mClazz, stockArray);
                    Bundle bundle = new Bundle();
                    // putParcelableArrayList stores the list as parcelables, so mClazz beans must
                    // implement Parcelable when the bundle is parceled.
                    bundle.putParcelableArrayList(BUNDLE_KEY, lists);
                    action.transferAction(1, bundle, mAction);
                }
            }

            @Override
            public void onErrorResponse(Exception error) {
                //在请求发生错误时，转发ResponseAction。
                RequestUtil.doErrorResponse(action, error, mAction);
            }
        });
    }

}
