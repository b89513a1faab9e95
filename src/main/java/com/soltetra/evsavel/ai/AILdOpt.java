/*
 * Plain holder for one liveness request; param is a JSONObject of com.soltetra.evsavel.util.json
 * kept by reference, so edits to that object after setParam still reach the request.
 */
package com.soltetra.evsavel.ai;

import com.soltetra.evsavel.util.json.JSONObject;

/** Liveness detection request: mode, vendor, interval, timeout and the action parameters. */
public class AILdOpt {

    /**
     * Zero unless set; this class defines no mode values of its own.
     */
    private int mode;
    private AICommonOpt.BRAC_AI_FIRM firm = AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA;
    private int timeInterval;
    private int timeOut;
    /**
     * Null until set; no keys are required or checked here.
     */
    private JSONObject param;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AICommonOpt.BRAC_AI_FIRM getFirm() {
        return firm;
    }

    public void setFirm(AICommonOpt.BRAC_AI_FIRM firm) {
        this.firm = firm;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }
}
