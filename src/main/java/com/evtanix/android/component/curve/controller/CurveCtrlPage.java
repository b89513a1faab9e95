/*
 * Holds the state of one curve page: listener lists per event kind, the bound unit container,
 * status, cover listeners, data receivers and the ordered list of request structs. The period,
 * quan and history methods rewrite the params map of every request struct in place, so one change
 * reaches all units of the page at once. The fenshi and kline reset methods remove the history
 * keys those writes added. getCurveType reads the same keys back, so its answer follows the last
 * history call. Getters return the live lists themselves, so callers that edit them change the
 * page.
 */
package com.evtanix.android.component.curve.controller;

import com.evtanix.android.component.curve.view.landkcurve.CurveStatusInterface;
import com.evtanix.android.component.indicatorcover.IndicatorCoverListener;

import java.util.ArrayList;
import java.util.List;

public class CurveCtrlPage {
    /**
     * These listener lists are public and allow duplicates, because their add methods append
     * without any check, unlike addCoverListener and addDataReceiver.
     */
    public ArrayList<CurveEventActionListener> techChangeListeners = new ArrayList<CurveEventActionListener>();
    public ArrayList<CurveEventActionListener> periodChangeListeners = new ArrayList<CurveEventActionListener>();
    public ArrayList<CurveEventActionListener> tweenChangeListeners = new ArrayList<CurveEventActionListener>();
    public ArrayList<CurveEventActionListener> clickedListeners = new ArrayList<CurveEventActionListener>();
    public ArrayList<CurveEventActionListener> overScrollListeners = new ArrayList<CurveEventActionListener>();
    public ArrayList<CurveEventActionListener> periodSwitchListeners = new ArrayList<>();
    /**
     * Order matters here: getFirstRequestId reads index 0, and getCurveType stops at the first
     * struct that matches.
     */
    public ArrayList<RequestStruct> requestStructs = new ArrayList<RequestStruct>();
    public String pageKey = null;
    public CurveEventActionListener forceMeasureListener = null;
    public CurveUnitContainerInterface unitContainer = null;
    public CurveStatusInterface status = null;
    /**
     * Stays null until the first addCoverListener call, so getCoverListeners can return null.
     */
    public List<IndicatorCoverListener> coverListeners;

    public void addTechChangeListener(
            final CurveEventActionListener techChangerListener) {
        this.techChangeListeners.add(techChangerListener);
    }

    public ArrayList<CurveEventActionListener> getTechChangeListeners() {
        return techChangeListeners;
    }

    public void addPeriodChangeListener(
            CurveEventActionListener periodChangeListener) {
        this.periodChangeListeners.add(periodChangeListener);
    }

    public ArrayList<CurveEventActionListener> getPeriodChangeListeners() {
        return periodChangeListeners;
    }

    public void addTweenChangeListener(
            CurveEventActionListener tweenChangerListener) {
        this.tweenChangeListeners.add(tweenChangerListener);
    }

    public ArrayList<CurveEventActionListener> getTweenChangeListeners() {
        return tweenChangeListeners;
    }

    public void addPeriodSwitchListener(CurveEventActionListener periodChangeListener) {
        periodSwitchListeners.add(periodChangeListener);
    }

    public ArrayList<CurveEventActionListener> getPeriodSwitchListeners() {
        return periodSwitchListeners;
    }

    /**
     * A result of -1 signals that no struct has been added yet.
     */
    public int getFirstRequestId() {
        if (requestStructs != null && requestStructs.size() > 0) {
            return requestStructs.get(0).getRequestId();
        } else {
            return -1;
        }
    }


    /**
     * Walks the structs in list order and lets the first matching one decide. It returns 5 when a
     * struct has both leftdays and endtime, as changeHistoryFenshiParams writes them, 3 when it
     * has prediction, and 0 when none match. A struct holding both the leftdays/endtime pair and
     * prediction gives 5, because that test runs first. A struct with endtime alone is passed
     * over.
     */
    public int getCurveType() {
        int type = 0;
        for (RequestStruct request : requestStructs) {
            if (request.getParams() == null) {
                continue;
            }

            if (request.getParams().containsKey("leftdays")
                    && request.getParams().containsKey("endtime")) {
                type = 5;
                break;
            }

            if (request.getParams().containsKey("prediction")) {
                type = 3;
                break;
            }
        }
        return type;
    }


