package com.jalvirex.aqf.services;

/**
 * 数据变化观察者
 */
public interface IDataChangeObserver {
    /**
     *数据变化
     * @param type    唯一标示
     * @param data    数据集合
     */
    void onDataChanged(int type,Object data);
}
