/*
 * Loads the option quote list through request 60001 and returns the parsed QQQHBean list to a
 * callback. Its work is done in getQQQHList; the inherited lifecycle, list, cache and refresh
 * methods do nothing here, so no timer runs and nothing is cached.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.QQQHBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request60001_QQQH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QQQHListServiceImpl extends BasicListService{

    public QQQHListServiceImpl(Context context) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getDataList(int type, ICallBack callBack) {

    }

    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {

    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {

    }

    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack callBack) {

    }

    /**
     * Holds the instance lock while the request is built and handed to the scheduler. It adds a
     * field entry to the caller's Parameter, so the caller supplies every other request parameter.
     */
    public synchronized void getQQQHList(Parameter params, final ICallBack callBack) {
        // Indexes 0 to 4 line up with the five colon-separated field codes set below; the two must
        // keep the same length and order.
        Map<String, Integer> fieldMap = new HashMap<String, Integer>();
        fieldMap.put("id", 0);
        fieldMap.put("mtype", 1);
        fieldMap.put("now", 2);
        fieldMap.put("changeValue", 3);
        fieldMap.put("changeRatio", 4);
        params.addParameter("field", "22:55:9:23:24");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request60001_QQQH(params, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // Unlike the plate list, nothing is cached; the parsed list goes straight to the
                // callback.
                ArrayList<QQQHBean> beanList = bundle.getParcelableArrayList("Request60001_QQQH");

                callBack.successCallBack(beanList);


            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server errors forward the bundle's errorCode and errorInfo.
                callBack.failCallBack(
                        bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

            // Network and internal errors are passed to the callback as failures.
            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(
                        bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(
                        bundle.getString("errorCode"),
                        bundle.getString("errorInfo"));
            }
        },fieldMap,QQQHBean.class));

    }

    /**
     * Does nothing and never throws, despite the declared ParamterWrongException.
     */
    @Override
    public void refreshData(ICallBack callBack) throws ParamterWrongException {

    }

    @Override
    public void refreshData(int type, ICallBack callBack) {

    }
}