    /**
     * Creates the list lazily; contains uses equals, so an equal listener added twice is kept only
     * once.
     */
    public void addCoverListener(IndicatorCoverListener listener) {
        if (coverListeners == null)
            coverListeners = new ArrayList<>();
        if (!coverListeners.contains(listener))
            coverListeners.add(listener);
    }

    public void addOverScrollListener(CurveEventActionListener mOverScrollListener) {
        overScrollListeners.add(mOverScrollListener);
    }

    public void clearRequests() {
        requestStructs.clear();
    }

    /**
     * A null argument throws IllegalStateException, and null elements are skipped. The scan covers
     * the whole list without breaking, so when several structs share the view id, the last one is
     * replaced: with view ids [1, 2, 1], a new struct with id 1 overwrites index 2. When nothing
     * matches, the struct is appended.
     */
    public void replaceRequestStruct(RequestStruct requestStruct) {
        if (requestStruct == null) {
            throw new IllegalStateException("CurveCtrlPage_replaceStruct:requestStruct 不能为空!");
        }


        int flag = -1;
        int viewId = requestStruct.getViewId();
        for (int i = 0; i < requestStructs.size(); i++) {
            RequestStruct struct = requestStructs.get(i);
            if (struct != null && struct.getViewId() == viewId) {
                flag = i;
            }
        }

        if (flag != -1) {
            requestStructs.set(flag, requestStruct);
        } else {
            requestStructs.add(requestStruct);
        }
    }

    /**
     * Appends with no view id check, so two structs can share a view id; replaceRequestStruct then
     * touches only the later one.
     */
    public void addRequestStruct(RequestStruct requestStruct) {
        requestStructs.add(requestStruct);
    }

    /**
     * Units registered as data receivers of this page; duplicates are ignored.
     */
    public final ArrayList<OnReceiveDataListener> dataReceivers = new ArrayList<OnReceiveDataListener>();

    public void addDataReceiver(OnReceiveDataListener receiver) {
        // A null receiver is also dropped.
        if (receiver != null && !dataReceivers.contains(receiver)) {
            dataReceivers.add(receiver);
        }
    }

    public ArrayList<OnReceiveDataListener> getDataReceivers() {
        return dataReceivers;
    }

    public void addClickedListener(CurveEventActionListener mCurveClickedListeners) {
        this.clickedListeners.add(mCurveClickedListeners);
    }


    /**
     * Only negative states throw. Besides writing quan as a decimal string, it removes the history
     * keys date, klinecount, starttime and endtime. leftdays is left in place, so once endtime is
     * gone, getCurveType no longer reports 5 for these structs.
     */
    public void changeCfqState(int state) {
        if (state < 0) {
            throw new IllegalStateException("changeStructCFQParams:state 不能为空!");
        }
        for (RequestStruct struct : requestStructs) {

            if (struct.getParams() != null) {
                struct.getParams().put("quan", state + "");
                struct.getParams().remove("date");
                struct.getParams().remove("klinecount");
                struct.getParams().remove("starttime");
                struct.getParams().remove("endtime");
            }
        }
    }

    /**
     * Clears the same keys as changeCfqState but writes period instead of quan; period 0 is
     * accepted, and only negative values throw.
     */
    public void changePeriod(int period) {
        if (period < 0) {
            throw new IllegalStateException("CurveCtrlPage_replaceStruct:requestStruct 不能为空!");
        }
        for (RequestStruct struct : requestStructs) {

            if (struct.getParams() != null) {
                struct.getParams().put("period", period + "");
                struct.getParams().remove("date");
                struct.getParams().remove("klinecount");
                struct.getParams().remove("starttime");
                struct.getParams().remove("endtime");
            }
        }
    }

