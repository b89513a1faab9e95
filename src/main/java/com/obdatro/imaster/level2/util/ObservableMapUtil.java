/*
 * Unwraps response envelopes inside Observable chains. A success passes its payload on, while a
 * failure becomes an APIException error carrying the server message and code. One instance serves
 * one payload type T.
 */
package com.obdatro.imaster.level2.util;

import com.avoscloud.leanchatlib.event.KickOutEvent;
import com.obdatro.imaster.level2.net.APIException;
import com.obdatro.imaster.level2.net.ApiResponse;
import com.obdatro.imaster.level2.net.ApiResponseResults;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.core.CoreApplication;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.List;

/*
  该类作为工具类可以用到所有被观察者的请求后的结果
*/
public class ObservableMapUtil<T> {

    /**
     * For ApiResponse only, four codes also log the user out: a KickOutEvent is posted, the
     * session id is removed, and flags plus the server message are stored before the exception is
     * thrown.
     */
    public Observable<T> map(Observable<ApiResponse<T>> observable) {
        return observable.map(tBaseData -> {
            if (!tBaseData.isSuccess()) {
                // getCode must hold an integer. Any other text throws NumberFormatException, which
                // reaches subscribers as the error instead.
                int code = Integer.parseInt(tBaseData.getCode());
                String msg = tBaseData.getMsg();

                if (code == -1100 || code == -1000 || code == -2000 || code == -3000) {
                    EventBus.getDefault().post(new KickOutEvent());
                    AccountInfoUtil.removeSessionId();
                    PreferencesUtils.putBoolean(CoreApplication.getCoreApp(), "is_logout_device", true);
                    PreferencesUtils.putString(CoreApplication.getCoreApp(), "is_logout_device_server_tip",
                            msg);
                    PreferencesUtils.putBoolean(CoreApplication.getCoreApp(), "is_login_main",
                            false);
                }
                throw new APIException(msg, code);
            }
            // In RxJava 2, map may not return null, so a success with null data ends in a
            // NullPointerException error.
            return tBaseData.getData();
        });
    }

    public Observable<List<T>> mapResults(Observable<ApiResponseResults<T>> observable) {
        return observable.map(tBaseData -> {
            if (!tBaseData.isSuccess()) {
                // There is no logout handling here; every failure only becomes an APIException.
                int code = tBaseData.getErrorNo();
                String msg = tBaseData.getMsg();
                throw new APIException(msg, code);
            }
            return tBaseData.getResults();
        });
    }

}
