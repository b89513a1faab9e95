/*
 * Posts a request to join the video account-opening queue (function number 501570) and reports the
 * outcome to the scheduler's message queue. The URL is built from the url and jsessionid
 * parameters, the reply is decoded with the configured charset, and the error code is read under
 * either of two key spellings. Code 0 goes out as action 0. Codes -110 and -111, a null body and
 * any exception go out as action 2. Any other code goes out as action 1 with a Bundle holding
 * error_code and msg. Every path logs the elapsed time.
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
import com.jalvirex.mobile.video.actions.ApplyVideoAction;

import org.json.JSONObject;

/**
 * 
 * 视频开户排队
 * 
 * 
 */
public class ApplyVideoRequest implements CallBack.SchedulerCallBack {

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
    public ApplyVideoRequest(Parameter param) {
        mParam = param;
    }

    @Override
    public void handler(MessageAction msgQueue) {
    	long time = System.currentTimeMillis();
    	
        // Every '?' is removed from the url, then ";jsessionid=<id>?" is appended. For example,
        // "svc?" with id "AB12" becomes "svc;jsessionid=AB12?".
        mUrl = mParam.getString("url").replace("?", "") + ";jsessionid=" + mParam.getString("jsessionid") + "?";
        // funcNo is added to the same Parameter object the caller passed in, so that object is
        // changed as well.
        mParam.addParameter("funcNo", "501570");
        ApplyVideoAction action = new ApplyVideoAction();

        try {
            HttpRequest httpRequest = new HttpRequest();
            mBuff = httpRequest.post(mUrl, mParam);
            if (null != mBuff) {
                mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
                
                // 返回结果
                JSONObject jsonObject = new JSONObject(mResult);
                // Replies may use error_no/error_info or errorNo/errorInfo. If either key of the
                // first pair is missing, the second pair is read; if that fails too, the exception
                // reaches the outer catch and becomes action 2.
                try {
                	errorCode = jsonObject.getInt("error_no");
                	errorMessage = jsonObject.getString("error_info");
				} catch (Exception e) {
					errorCode = jsonObject.getInt("errorNo");
                	errorMessage = jsonObject.getString("errorInfo");
				}

                if (errorCode == 0) {
                    LogUtil.sendLog("501570", System.currentTimeMillis() - time, "");
                    msgQueue.transferAction(0, null, action.update());
                } else if (-110 == errorCode || -111 == errorCode) {
                    LogUtil.sendLog("501570", System.currentTimeMillis() - time, "获取数据失败");
                    Logger.info(QueryQueueCountRequest.class, "获取数据失败");
                    msgQueue.transferAction(2, null, action.update());
                } else {
                    LogUtil.sendLog("501570", System.currentTimeMillis() - time, errorMessage);
                    Bundle bundle = new Bundle();
                    bundle.putString("error_code", String.valueOf(errorCode));
                    bundle.putString("msg", errorMessage);
                    msgQueue.transferAction(1, bundle, action.update());
                }
            } else {
                LogUtil.sendLog("501570", System.currentTimeMillis() - time, "获取数据失败");
                Logger.info(ApplyVideoRequest.class, "获取数据失败");
                msgQueue.transferAction(2, null, action.update());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.sendLog("501570", System.currentTimeMillis() - time, "异常");
            Logger.info(ApplyVideoRequest.class, "异常", e);
            msgQueue.transferAction(2, null, action.update());
        }
    }
}
