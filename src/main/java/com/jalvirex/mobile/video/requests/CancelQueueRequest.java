/*
 * Posts a cancel-queue request (function number 501597) and only logs the result: it never calls
 * transferAction, so nothing reaches the message queue. The URL is built from url and jsessionid,
 * the reply is decoded with the configured charset, and the error code is read under either key
 * spelling. A code of 0, a null body and any exception are logged with the elapsed time, while a
 * nonzero code is only stored.
 */
package com.jalvirex.mobile.video.requests;

import com.jalvirex.adf.invocation.http.HttpRequest;
import android.util.Log;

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
 * 视频开户取消排队
 * 
 * 
 */
public class CancelQueueRequest implements CallBack.SchedulerCallBack {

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
    public int errorCode = -1;

    /** 错误信息 */
    private String errorMessage;

    /** 表单入参 **/
    public CancelQueueRequest(Parameter param) {
    	
        mParam = param;
    }

    /**
     * errorCode is public and starts at -1. It stays -1 after a null body, or after an exception
     * thrown before the code is parsed; otherwise it holds the parsed code once handler returns.
     */
    @Override
    public void handler(MessageAction msgQueue) {
    	long time = System.currentTimeMillis();
    	Log.e("CancelQueueRequest", "CancelQueueRequest被请求");
    	
        // Unlike the other requests, jsessionid is trimmed before it is appended, so whitespace
        // around it does not end up inside the URL.
        mUrl = mParam.getString("url").replace("?", "") + ";jsessionid=" + mParam.getString("jsessionid").toString().trim() + "?";
        mParam.addParameter("funcNo", "501597");
        ApplyVideoAction action = new ApplyVideoAction();
        
        try {
            HttpRequest httpRequest = new HttpRequest();
            mBuff = httpRequest.post(mUrl, mParam);
            if (null != mBuff) {
                mResult = new String(mBuff, ConfigStore.getConfigValue("system", "CHARSET"));
                
                // 返回结果    
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(mResult);
                Log.e("CancelQueueRequest", mResult);
                
                try {                	
                	errorCode = jsonObject.getInt("error_no");
                	errorMessage = jsonObject.getString("error_info");
				} catch (Exception e) {
					errorCode = jsonObject.getInt("errorNo");
                	errorMessage = jsonObject.getString("errorInfo");
				}
                	
                if (errorCode == 0) {
                	LogUtil.sendLog("501597", System.currentTimeMillis() - time, "");
                }
            } else {
                LogUtil.sendLog("501597", System.currentTimeMillis() - time, "获取数据失败");
                Logger.info(CancelQueueRequest.class, "获取数据失败");
            }
        } catch (Exception e) {
            LogUtil.sendLog("501597", System.currentTimeMillis() - time, "异常");
            Logger.info(CancelQueueRequest.class, "异常", e);
        }
    }
}
