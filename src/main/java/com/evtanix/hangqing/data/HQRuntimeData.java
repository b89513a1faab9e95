/*
 * Process-wide holder of quote-module state shared while the app runs: list states, title label
 * lists, market sort ids and states, index amounts, stock flags and analysis HTML content. One
 * instance is obtained through getInstance. Its values are read or written through plain getters
 * and setters, or directly through the public fields, which hold the same values. stockArrayMap
 * and stockFlags start null and are created on first use, while marketStates is allocated up front
 * as a concurrent map.
 */
package com.evtanix.hangqing.data;

import android.text.TextUtils;

import com.evtanix.android.component.ListStateStruct;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.middleware.data.StuffBaseStruct;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description: 行情的运行时数据（包括手机行情工程中相关功能），当应用退出，该数据不会被保存，只用于模块相关数据在运行时的共享。
 */

public class HQRuntimeData {

    /**
     * 指向单例的唯一实例
     */
    public static HQRuntimeData instance;

    /**
     * 行情列表列表状态
     */
    public ListStateStruct hangQingListState = null;

    /**
     * 板块个股列表状态
     */
    public ListStateStruct bankuaiGeGuListState = null;

    /**
     * 个股列表列表状态
     */
    public ListStateStruct geGuListState = null;

    /**
     * Title label lists held for different list screens; each starts null until its setter or a
     * direct field assignment fills it.
     */
    public TitleLabelListStruct ddeTitleLabelList;
    public TitleLabelListStruct hqTitleLabelList;
    public TitleLabelListStruct zxTitleLabelList;
    public TitleLabelListStruct backupTitleLabelList;
    public TitleLabelListStruct extraTitleLabelList;

    /**
     * Stored and returned unchanged; no code in this class interprets the value, and it defaults
     * to 0.
     */
    public int toggleControlType;


    /**
     * 沪港通交易的涨停更新数据
     */
    public long hgtJiaoYiZtUpdateTime = 0;
    /**
     * Starts empty rather than null, so getHgtJiaoYiZt returns an empty string before any update;
     * pair it with hgtJiaoYiZtUpdateTime, which stays 0 until set.
     */
    public String hgtJiaoYiZt = "";

    /**
     * 沪深市场板块sortId
     */
    public int hushenMarketSortId = -1;

    /**
     * 新三板板块sortId
     */
    public int xinsanbanMarketSortId = -1;

    /**
     * 新三板板块层次
     */
    public String xinsanbanLayer = null;

    /**
     *新三板预组数据buffer
     */
    public HashMap<String, String[]> stockArrayMap = null;

    /**
     * key是市场类型,value是市场状态，ex：sh->休市
     */
    public final ConcurrentHashMap<String, String> marketStates = new ConcurrentHashMap<>();

    /**
     * 上证指数 深证成指实时成交额,和前一个交易日比较
     */
    public StuffBaseStruct shangZhengPreAmount;
    /**
     * Shenzhen counterpart of shangZhengPreAmount; null until setShenZhengPreAmount or a direct
     * assignment fills it.
     */
    public StuffBaseStruct shenZhengPreAmount;

    /**
     * 是否显示涨停分析页面
     */
    public boolean showZtAnalysis;

    /**
     * 用于缓存所有的股票对应的标识
     */
    public Map<String, String> stockFlags = null;


    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards;
     * because instance is public, code that assigns it directly changes what later calls return.
     */
    public static HQRuntimeData getInstance() {
        if (null == instance) {
            instance = new HQRuntimeData();
        }
        return instance;
    }

    public int getToggleControlType() {
        return toggleControlType;
    }

    public void setToggleControlType(int toggleControlType) {
        this.toggleControlType = toggleControlType;
    }

    public void setHangQingListState(ListStateStruct hangQingListState) {
        this.hangQingListState = hangQingListState;
    }

    public void setBankuaiGeGuListState(ListStateStruct bankuaiGeGuListState) {
        this.bankuaiGeGuListState = bankuaiGeGuListState;
    }

    public ListStateStruct getBankuaiGeGuListState() {
        return bankuaiGeGuListState;
    }

    public void setGeGuListState(ListStateStruct geGuListState) {
        this.geGuListState = geGuListState;
    }

    public ListStateStruct getGeGuListState() {
        return geGuListState;
    }

    public ListStateStruct getHangQingListState() {
        return hangQingListState;
    }

    public void setDdeTitleLabelList(TitleLabelListStruct ddeTitleLabelList) {
        this.ddeTitleLabelList = ddeTitleLabelList;
    }

    public void setHqTitleLabelList(TitleLabelListStruct hqTitleLabelList) {
        this.hqTitleLabelList = hqTitleLabelList;
    }

    public void setZxTitleLabelList(TitleLabelListStruct zxTitleLabelList) {
        this.zxTitleLabelList = zxTitleLabelList;
    }

    public TitleLabelListStruct getDdeTitleLabelList() {
        return ddeTitleLabelList;
    }

