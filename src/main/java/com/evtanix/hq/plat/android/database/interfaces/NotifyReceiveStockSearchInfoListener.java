/*
 * Single callback carrying the list position whose search info arrived.
 */
package com.evtanix.hq.plat.android.database.interfaces;

/**
 * 通知外面接收到实时数据，比如可以通知listview更新显示了
 */
public interface NotifyReceiveStockSearchInfoListener {
    public void onStockSearchInfoReceived(int position);
}
