package com.evtanix.android.component.server;

import android.content.Context;

/**
 * The contract the presenter uses to drive the page. BaseServerChangePage reads state 2 as
 * testing, 3 as finished, and 4 as failed.
 */
public interface IServerChangeView {
    /**
     * 供presenter取得context
     */
    Context getContext();

    /**
     * 切换服务器成功通知
     */
    void notifySwitchServerSuccess();

    /**
     * 更新当前服务器view
     */
    void updateCurrentServerView(ServerItemModel current);

    /**
     * 根据状态更新一键测速view
     * @param state 状态
     */
    void updateOneKeyTestView(int state);

    /**
     * 刷新单个item
     * @param position item位置
     */
    void updateServerItem(int position);

    /**
     * 更新所有item的显示
     */
    void updateServerItemList();
}
