package com.evtanix.android.ui;

/**
 * 清除缓存的数据
 */
public interface ClearDataListener {

    /**
     * 仅清除页面现有的数据，可用TYPE_ALL代替
     */
    int TYPE_PAGE = 1;

    /**
     * 清除数据引用缓存
     */
    int TYPE_CACHE = 2;

    /**
     * 清空缓存和数据
     */
    int TYPE_ALL = 3;


    /**
     * 清除数据
     */
    void clear();
}
