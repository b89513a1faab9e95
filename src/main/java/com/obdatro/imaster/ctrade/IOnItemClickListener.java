package com.obdatro.imaster.ctrade;

/**
 *条目点击监听
 */

public interface IOnItemClickListener<T> {
    /**
     * 条目点击
     * @param type
     * @param stockCode
     * @param stockName
     * @param market
     * @param object 当前的数据
     */
    public void onItemClick(int type,String stockCode,String stockName,String market,T object);
}
