package com.evtanix.android.component.yidong;

import java.util.ArrayList;

/**
 * Receives the rise/fall (涨跌幅) list of the stocks of an anomaly.
 */
public interface IZDFDataReceiveListener {

    void onZDFDataRecived(ArrayList<YidongStockInfo> data);
}
