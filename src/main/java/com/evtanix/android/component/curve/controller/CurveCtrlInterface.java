/*
 * Declares the curve controller contract, in which most calls name a page by a string key. Through
 * it, unit containers are bound and unbound per page, listeners of several kinds are added per
 * page, and action events are dispatched to a page. Request structs are also added, replaced and
 * sent per page. The nested map returned by getPageTechMap has the same type that
 * OnReceiveDataListener.onTechDataReceived takes, so a controller's result can be handed to
 * receivers as it is.
 */
package com.evtanix.android.component.curve.controller;

import com.evtanix.android.component.curve.view.ActionEvent;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.ArrayList;
import java.util.HashMap;

public interface CurveCtrlInterface {

    int init();

    void setUnitContainer(CurveUnitContainerInterface container);

    void bindUnitContainer(String pageKey,
                           CurveUnitContainerInterface container);

    void unbindUnitContainer(String pageKey,
                             CurveUnitContainerInterface container);

    void releasePage(String pageKey);
    
    void selectPage(String pageKey);

    boolean addClickListener(String pageKey,
                             CurveEventActionListener listener);
    
    void removeClickListener(String pageKey,
                             CurveEventActionListener listener);
    
    int getPageType(String pageKey);
    
    
    boolean addTweenListener(String pageKey,
                             CurveEventActionListener listener);
    boolean removeTweenListener(String pageKey,
                                CurveEventActionListener listener);

    boolean addMeasureListener(String pageKey,
                               CurveEventActionListener listener);

    boolean addPeriodListener(String pageKey,
                              CurveEventActionListener listener);

    /**
     * This is a setter rather than an add method. CurveCtrlPage keeps the force-measure listener
     * in a single field, replaced on each set, while the other listener kinds are held in lists.
     */
    void setForceMeasureListener(String pageKey, CurveEventActionListener listener);
    
    /**
     * The id and event are the same pair that CurveEventActionListener.onActionEvent receives.
     */
    boolean dispatchActionEvent(String pageKey, int eventActionId,
                                ActionEvent event);


    /**
     * CurveCtrlPage's method of this name appends without checking whether the view id is already
     * present.
     */
    boolean addRequestStruct(String pageKey, RequestStruct struct);


    /**
     * CurveCtrlPage's method of this name swaps out the struct with the same view id, or appends
     * when none has it.
     */
    boolean replaceRequestStruct(String pageKey, RequestStruct struct);

    int requestHistoryData(String pageKey, long endTime, int count);

    /**
     * Sends every request struct of that page.
     */
    int notifyRequestSend(String pageKey);

    /**
     * Changes the history kline stop time and day count of that page and requests again.
     */
    int queryTechId(String pageKey, long stopTime, int dayCount);

    boolean addClickedListener(String pageKey, CurveEventActionListener listener);

    boolean addOverScrollListener(String pageKey, CurveEventActionListener listener);

    boolean addTweenChangeListener(String pageKey, CurveEventActionListener listener);

    boolean addPeriodChangeListener(String pageKey, CurveEventActionListener listener);

    boolean addTechChangeListener(String pageKey, CurveEventActionListener listener);

    void addPeriodSwitchListener(String pageKey, CurveEventActionListener listener);

    /**
     * Registers a unit as a data receiver of that page; false when the page is unknown.
     */
    boolean addDataReceiver(String pageKey, OnReceiveDataListener receiver);

    /**
     * The stock info is the type that RequestStruct.putStockInfo turns into stockcode, marketid
     * and stockname params.
     */
    void switchStock(int requestId, EQBasicStockInfo info);
    
    /**
     * 返回所需要的技术指标
     */
    HashMap<Integer, HashMap<Integer, ArrayList<Integer>>> getPageTechMap();
}
