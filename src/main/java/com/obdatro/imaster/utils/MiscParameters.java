/*
 * Keeps a bank-transfer appointment limit that starts at 2000000 and is replaced from the
 * misc/miscs response when a master account is logged in. initMiscParameters sends the request
 * with the token added, Parser extracts the value, and onOk stores it only if it is nonzero. A
 * missing or zero value therefore leaves the previous limit.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;

import org.json.JSONObject;

public class MiscParameters {

    private static double bankTransferAppointmentLimit = 2000000;
    public static void initMiscParameters(Context context){
        if(!AccountInfoUtil.isMasterlLogin(context)) return;
        JSONObject params = new JSONObject();
        NetUtils.addToken(params, context);
        String url = NetUtils.getBaseUrl() + "misc/miscs";
        NetUtils.doVolleyRequest(url, params, new INetCallback<Parser>() {
            @Override
            public void onOk(Parser parser) {
                if(parser.withdraw_notice_limit != 0){
                    bankTransferAppointmentLimit = parser.withdraw_notice_limit;
                }
            }

            @Override
            public void onFail(Parser parser) {

            }
        }, new Parser());
    }

    public static double getBankTransferAppointmentLimit(){
        return bankTransferAppointmentLimit;
    }

    public static class Parser extends BaseParser{
        double withdraw_notice_limit = 0;
        @Override
        public void parse(String result) {
            // code and msg are copied from the inherited data object into errorCode and errorInfo.
            // A missing data object or nested data entry leaves withdraw_notice_limit at 0, which
            // onOk ignores.
            super.parse(result);
            if(data == null) return;
            this.errorCode = data.optInt("code");
            this.errorInfo = data.optString("msg");
            JSONObject dataObject = data.optJSONObject("data");
            if(dataObject == null)return;
            withdraw_notice_limit = dataObject.optDouble("withdraw_notice_limit", 0);
        }
    }
}
