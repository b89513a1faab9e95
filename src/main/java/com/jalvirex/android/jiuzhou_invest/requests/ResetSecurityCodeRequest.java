/*
 * Asks the server to send a password-reset verification code and passes the outcome to
 * UpdateSecurityCodeAction. handler posts mParameter to cuser/sendresetpasscode. parseResult then
 * copies the reply's code and msg into errorNo and errorInfo, and handler picks a transfer code
 * from them: 1 for code 0, 3 for other server codes, and 2 when no reply came back. A code of -900
 * starts a forced-update screen through parseUpdateData instead, and no action is transferred.
 * errorNo and errorInfo live on the instance, so a reply without a usable code leaves whatever
 * value they already held.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.content.Intent;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.R;
import com.obdatro.imaster.util.log.Logger;
import com.torvotra.capp.util.XLog;
import com.torvotra.upgrade.UpdateAppActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.jiuzhou_invest.actions.UpdateSecurityCodeAction;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.FindPasswordActivity;
import com.jalvirex.android.jiuzhou_invest.ui.net.OriginDefaultHttpInvoke;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码发送验证码处理请求
 *
 */
public class ResetSecurityCodeRequest implements CallBack.SchedulerCallBack {
    private FindPasswordActivity context;
    private Parameter mParameter;
    /**
     * Starts at -1, so a reply whose code is missing, blank or unparsable JSON falls to the error
     * branch and is transferred with code 3.
     */
    private int errorNo = -1;
    private String errorInfo;

    public ResetSecurityCodeRequest(FindPasswordActivity context, Parameter parameter) {
        this.mParameter = parameter;
        this.context = context;
    }

    @Override
    public void handler(MessageAction messageAction) {
        String httpResult = null;
        OriginDefaultHttpInvoke httpInvoke = new OriginDefaultHttpInvoke();
        String url = QuotationApplication.BASE_URL + "cuser/sendresetpasscode";
        httpResult = httpInvoke.invoke(url, mParameter, 1);
        // Stays empty on the success path; only the failure branches fill errorCode and errorInfo.
        Bundle resultBundle = new Bundle();
        // A null result means the HTTP call produced nothing, and it is reported as a network
        // error.
        if (httpResult != null) {
            parseResult(httpResult);
            if (errorNo == 0) {
                messageAction.transferAction(1, resultBundle, new UpdateSecurityCodeAction(context));
            } else if (errorNo == -900) {
                // This branch calls no transferAction, so the user is only sent to the update
                // screen, and only if the reply carries a URL.
                parseUpdateData(httpResult);
            } else {
                resultBundle.putInt("errorCode", errorNo);
                resultBundle.putString("errorInfo", errorInfo);
                messageAction.transferAction(3, resultBundle, new UpdateSecurityCodeAction(context));
            }
        } else {
            // 404 is set locally here to mark the missing reply; it is not read from any server
            // response.
            resultBundle.putInt("errorCode", 404);
            resultBundle.putString("errorInfo", context.getString(R.string.network_internet_error));
            messageAction.transferAction(2, resultBundle, new UpdateSecurityCodeAction(context));
        }
    }

    private void parseUpdateData(String httpResult) {
        try {
            JSONObject object = new JSONObject(httpResult);
            if (object != null) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    String url = data.optString("updateUrl");
                    XLog.e("@-900 url:" + url);
                    // Rejects a blank URL and the literal text null in any letter case, which
                    // optString can return for a JSON null value.
                    if (url != null && !"".equals(url.trim()) && !"null".equals(url.toLowerCase().trim())) {
                        Intent intent = new Intent(context, UpdateAppActivity.class);
                        intent.putExtra("KEY_URL", url);
                        // Marks the update as forced for UpdateAppActivity.
                        intent.putExtra("KEY_FORCE_UPDATE", true);
                        // SINGLE_TOP reuses an update screen that is already on top instead of
                        // stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.info("parse error");
        }
    }

    /**
     * Reads msg into errorInfo and code into errorNo. For example, {"code":"0","msg":"ok"} gives
     * errorNo 0 and errorInfo "ok". A blank or missing code leaves errorNo unchanged. A JSON
     * syntax error is only logged and leaves both fields as they were.
     */
    private void parseResult(final String httpResult) {
        try {
            JSONObject object = new JSONObject(httpResult);
            if (object != null) {
                errorInfo = object.optString("msg");
                String code = object.optString("code");
                if (code != null && !"".equals(code.trim())) {
                    errorNo = Integer.parseInt(code);
                }
            }
        } catch (JSONException e) {
            Logger.info("parse error");
        }
    }

}
