/*
 * Drives the zhangdieting summary tile on the summary screen. The constructor binds the tile view,
 * makes it clickable and registers this object as an observer of the shared data client. Replies
 * arrive in receiveMessage, which parses the JSON into a ZhangdieDataModel and posts it to the
 * handler as message 4 instead of touching views. updateData then writes the up, down and deuce
 * counts into the view, unless setTimeState last received 8. Tapping the tile records a click
 * event and opens an overview frame.
 */
package com.evtanix.hq.uicomponent.hushen.summary;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.hq.uicomponent.hushen.zhangdie.HangQingZhangdietingDataClient;
import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdieDataModel;
import com.evtanix.hq.uicomponent.hushen.zhangdie.ZhangdietingDataObserver;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.hquiwidget.zhangdie.ZhangDieParentLayout;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HangQingZhangdieManager implements View.OnClickListener, ZhangdietingDataObserver {
    private final static String REQUEST_KEY = "hs_datacenter_ztdt";
    /**
     * JSON field names read from the reply in receiveMessage.
     */
    private final static String JSON_KEY_ZT = "zt";
    private final static String JSON_KEY_DT = "dt";
    private final static String JSON_KEY_ALL = "all";
    private final static String JSON_KEY_TOTAL = "total";
    private final static String JSON_KEY_DATA = "data";
    private final static String JSON_KEY_UP = "up";
    private final static String JSON_KEY_DOWN = "down";
    private final static String JSON_KEY_DEUCE = "deuce";
    private final static String JSON_KEY_TP = "tp";
    private final static String JSON_KEY_VALUE = "value";

    private ZhangDieParentLayout mZhangdieView;

    private SummaryComponent.HangQingHsSummaryHandler mHandler;

    private Context mContext;

    private HangQingZhangdietingDataClient mClient;

    /**
     * Requires summaryComponent to contain a view with id zd_layout, because it is used at once.
     * All fields are assigned before the client registration, so the handler is set when the first
     * reply is handled.
     */
    public HangQingZhangdieManager(SummaryComponent summaryComponent, SummaryComponent.HangQingHsSummaryHandler handler) {
        this.mHandler = handler;
        this.mContext = summaryComponent.getContext();
        this.mZhangdieView = summaryComponent.findViewById(R.id.zd_layout);
        mZhangdieView.setOnClickListener(this);
        this.mClient = HangQingZhangdietingDataClient.getInstance();
        this.mClient.registerObserver(this);
    }

    /**
     * Returns an empty model when either array is missing or the two lengths differ. Otherwise it
     * converts each pair of entries to floats and stores the count in mValueCount. A non-numeric
     * entry makes getInt throw, and that exception ends up in the catch in receiveMessage. Empty
     * arrays give a count of 0.
     */
    private ZhangdieDataModel buildZDModel(JSONArray ztArray, JSONArray dtArray) throws JSONException {
        ZhangdieDataModel model = new ZhangdieDataModel();
        if (ztArray == null || dtArray == null || dtArray.length() != ztArray.length()) {
            return model;
        }
        int length = ztArray.length();
        List<Float> ztDatas = new ArrayList<>(length);
        List<Float> dtDatas = new ArrayList<>(length);
        for(int i=0; i<length; i++) {
            ztDatas.add((float)ztArray.getInt(i));
            dtDatas.add((float)dtArray.getInt(i));
        }
        // A single sample is doubled so there are at least two points. For example, zt [5] and dt
        // [3] become [5, 5] and [3, 3], and mValueCount becomes 2.
        if(length == 1) {
            ztDatas.add(ztDatas.get(0));
            dtDatas.add(dtDatas.get(0));
            length++;
        }
        model.mValueCount = length;
        return model;
    }

    /**
     * 跳转到涨跌停概览页面
     */
    private void jumpToZDP() {
        // The target is built from a fixed name, code and market. The tabid, tabtopmode and
        // pagetop entries added below select what the opened frame shows.
        String name = mContext.getString(R.string.hx_hangqing_hushen_summary_szzs_name);
        String code = "1A0001";
        String market = "16";
        EQBasicStockInfo eqBasicStockInfo = new EQBasicStockInfo(name, code, market);
        // Clears any saved title label list before navigating.
        HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
        HashMap<String, String> moreParams = eqBasicStockInfo.getMoreParams();
        // getMoreParams can return null, so a new map is created here and set back onto the stock
        // info below.
        if (moreParams == null) {
            moreParams = new HashMap<String, String>();
        }
        moreParams.put("tabid", String.valueOf(37));
        moreParams.put("tabtopmode", "1");
        moreParams.put("pagetop", "1");
        eqBasicStockInfo.setMoreParams(moreParams);
        EQAction action = EQGotoUnknownFrameAction.createForMarket(2210,
                eqBasicStockInfo.mMarket);
        EQGotoParam params = new EQGotoParam(1,eqBasicStockInfo);
        params.dispatchToAll();
        action.setParam(params);
        HqCoreUtils.gotoAction(action);
    }

    @Override
    public void onClick(View v) {
        // The click is recorded before the jump, so it is logged even though the page changes.
        HqCollectUtils.INSTANCE.trackClick("hq_3_1_1_49");
        jumpToZDP();
    }

    @Override
    public void receiveMessage(StuffBaseStruct msg) {
        // Only StuffResourceStruct replies of type 5 are parsed. Anything else is dropped without
        // a log entry.
        if(!(msg instanceof StuffResourceStruct)){
            return;
        }
        StuffResourceStruct resourceStruct = (StuffResourceStruct)msg;
        if(resourceStruct.getType() != 5){
            return;
        }
        // Malformed JSON or a missing key throws and is caught and logged here, so no message
        // reaches the handler for that reply.
        try {
            // Decodes the buffer with the platform default charset.
            String content = new String(resourceStruct.getBuffer());
            JSONObject resultObj = new JSONObject(content);
            // optJSONArray yields null for an absent key, so missing zt or dt arrays give an empty
            // model instead of failing the reply.
            JSONArray zdz = resultObj.optJSONArray(JSON_KEY_ZT);
            JSONArray dtz = resultObj.optJSONArray(JSON_KEY_DT);
            ZhangdieDataModel model = buildZDModel(zdz, dtz);
            JSONObject allObj = UtilsKt.getJSONObjectByStr(resultObj, JSON_KEY_ALL);
            JSONObject totalObj = UtilsKt.getJSONObjectByStr(allObj, JSON_KEY_TOTAL);
            // These counts use getInt. A missing or non-numeric key aborts the whole reply, and
            // nothing is posted.
            model.mZNum = totalObj.getInt(JSON_KEY_UP);
            model.mDNum = totalObj.getInt(JSON_KEY_DOWN);
            model.mDeuceNum = totalObj.getInt(JSON_KEY_DEUCE);
            model.mTPNum = totalObj.getInt(JSON_KEY_TP);

            JSONObject dataObj = UtilsKt.getJSONObjectByStr(allObj, JSON_KEY_DATA);
            model.mZTNum = dataObj.getInt(JSON_KEY_ZT);
            model.mDTNum = dataObj.getInt(JSON_KEY_DT);

            // The model goes to the handler as message 4 and is not written to the view from this
            // callback.
            mHandler.obtainMessage(4, model).sendToTarget();
        } catch (Exception e) {
            Log.e("HangQingZhangdieManager", "Failed to parse zhangdie reply", e);
        }
    }

    /**
     * Starts true so data shows before any setTimeState call.
     */
    private boolean needUpdate = true;
    public void setTimeState(int timeState) {
        // State 8 resets the view to its default and blocks updateData. Any other state re-enables
        // updates, but the view changes only on the next updateData.
        if(timeState == 8){
            needUpdate = false;
            mZhangdieView.defaultZhangDie();
        }else{
            needUpdate = true;
        }
    }

    /**
     * Only the up, down and deuce counts from the model reach the view.
     */
    public void updateData(ZhangdieDataModel model){
        if(needUpdate){
            mZhangdieView.updateZhangDie(model.mZNum, model.mDNum, model.mDeuceNum);
        }
    }
}