    /**
     * change struct's fenshi params.
     *
     * @param endTime  end time.
     * @param leftDays left days .
     */
    public void changeHistoryFenshiParams(long endTime, int leftDays) {

        // Both arguments are checked before any struct is touched, so a rejected call leaves every
        // params map unchanged; zero is allowed for each. Writing both keys is what makes
        // getCurveType return 5.
        if (leftDays < 0) {
            throw new IllegalStateException("changeStructHistoryFenshiParams:endTime leftDays < 0!");
        }
        if (endTime < 0) {
            throw new IllegalStateException("changeStructHistoryFenshiParams:leftDays endTime < 0!");
        }

        if (requestStructs != null) {
            for (RequestStruct requestStruct : requestStructs) {
                if (requestStruct.getParams() != null) {
                    requestStruct.getParams().put("endtime", String.valueOf(endTime));
                    requestStruct.getParams().put("leftdays", String.valueOf(leftDays));
                }

            }
        }
    }

    /**
     * The kline window uses date and klinecount, not the fenshi endtime key, so it leaves
     * getCurveType unchanged. Every struct with params gets the same values: endTime 0 and count
     * 60 give date "0" and klinecount "60".
     */
    public void changeHistoryKlineParams(long endTime, int count) {
        if (count < 0) {
            throw new IllegalStateException("changeStructHistoryKlineParams:endTime 不能为空!");
        }

        if (endTime < 0) {
            throw new IllegalStateException("changeStructHistoryKlineParams:count 不能为空!");
        }
        for (RequestStruct struct : requestStructs) {
            if (struct.getParams() != null) {
                struct.getParams().put("date", endTime + "");
                struct.getParams().put("klinecount", count + "");
            }
        }
    }

    /**
     * Up units get their initial tech id back before the fenshi history keys are removed.
     * Afterwards getCurveType gives 3 if a struct carries prediction, and 0 otherwise.
     */
    public void resetFenshiParams() {
        for (RequestStruct struct : requestStructs) {

            if (struct.isUpUnit()) {
                struct.applyInitTechId();
            }

            if (struct.getParams() != null) {
                struct.getParams().remove("leftdays");
                struct.getParams().remove("endtime");
            }
        }
    }

    /**
     * Removes only date, so the klinecount written by changeHistoryKlineParams stays in params. Up
     * units also get their initial tech id back.
     */
    public void resetKlineParams() {

        for (RequestStruct struct : requestStructs) {
            if (struct.isUpUnit()) {
                struct.applyInitTechId();
            }

            if (struct.getParams() != null) {
                struct.getParams().remove("date");
            }
        }
    }

    /*
     * Setters。。。。。
     */
    public void setStatus(CurveStatusInterface status) {
        this.status = status;
    }

    public void setPageKey(String key) {
        pageKey = key;
    }

    /**
     * Uses a reference comparison, so a different container object never counts as bound.
     */
    public boolean isBoundTo(CurveUnitContainerInterface unitContainerInterface) {
        return unitContainer == unitContainerInterface;
    }

    public void setUnitContainer(CurveUnitContainerInterface bindUnitContainer) {
        unitContainer = bindUnitContainer;
    }

    public void setForceMeasureListener(CurveEventActionListener listener) {
        forceMeasureListener = listener;
    }

    /*
     * Getters。。。。
     */
    public ArrayList<CurveEventActionListener> getClickedListeners() {
        return clickedListeners;
    }

    public CurveStatusInterface getStatus() {
        return status;
    }

    public CurveUnitContainerInterface getUnitContainer() {
        return unitContainer;
    }

    public CurveEventActionListener getForceMeasureListener() {
        return forceMeasureListener;
    }


    public List<IndicatorCoverListener> getCoverListeners() {
        return coverListeners;
    }

    public ArrayList<CurveEventActionListener> getOverScrollListeners() {
        return overScrollListeners;
    }

    public String getPageKey() {
        return pageKey;
    }

    public ArrayList<RequestStruct> getRequestStructs() {
        return requestStructs;
    }
}
