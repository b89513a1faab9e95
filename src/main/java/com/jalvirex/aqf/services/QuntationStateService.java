/*
 * Requests quotation status through Request29999 and passes the returned QuntationStateBean list
 * to a callback. The lifecycle hooks do nothing, so each status fetch happens only when
 * getQutationTime is called.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.QuntationStateBean;
import com.jalvirex.aqf.requests.Request29999;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuntationStateService extends BasicQuntationService {
    public QuntationStateService(Context context) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    public final void getQutationTime(final ICallBack callBack) {


        // Pairs each QuntationStateBean field name with a column index from 0 to 5, for example
        // "quntationTime" with 1; the map is handed to Request29999 along with the bean class.
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("stockAmount",0);
        hashMap.put("quntationTime",1);
        hashMap.put("trancMachineTime",2);
        hashMap.put("llDBFTime",3);
        hashMap.put("llHQServerTime",4);
        hashMap.put("llGGTTime",5);


        Parameter parameter = new Parameter();
        // Sent with an empty Parameter. Errors are reported through failCallBack.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request29999(parameter, new ResponseAction() {

            protected void onOK(Context context, Bundle bundle) {
                // The result list is stored in the bundle under the request's name,
                // "Request29999".
                ArrayList<QuntationStateBean> reslutList = bundle.getParcelableArrayList("Request29999");
                callBack.successCallBack(reslutList);
            }

            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        },hashMap, QuntationStateBean.class));
    }
}
