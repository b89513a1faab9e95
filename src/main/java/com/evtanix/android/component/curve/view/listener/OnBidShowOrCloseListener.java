package com.evtanix.android.component.curve.view.listener;

/**
 * flag turns the bid view on or off; showType picks the title style.
 */
public interface OnBidShowOrCloseListener {
    /**
     * 委托显示关闭
     *
     * @param flag
     */
    void closeOrOpenBid(boolean flag);

    /**
     * 通知更改显示样式
     *
     * @param showType 新的显示方式
     */
    void notifyShowTitle(int showType);
}
