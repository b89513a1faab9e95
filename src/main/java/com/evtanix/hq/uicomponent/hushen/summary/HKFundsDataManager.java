/*
 * Fetches one JSON payload through an HXQRequestClient and reduces it to two latest values for the
 * FundsDataManager listener. onResponse unwraps the response into a StuffResourceStruct of type 5,
 * parses its bytes as JSON and takes the "data" object. addValueInLineModels then picks the hgt
 * and sgt values at the end of the window from "09:30" to "15:00". The result goes to mListener
 * tagged FundsType.HK, and any exception during this work sends null instead. request and
 * requestData start the request; removeRequest cancels it.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.content.Context;

import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClientKt;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowResponse;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HKFundsDataManager extends FundsDataManager implements IResponseCallback {
    static final int DATA_COUNT = 2;
    private static final String END_TIME = "15:00";
    private static final String HK_FUNDS_KEY_HS = "hsgt_realchart_hs";
    private static final String HK_FUNDS_REQUEST_TEXT = "key=hsgt_realchart_hs\r\naction=%s\r\nstockcode=1A0001\r\nmarketcode=16\r\nnolevel2";
    private static final String JSON_KEY_DATA = "data";
    private static final String JSON_KEY_HGT = "hgt";
    private static final String JSON_KEY_SGT = "sgt";
    private static final String JSON_KEY_TIME = "time";
    private static final String JSON_KEY_VALUE = "value";
    private static final String START_TIME = "09:30";
    private static final String TAG = "HKFundsDataManager";
    /**
     * Built with this as the callback, so responses arrive in onResponse.
     */
    private final HXQRequestClient mRequestClient = new HXQRequestClient(this);

    public HKFundsDataManager(Context context) {
        super(context);
        this.mRequestClient.replaceRequests(new HXQHSGTFundInflowRequest());
    }

    /**
     * Writes the last hgt value of the window into newValue[0] and the last sgt value into
     * newValue[1]. The window starts at the "09:30" entry of the time array and ends at the
     * "15:00" entry, or at the last hgt index when "15:00" is absent. It returns without writing
     * when the start time is missing, an array is missing or the two differ in length, or the end
     * comes before the start. In those cases the caller's zeros stay. Example: time
     * ["09:29","09:30","09:31"] with hgt [1,2,3] gives start 1, end 2 and newValue[0] = 3.
     */
    private void addValueInLineModels(JSONObject jsonObj, float[] newValue) throws JSONException {
        int timeIndex = getTimeIndex(jsonObj.optJSONArray("time"), START_TIME);
        if (timeIndex < 0) {
            return;
        }
        JSONArray hgtArray = jsonObj.optJSONArray(JSON_KEY_HGT);
        JSONArray sgtArray = jsonObj.optJSONArray(JSON_KEY_SGT);
        if (hgtArray == null || sgtArray == null || hgtArray.length() < timeIndex || sgtArray.length() < timeIndex || hgtArray.length() != sgtArray.length()) {
            return;
        }
        // If this end index lies beyond the value arrays, getDouble throws JSONException, which
        // onResponse turns into a null update.
        int endIndex = getTimeIndex(jsonObj.optJSONArray("time"), END_TIME);
        if (endIndex < 0) {
            endIndex = hgtArray.length() - 1;
        }
        if (endIndex < timeIndex) {
            return;
        }
        // Only the last element of each list is read below.
        int i = endIndex - timeIndex;
        List hgtValues = new ArrayList(i);
        List sgtValues = new ArrayList(i);
        while (timeIndex <= endIndex) {
            hgtValues.add(Float.valueOf((float) hgtArray.getDouble(timeIndex)));
            sgtValues.add(Float.valueOf((float) sgtArray.getDouble(timeIndex)));
            timeIndex++;
        }
        newValue[0] = ((Float) hgtValues.get(hgtValues.size() - 1)).floatValue();
        newValue[1] = ((Float) sgtValues.get(sgtValues.size() - 1)).floatValue();
    }

    /**
     * Returns the index of the first entry equal to time. It returns -1 for a null, empty or
     * non-matching array. Non-string entries never match, because equals is called on the string.
     */
    private int getTimeIndex(JSONArray jsonArray, String time) {
        if (jsonArray != null && jsonArray.length() != 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (time.equals(jsonArray.opt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override // com.evtanix.android.hangqing.base.data.request.IResponseCallback
    public void onResponse(HXQResponse<?> response) {
        // Responses of other types are dropped, and so is any response that arrives while no
        // listener is set.
        if (!(response instanceof HXQHSGTFundInflowResponse) || this.mListener == null) {
            return;
        }
        StuffBaseStruct struct = HXQRequestClientKt.jsonResponseToStuff((HXQHSGTFundInflowResponse) response);
        if (!(struct instanceof StuffResourceStruct)) {
            return;
        }
        StuffResourceStruct stuffResourceStruct = (StuffResourceStruct) struct;
        // Only resource type 5 is parsed; other types are ignored without a callback.
        if (stuffResourceStruct.getType() != 5) {
            return;
        }
        try {
            byte[] buffer = stuffResourceStruct.getBuffer();
            String data = new String(buffer);
            Logger.tag(TAG).debug("HKFundsDataManager_receive(): receive data = " + data, new Object[0]);
            JSONObject dataObj = UtilsKt.getJSONObjectByStr(new JSONObject(new String(buffer)), "data");
            FundsDataManager.FundsDataModel fundsDataModel = new FundsDataManager.FundsDataModel();
            float[] newValue = new float[2];
            addValueInLineModels(dataObj, newValue);
            fundsDataModel.setNewValue(newValue);
            // newValue is sent even when addValueInLineModels returned early, so the listener then
            // sees 0 for both values.
            this.mListener.onDataUpdate(fundsDataModel, FundsDataManager.FundsType.HK);
        } catch (Exception e) {
            // Catches every exception in the try block, including one thrown by onDataUpdate
            // above, and then calls the listener again with null.
            this.mListener.onDataUpdate(null, FundsDataManager.FundsType.HK);
        }
    }

    @Override // com.evtanix.hq.uicomponent.hushen.summary.FundsDataManager
    public void removeRequest() {
        this.mRequestClient.cancel2();
    }

    /**
     * Same as requestData.
     */
    public void request() {
        requestData();
    }

    @Override // com.evtanix.hq.uicomponent.hushen.summary.FundsDataManager
    public void requestData() {
        this.mRequestClient.execute2();
    }
}
