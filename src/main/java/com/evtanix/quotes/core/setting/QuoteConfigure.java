/*
 * Process-wide settings for quote pages, reached through a lazily created singleton with
 * double-checked locking on a volatile field. Every feature switch resolves through a chain of
 * calls to the hqCoreFlagOn property, which is read anew on each call. scrollChangeStock,
 * stopRealTimeData, the tab indexes and the periods are plain mutable fields that callers set.
 */
package com.evtanix.quotes.core.setting;

import android.os.Build;

import com.evtanix.base.core.property.HqCorePropertyUtils;

public class QuoteConfigure {
    public static final String TAG = "QuoteConfigure";


    public boolean scrollChangeStock = false;
    public boolean stopRealTimeData = false;
    /**
     * Both tab indexes start at INVALID_INDEX; isTabIndexChanged compares them.
     */
    public int triggerPorTabIndex = -1;
    // 表明已经处理过界面
    public int processedPorTabIndex = -1;
    public static final int INVALID_INDEX = -1;

    public boolean isRunnable() {
        return isActive();
    }

    public boolean isActive(){
        return isEnabled();
    }

    public boolean isEnabled(){
       return isFlagOn();
    }

    public boolean isFlagOn() {
        return isHqCoreFlagOn();
    }

    /**
     * Reads HqCorePropertyUtils on every call, so a property change shows on the next call;
     * nothing is cached here.
     */
    public final boolean isHqCoreFlagOn() {
        return HqCorePropertyUtils.getProperty().hqCoreFlagOn;
    }

    public String configKey;
    public static volatile QuoteConfigure instance;
    public QuoteConfigure(){

    }
    public static QuoteConfigure getInstance() {

        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (QuoteConfigure.class){
                if(instance == null){
                    instance = new QuoteConfigure();
                }
            }
        }
        return instance;
    }

    public void setProcessedPorTabIndex(int processedPorTabIndex) {
        this.processedPorTabIndex = processedPorTabIndex;
    }



    public void setScrollChangeStock(boolean scrollChangeStock) {
        this.scrollChangeStock = scrollChangeStock;
    }

    public int getTriggerPorTabIndex() {
        return triggerPorTabIndex;
    }

    public void setTriggerPorTabIndex(int triggerPorTabIndex) {
        this.triggerPorTabIndex = triggerPorTabIndex;
    }

    public void setStopRealTimeData(boolean stopRealTimeData) {
        this.stopRealTimeData = stopRealTimeData;
    }

    public boolean isScrollChangeStock() {
        return scrollChangeStock;
    }


    public boolean isStopRealTimeData() {
        return stopRealTimeData;
    }


    public boolean supportsNewApi(){
        // True from API 28 upward, since O_MR1 is API 27.
        return Build.VERSION.SDK_INT>Build.VERSION_CODES.O_MR1;
    }

    public boolean isTabIndexChanged() {
        // For example, trigger 2 with processed -1 gives true; after setProcessedPorTabIndex(2) it
        // gives false.
        return triggerPorTabIndex != processedPorTabIndex;
    }

    /**
     * The chart and page switches below follow the same core flag as isEnabled.
     */
    public boolean isViewCacheEnabled() {
        return isEnabled();
    }

    public boolean isViewPoolEnabled() {
        return isEnabled();
    }

    public boolean isMultiPeriodEnabled() {
        return isEnabled();
    }

    public boolean isDelayedPeriodSyncEnabled() {
        return isEnabled();
    }

    public boolean isPerfTestEnabled() {
        return isEnabled();
    }

    public boolean isScrollDurationEnabled() {
        return isEnabled();
    }

    public boolean shouldNotifyPageChanged() {
        return isEnabled();
    }

    /**
     * Period picked on the chart, kept until the toolbar takes it (pendingPeriod), and the period
     * now shown (currentPeriod). Both start at INVALID_INDEX.
     */
    public int pendingPeriod = INVALID_INDEX;
    public int currentPeriod = INVALID_INDEX;

    public void setPendingPeriod(int pendingPeriod) {
        this.pendingPeriod = pendingPeriod;
    }

    public void setCurrentPeriod(int currentPeriod) {
        this.currentPeriod = currentPeriod;
    }
}
