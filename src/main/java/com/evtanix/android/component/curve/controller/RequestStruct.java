/*
 * Describes one data request of a curve unit. It carries a mutable string params map sent with the
 * request, the view id that CurveCtrlPage.replaceRequestStruct matches on, a request id, tech
 * fields and the listener that takes the data. techId holds the current tech and initTechId the
 * one to fall back to. applyInitTechId copies initTechId over when it is non-zero, which
 * CurveCtrlPage's reset methods do for up units. All fields are public, so they can also be set
 * directly.
 */
package com.evtanix.android.component.curve.controller;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.log.Logger;

import java.util.HashMap;

public class RequestStruct {
    public int viewId;

    public HashMap<String, String> params;

    public OnReceiveDataListener dataListener;

    public int techUnitPosition;

    public boolean upUnit;

    public int requestId;

    public int techId;

    public int initTechId;

    public boolean defaultTech;
    public boolean techChange;

    public RequestStruct() {
        defaultTech = false;
    }

    /**
     * Logs only when params exist; absent keys print as null.
     */
    public void dumpRequest() {
        if(params != null){
            Logger.log("CURVE_DATA","request_dump:PERIOD = "+params.get("period")+
                    "STOCKCODE = "+params.get("stockcode")+
                    " KLINECOUNT = "+params.get("klinecount")+"techid =" + techId );

        }
    }

    public void setInitTechId(int initTechid) {
        this.initTechId = initTechid;
    }

    /**
     * A zero initTechId means none was set, so techId is kept: with initTechId 0, a techId of 7
     * stays 7, while initTechId 4 makes it 4.
     */
    public void applyInitTechId() {
        if (initTechId != 0) {
            this.techId = initTechId;
        }
    }

    public void setDataListener(OnReceiveDataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setDefaultTech(boolean defaultTech) {
        this.defaultTech = defaultTech;
    }

    public OnReceiveDataListener getDataListener() {
        return dataListener;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }


    public void setTechChange(boolean techChange) {
        this.techChange = techChange;
    }


    public HashMap<String, String> getParams() {
        return params;
    }

    public void setTechUnitPosition(int techUnitPosition) {
        this.techUnitPosition = techUnitPosition;
    }

    public void setUpUnit(boolean upUnit) {
        this.upUnit = upUnit;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setTechId(int techId) {
        this.techId = techId;
    }

    public int getTechUnitPosition() {
        return techUnitPosition;
    }

    public void setViewId(int vid) {
        viewId = vid;
    }

    public int getTechId() {
        return techId;
    }

    /**
     * Returns the same map as getParams.
     */
    public HashMap<String, String> getParamMap() {
        return params;
    }

    public int getViewId() {
        return viewId;
    }

    public boolean isDefaultTech() {
        return defaultTech;
    }


    public boolean isTechChange() {
        return techChange;
    }

    public boolean isUpUnit() {
        return upUnit;
    }
    
    /**
     * Replaces the whole params map with a new one holding three keys, so period, quan or history
     * keys set earlier are dropped. info must not be null, since its fields are read directly.
     */
    public void putStockInfo(EQBasicStockInfo info) {
        HashMap<String, String> stockInfo = new HashMap<String, String>();  
        stockInfo.put("stockcode", info.mStockCode);
        stockInfo.put("marketid", info.mMarket);
        stockInfo.put("stockname", info.mStockName);  
        setParams(stockInfo);
    }

}
