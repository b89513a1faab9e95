/*
 * Handles JSON pushes. acceptStruct admits structs with package id -3 whose head type has 11 in
 * its low four bits. filterStruct decodes the buffer as GBK JSON and either hands curve data to
 * CurveDataProvider or stores the server time.
 */
package com.evtanix.net.intercepter;

import com.evtanix.android.component.curve.data.CurveDataProvider;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RealDataJsonStructObserver implements IStructReceiver {

    public static final String TAG = "RealDataJsonStructObserver ";

    @Override
    public boolean acceptStruct(StuffBaseStruct structData) {
        if (null == structData) {
            return false;
        }

        // Only the low nibble is compared, so head type 0x7B (123) passes because 123 & 0xf is 11,
        // whatever the upper bits hold.
        return structData.getPackageId() == -3 && (structData.getHeadType() & 0xf) == 11;
    }

    @Override
    public boolean filterStruct(StuffBaseStruct structData) {
        if (!(structData instanceof StuffResourceStruct)) {
            return false;
        }

        StuffResourceStruct resourceStruct = (StuffResourceStruct) structData;
        byte[] data = resourceStruct.getBuffer();
        try {
            String str = new String(data, "GBK");
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.has("JiTu")) {
                // The raw bytes are dispatched, not the parsed object; this is the only path that
                // returns true, and a "JiTu" payload skips the srvTime check.
                CurveDataProvider.getInstance().dispatchData(data);
                return true;
            }
            if (jsonObject.has("srvTime")) {
                String mSrvTime = jsonObject.getString("srvTime");
                // 服务器时间
                WeituoDateTimeManager.getInstance().setServerTime(mSrvTime);
            }
        } catch (UnsupportedEncodingException e) {
            // Encoding or parse failures are logged, and the method falls through to return false.
            Log.logStackTrace(e);
        } catch (JSONException e) {
            Log.logStackTrace(e);
        }

        return false;
    }

    @Override
    public String getReceiverName() {
        return "RealDataJsonStructObserver";
    }
}
