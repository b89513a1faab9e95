package com.evtanix.android.hangqing.service.weituo;

/**
 * 分时图曲线-委托数据更新后数据在曲线图上显示
 *
 * @param <T> 数据类型
 */
public interface FenShiCurveWtDataUpdateListener<T> {

    /**
     * @param id 数据更新的委托id
     * @param data 最新的数据
     */
    void onWTDataUpdateSuccess(String id, T data);
}
