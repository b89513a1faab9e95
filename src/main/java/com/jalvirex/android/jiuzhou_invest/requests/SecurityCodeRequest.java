/*
 * Requests a verification code for the captcha screen and reports the result through
 * SecurityCodeAction. handler posts mParameter to cuser/sendauthcode. parseResult turns the reply
 * into errorNo and errorInfo, and handler then transfers code 1 on success (code 0), 3 with the
 * server's code and message on other codes, or 2 with a network-error text when nothing came back.
 * Code -900 instead opens a forced-update screen when the reply supplies an update URL. errorNo
 * and errorInfo are kept on the instance between calls.
 */
package com.jalvirex.android.jiuzhou_invest.requests;

import android.content.Intent;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.R;
import com.obdatro.imaster.util.log.Logger;
import com.torvotra.capp.util.XLog;
import com.torvotra.ui.mine.CaptchaActivity;
import com.torvotra.upgrade.UpdateAppActivity;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.android.jiuzhou_invest.actions.SecurityCodeAction;
import com.jalvirex.android.jiuzhou_invest.ui.net.OriginDefaultHttpInvoke;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityCodeRequest implements CallBack.SchedulerCallBack {
    private CaptchaActivity context;
    private Parameter mParameter;
    /**
     * The default of -1 sends a reply that lacks a usable code to the failure branch, which
     * transfers with code 3.
     */
    private int errorNo = -1;
    private String errorInfo;

    public SecurityCodeRequest(CaptchaActivity context, Parameter parameter) {
        mParameter = parameter;
        this.context = context;
    }

    @Override
    public void handler(MessageAction messageAction) {
        String httpResult = null;
        OriginDefaultHttpInvoke httpInvoke = new OriginDefaultHttpInvoke();
        String url = QuotationApplication.BASE_URL + "cuser/sendauthcode";
        httpResult = httpInvoke.invoke(url, mParameter, 1);
        Bundle resultBundle = new Bundle();
        // A null reply skips parsing and is reported with transfer code 2 and errorCode 404.
        if (httpResult != null) {
            parseResult(httpResult);
            if (errorNo == 0) {
                messageAction.transferAction(1, resultBundle, new SecurityCodeAction(context));
            } else if (errorNo == -900) {
                // Unlike the other branches, this one transfers nothing back to
                // SecurityCodeAction.
                parseUpdateData(httpResult);
            } else {
                resultBundle.putInt("errorCode", errorNo);
                resultBundle.putString("errorInfo", errorInfo);
                messageAction.transferAction(3, resultBundle, new SecurityCodeAction(context));
            }
        } else {
            resultBundle.putInt("errorCode", 404);
            // The message comes from the activity's string resources, so context must still be
            // usable when the request finishes.
            resultBundle.putString("errorInfo", context.getString(R.string.network_internet_error));
            messageAction.transferAction(2, resultBundle, new SecurityCodeAction(context));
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
                    // Blank values and the text "null" (case-insensitive) count as no URL, so no
                    // update screen is opened for them.
                    if (url != null && !"".equals(url.trim()) && !"null".equals(url.toLowerCase().trim())) {
                        Intent intent = new Intent(context, UpdateAppActivity.class);
                        intent.putExtra("KEY_URL", url);
                        intent.putExtra("KEY_FORCE_UPDATE", true);
                        // SINGLE_TOP avoids stacking a second update screen on top of an existing
                        // one.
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
     * Fills errorInfo from msg and errorNo from code. A reply of {"code":"-900"} yields errorNo
     * -900, which routes handler to parseUpdateData. A blank code leaves errorNo at its previous
     * value, and a parse failure is logged without changing either field.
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
