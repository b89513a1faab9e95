/*
 * Handles authorization results from the SDK for one activity. handleAuthorizeIntent stores the
 * activity, creates the IWXAPI once, and passes the activity's intent to it with this object as
 * the handler. It must be called before the callbacks, which use mContext. onResp hands a
 * successful SendAuth response's code to the registered WXAuthorizeListener, clears the handler on
 * the application, and finishes the activity. onReq only finishes it.
 */
package com.torvotra.share;

import android.app.Activity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

public class WXAuthorizeEventHandler implements IWXAPIEventHandler {
	private IWXAPI api;
	private Activity mContext; 
	private WXAuthorizeListener callback;
	
	//由 api 处理传入 Activity 的 intent
	public void handleAuthorizeIntent(Activity activity){
		mContext = activity;
		// Created once and reused on later calls, while mContext is updated every time.
		if(api == null){
			api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER", false);
		}
		api.handleIntent(activity.getIntent(), this);
	}

	/**
	 * 获取WXAPI 给外界使用
	 *
	 */
	public IWXAPI getIWAXAPI(){
		return api;
	}
	@Override
	public void onReq(BaseReq baseReq) {
		 mContext.finish();
	}

	
	@Override
	public void onResp(BaseResp baseResp) {
		// Only an ERR_OK SendAuth response is processed; every other code or response type just
		// closes the activity.
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if(baseResp instanceof  SendAuth.Resp) {
				processErrOK((SendAuth.Resp) baseResp);
			}
			break;
		default:
			break;
		}
		// Cleared on every response, so a handler is used for only one authorization round.
		QuotationApplication.getApp().setAuthorizeEventHandler(null); 
		mContext.finish();
	}

	public void processErrOK(SendAuth.Resp authResp) {
		final String authorizeCode = authResp.code;
		final int ErrCode = authResp.errCode;
		// When called from onResp the code is already ERR_OK; the check matters for direct callers
		// of this public method.
		if (ErrCode != BaseResp.ErrCode.ERR_OK) {
			ToastUtils.Toast(mContext, "微信授权失败");
		}else{
			ToastUtils.Toast(mContext, "微信授权成功");
			if(callback != null){
				// The listener is optional; without one, the code is only acknowledged by the
				// toast.
				callback.WXAuthorizeCode(ErrCode, authorizeCode);
			}
		}
	}

	public void setWXAuthorizeListener(WXAuthorizeListener callback){
		this.callback = callback;
	}

	public interface WXAuthorizeListener{
		public  void WXAuthorizeCode(int ErrorCode,String authorizeCode);
	}
}
