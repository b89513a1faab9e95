package com.evtanix.android.component.pankou.bankuai;

/**
 * Notified when a request finishes; the flag tells success from failure.
 */
public interface IPanKouComponentDataObserve {
    /**
     * 接口请求的数据已修改
     * @param isSuccess true:成功；false:失败
     */
    void onDataChanged(boolean isSuccess);
}
