/*
 * Asks whether a queued video application has been accepted by posting function number 501575 with
 * the caller's url and jsessionid, then forwards the result to the message queue. The reply is
 * decoded with the configured charset. Its error code is read from error_no/error_info or, failing
 * that, from errorNo/errorInfo. On code 0, the flag of the first entry in results is sent as
 * action 0 inside a Bundle. Codes -110 and -111, a null body and any exception become action 2,
 * and other codes become action 1 with error_code and msg.
 */
package com.jalvirex.mobile.video.requests;

import com.jalvirex.adf.invocation.http.HttpRequest;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.LogUtil;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.cache.DataCache;
import com.jalvirex.adf.core.cache.MemberCache;
import com.jalvirex.mobile.video.actions.CheckApplyAcceptedAction;

import org.json.JSONObject;

/**
 * 查询排队申请是否被受理 request
 * 
 */
public class CheckApplyAcceptedRequest implements CallBack.SchedulerCallBack {

    /** 缓存 */
    private MemberCache mCache = DataCache.getInstance().getCache();

    /** URL */
    private String mUrl = null;

    /** 参数 */
    private Parameter mParam;

    /** 返回数据byte数组 */
    private byte[] mBuff = null;

    /** 返回结果 */
    private String mResult;

    /** 错误代码 */
    private int errorCode;

    /** 错误信息 */
    private String errorMessage;

    /** 表单入参 **/
    public CheckApplyAcceptedRequest(Parameter param) {
        mParam = param;
    }

    @Override
    public void handler(MessageAction msgQueue) {
    	long time = System.currentTimeMillis();
    	
        // Every '?' is removed from the url and ";jsessionid=<id>?" is appended. For example,
        // "svc?" with id "AB12" becomes "svc;jsessionid=AB12?".
        mUrl = mParam.getString("url").replace("?", "") + ";jsessionid=" + mParam.getString("jsessionid") + "?";
        mParam.addParameter("funcNo", "501575");
        CheckApplyAcceptedAction action = new CheckApplyAcceptedAction();

        try {
            HttpRequest httpRequest = new HttpRequest();
            mBuff = httpRequest.post(mUrl, mParam);
            if (null != mBuff) {
                mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
                
                // 返回结果
                JSONObject jsonObject = new JSONObject(mResult);

                try {
                	errorCode = jsonObject.getInt("error_no");
                	errorMessage = jsonObject.getString("error_info");
				} catch (Exception e) {
                	errorCode = jsonObject.getInt("errorNo");
                	errorMessage = jsonObject.getString("errorInfo");
				}
                
                if (errorCode == 0) {
                   
                    LogUtil.sendLog("501575", System.currentTimeMillis() - time, "");
                    
                    Bundle bundle = new Bundle();
                    // If results is missing or empty, or its first entry has no flag, a
                    // JSONException is thrown here after the success has already been logged. The
                    // outer catch then logs again and sends action 2 instead of action 0.
                    bundle.putString("flag", jsonObject.getJSONArray("results").getJSONObject(0).getString("flag"));
                    msgQueue.transferAction(0, bundle, action.update());
                } else if (-110 == errorCode || -111 == errorCode) {
                    LogUtil.sendLog("501575", System.currentTimeMillis() - time, "获取数据失败");
                    Logger.info(QueryQueueCountRequest.class, "获取数据失败");
                    msgQueue.transferAction(2, null, action.update());
                } else {
                    LogUtil.sendLog("501575", System.currentTimeMillis() - time, errorMessage);
                    Bundle bundle = new Bundle();
                    bundle.putString("error_code", String.valueOf(errorCode));
                    bundle.putString("msg", errorMessage);
                    msgQueue.transferAction(1, bundle, action.update());
                }
            } else {
                LogUtil.sendLog("501575", System.currentTimeMillis() - time, "获取数据失败");
                Logger.info(CheckApplyAcceptedRequest.class, "获取数据失败");
                msgQueue.transferAction(2, null, action.update());
            }
        } catch (Exception e) {
            LogUtil.sendLog("501575", System.currentTimeMillis() - time, "异常");
            Logger.info(CheckApplyAcceptedRequest.class, "异常", e);
            msgQueue.transferAction(2, null, action.update());
        }
    }
}
