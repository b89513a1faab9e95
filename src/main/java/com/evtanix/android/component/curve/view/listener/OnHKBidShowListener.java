package com.evtanix.android.component.curve.view.listener;

/**
 * bidType is a string tag; showType uses 0 for TRADE and 1 for TS.
 */
public interface OnHKBidShowListener {
    /**
     * 使用 ts_orders:(1) 或者 ts_orders:(0,3)
     * 表示是 当中的基本类型 
     * 传递 关闭 则是表示 是 TS类型 就关闭 ，否则TRADE类型
     */
    void changeHKBidShowStatus( String bidType);

    /**
     * 通知更改显示样式
     * @param showType 0:TRADE 1:TS
     */
    void notifyHeadLineTitle(int showType);
}
