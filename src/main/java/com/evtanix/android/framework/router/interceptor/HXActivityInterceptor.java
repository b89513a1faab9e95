/*
 * Adds launch options to inner activity router requests before they move on down the chain. For a
 * matching scheme and host, it stores the no-user-action intent flag, an optional request code and
 * a slide-in animation pair as request fields. Every request, matching or not, is then passed on
 * with onNext.
 */
package com.evtanix.android.framework.router.interceptor;

import android.content.Intent;
import android.text.TextUtils;

import com.evtanix.android.framework.router.HXRouterConstants;
import com.evtanix.android.framework.ui.util.HXLog;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.plat.android.R;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriInterceptor;
import com.evtanix.router.core.UriRequest;

public class HXActivityInterceptor implements UriInterceptor {

    public static final String TAG = "UriInterceptor";
    public static final int defaultRequestCode = 6;

    @Override
    public void intercept(UriRequest request, UriCallBack callBack) {
        HXLog.logTaggedInfo(TAG, "page router intercept by HXActivityInterceptor");
        if (TextUtils.equals(HXRouterConstants.innerActivityRouterUri, request.schemeHost())) {
            request.putField("com.evtanix.router.activity.flags", Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            EQParam param = request.getField(EQParam.class, HXRouterConstants.eqParamExtra);
            // Only an EQParam with value type 97 sets a request code: its value when that is an
            // Integer, and defaultRequestCode, 6, otherwise.
            if (param != null && param.getValueType() == 97) {
                request.putField("com.evtanix.router.activity.request_code", param.getValue() instanceof Integer ? (Integer) param.getValue() : defaultRequestCode);
            }
            request.putField("com.evtanix.router.activity.animation", new int[]{R.anim.slide_in_up, R.anim.slide_in_stay});
        }
        callBack.onNext();
    }
}
