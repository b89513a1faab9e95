/*
 * Holds, for the whole process, the stock currently shown and its list of expanded tag flags, plus
 * one observer per stock keyed by market followed by code. updateExpandFlags stores the new state
 * in a task posted through GlobalHandler and then notifies that stock's observer. registerObserver
 * also notifies at once when the registering stock is the current one and flags exist. Observers
 * receive the stored flags list itself.
 */
package com.evtanix.android.component.hangqing;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.utils.GlobalHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时展开标签 数据中心类， 管理每个股票对应的展开标签 状态数据
 * <p>
 * 单例类，共用一份展开标签数据
 */

public final class ExpandStockTagsSingleTon {

    /**
     * 股票展开标签数据 观察者
     */
    public interface IStockExpandTypeObserver {

        void onExpandTypeChanged(EQBasicStockInfo stockInfo,
                                 List<String> expandStockFlag);
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, which the JVM does once and in a thread-safe
         * way.
         */
        public static final ExpandStockTagsSingleTon INSTANCE = new ExpandStockTagsSingleTon();

        public static ExpandStockTagsSingleTon getInstance() {
            return INSTANCE;
        }

    }

    public static ExpandStockTagsSingleTon getInstance() {
        return SingletonHolder.getInstance();
    }


    /**
     * 当前界面对应的股票
     */
    public EQBasicStockInfo curStockInfo;

    /**
     * 当前股票对应的展开标签
     */
    public List<String> expandStockFlags;

    /**
     * < stockInfo.mMarket + stockInfo.mStockCode, IStockExpandTypeObserver >
     * 观察对象，每个股票展开标签UI 相当于一个观察者，实现通知，完成更新UI实时性
     */
    public Map<String, IStockExpandTypeObserver> observers = new HashMap<>();


    public ExpandStockTagsSingleTon() {
    }


    /**
     * 注册 观察者，对指定股票的展开标签
     */
    public void registerObserver(EQBasicStockInfo stockInfo,
                                 ExpandStockTagsSingleTon.IStockExpandTypeObserver stockTagsObserver) {
        // A null stock is ignored. Registering a second observer for the same market and code
        // replaces the first.
        if (stockInfo != null) {
            // stockInfo.mMarket + stockInfo.mStockCode 唯一定义一只股票
            observers.put(stockInfo.mMarket + stockInfo.mStockCode, stockTagsObserver);
            // Lets a view that registers after the data arrived show the flags without waiting for
            // the next update.
            if (stockInfo.isSameStockInfo(curStockInfo) && this.expandStockFlags != null) {
                notifyObserver(stockInfo);
            }
        }
    }


    /**
     * 取消 注册 观察者，对指定股票的展开标签
     */
    public void unregisterObserver(EQBasicStockInfo stockInfo) {
        // Removes whatever observer is stored under the key, whichever instance registered it.
        if (stockInfo != null) {
            // stockInfo.mMarket + stockInfo.mStockCode 唯一定义一只股票
            observers.remove(stockInfo.mMarket + stockInfo.mStockCode);
        }
    }


    /**
     * 当前页面的数据被更新，通知变更方法 类似于观察者模式
     */
    public void updateExpandFlags(final EQBasicStockInfo stockInfo, final List<String> mExpandStockFlagList) {
        // Both fields change inside the posted task, so code on the caller's side sees the old
        // values until GlobalHandler runs it. The current stock changes even when no observer is
        // registered for it. A null stock clears the current stock without notifying anyone.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                curStockInfo = stockInfo;
                expandStockFlags = mExpandStockFlagList;

                if (stockInfo != null && observers.get(stockInfo.mMarket + stockInfo.mStockCode) != null) {
                    notifyObserver(stockInfo);
                }
            }
        });

    }


    public final void notifyObserver(EQBasicStockInfo stockInfo) {
        // Uses the same market-plus-code key; a stock with no observer is skipped without error.
        IStockExpandTypeObserver observer = observers.get(stockInfo.mMarket + stockInfo.mStockCode);
        if (observer != null) {
            // 数据更新
            observer.onExpandTypeChanged(stockInfo, expandStockFlags);
        }
    }
}
