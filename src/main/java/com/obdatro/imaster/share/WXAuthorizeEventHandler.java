/*
 * Receives WeChat SDK callbacks for a login authorization and turns a successful SendAuth response
 * into a WXAuthorizeListener call. handleAuthorizeIntent must be called first: it records the
 * activity, creates the API once and hands the activity's intent to the SDK, which then calls
 * onReq or onResp on this object. Both callbacks finish the recorded activity, so the host
 * activity closes after any request or response.
 */
package com.obdatro.imaster.share;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXAuthorizeEventHandler implements IWXAPIEventHandler {

    private WXAuthorizeListener callback;
    private Activity mContext;

    public void handleAuthorizeIntent(Activity act) {
        mContext = act;
        if (api == null) {
            // Created on the first call only, then reused by later calls on this instance.
            api = WXAPIFactory.createWXAPI(act, "WECHAT_APP_ID_PLACEHOLDER", false);
        }
        api.handleIntent(act.getIntent(), this);
    }


    private IWXAPI api;

    public IWXAPI getIWAXAPI() {
        return api;
    }

    @Override
    public void onReq(BaseReq baseReq) {
        mContext.finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an OK SendAuth.Resp is forwarded. Any other response just closes the activity
        // without a message.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            processErrOK((SendAuth.Resp) baseResp);
        }
        mContext.finish();
    }

    public void processErrOK(SendAuth.Resp resp) {
        String code = resp.code;
        int ErrCode = resp.errCode;
        // onResp only passes OK responses, so this failure toast appears only when the public
        // method is called directly with a non-OK response.
        if (ErrCode != BaseResp.ErrCode.ERR_OK) {
            Toast.makeText(mContext, "微信授权失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "微信授权成功", Toast.LENGTH_SHORT).show();
            // The listener gets the response's error code together with the authorization code. It
            // is skipped when no listener has been set.
            if (callback != null)
                callback.WXAuthorizeCode(ErrCode, code);
        }

    }

    public void setWXAuthorizeListener(WXAuthorizeListener callback) {
        this.callback = callback;
    }

    public interface WXAuthorizeListener {

        /**
         * 微信授权结果
         *
         * @param resultCode 执行结果,0-成功
         * @param code       授权返回的code
         */
        void WXAuthorizeCode(int resultCode, String code);

    }
}
