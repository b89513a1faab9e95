package com.evtanix.android.component.yidong;

import java.util.ArrayList;

/**
 * Receives anomaly records: the history of a day, or the real-time updates of today.
 */
public interface IDataReceiveListener {

    void onHistoryDataReceive(ArrayList<YidongDataModel> dataList);

    void onRealDataReceive(ArrayList<YidongDataModel> dataList);
}