    public TitleLabelListStruct getHqTitleLabelList() {
        return hqTitleLabelList;
    }

    public TitleLabelListStruct getZxTitleLabelList() {
        return zxTitleLabelList;
    }

    public void setBackupTitleLabelList(TitleLabelListStruct backupTitleLabelList) {
        this.backupTitleLabelList = backupTitleLabelList;
    }

    public TitleLabelListStruct getBackupTitleLabelList() {
        return backupTitleLabelList;
    }

    public void setHgtJiaoYiZtUpdateTime(long hgtJiaoYiZtUpdateTime) {
        this.hgtJiaoYiZtUpdateTime = hgtJiaoYiZtUpdateTime;
    }

    public void setHgtJiaoYiZt(String hgtJiaoYiZt) {
        this.hgtJiaoYiZt = hgtJiaoYiZt;
    }

    public long getHgtJiaoYiZtUpdateTime() {
        return hgtJiaoYiZtUpdateTime;
    }

    public String getHgtJiaoYiZt() {
        return hgtJiaoYiZt;
    }

    public void setHushenMarketSortId(int hushenMarketSortId) {
        this.hushenMarketSortId = hushenMarketSortId;
    }

    public int getHushenMarketSortId() {
        return hushenMarketSortId;
    }

    public void setXinsanbanMarketSortId(int xinsanbanMarketSortId) {
        this.xinsanbanMarketSortId = xinsanbanMarketSortId;
    }

    public int getXinsanbanMarketSortId() {
        return xinsanbanMarketSortId;
    }

    public void setXinsanbanLayer(String xinsanbanLayer) {
        this.xinsanbanLayer = xinsanbanLayer;
    }

    public String getXinsanbanLayer() {
        return xinsanbanLayer;
    }

    public void setExtraTitleLabelList(TitleLabelListStruct extraTitleLabelList) {
        this.extraTitleLabelList = extraTitleLabelList;
    }

    public TitleLabelListStruct getExtraTitleLabelList() {
        return extraTitleLabelList;
    }

    /**
     * Creates the map on first call, so this never returns null, unlike a direct read of the
     * public stockArrayMap field, which is null until then.
     */
    public HashMap<String, String[]> getStockArrayMap() {
        if(null == stockArrayMap){
            stockArrayMap = new HashMap<String, String []>();
        }
        return stockArrayMap;
    }

    /**
     * A null or empty market type returns null without touching the map; a type with no stored
     * state also yields null.
     */
    public String getMarketState(String marketType) {
        if(TextUtils.isEmpty(marketType)){
            return null;
        }
        return marketStates.get(marketType);
    }

    /**
     * Nulls are replaced because ConcurrentHashMap rejects null keys and values; for example
     * putMarketState("sh", null) stores an empty state for sh instead of throwing.
     */
    public void putMarketState(String marketType, String marketState) {
        marketType = (marketType == null) ? "" : marketType;
        marketState = (marketState == null) ? "" : marketState;

        marketStates.put(marketType, marketState);
    }

    public void setShangZhengPreAmount(StuffBaseStruct shangZhengPreAmount) {
        this.shangZhengPreAmount = shangZhengPreAmount;
    }

    public void setShenZhengPreAmount(StuffBaseStruct shenZhengPreAmount) {
        this.shenZhengPreAmount = shenZhengPreAmount;
    }

    public StuffBaseStruct getShangZhengPreAmount() {
        return shangZhengPreAmount;
    }

    public StuffBaseStruct getShenZhengPreAmount() {
        return shenZhengPreAmount;
    }

    public void setShowZtAnalysis(boolean showZtAnalysis) {
        this.showZtAnalysis = showZtAnalysis;
    }

    public boolean isShowZtAnalysis() {
        return showZtAnalysis;
    }

    /**
     * Creates the flag map on the first put; a later put with the same stock code overwrites the
     * earlier flag.
     */
    public void putStockFlag(String stockCode, String stockFlag){
        if(stockFlags == null){
            stockFlags = new HashMap<String, String>();
        }
        stockFlags.put(stockCode, stockFlag);
    }

    /**
     * Returns null both before any flag has been stored and for codes with no entry, so callers
     * cannot tell the two cases apart.
     */
    public String getStockFlag(String stockCode){
        if(stockFlags != null){
            return stockFlags.get(stockCode);
        }else{
            return null;
        }
    }

    /**
     * Paired analysis HTML texts kept side by side; each is null until set, and this class never
     * compares or clears them.
     */
    public String h5AnalysisContentNew;
    public String h5AnalysisContentOld;

    public void setH5AnalysisContentNew(String h5AnalysisContentNew) {
        this.h5AnalysisContentNew = h5AnalysisContentNew;
    }

    public void setH5AnalysisContentOld(String h5AnalysisContentOld) {
        this.h5AnalysisContentOld = h5AnalysisContentOld;
    }

    public String getH5AnalysisContentNew() {
        return h5AnalysisContentNew;
    }

    public String getH5AnalysisContentOld() {
        return h5AnalysisContentOld;
    }
}
