/*
 * Carries a batch of live points, where xValues[i] is the slot index for price values[i].
 */
package com.evtanix.hquiwidget.previewfenshi;

import java.util.ArrayList;
import java.util.List;

public class SelfStockFenshiRealData {

    public List<Integer> xValues = new ArrayList<>();
    public List<Double> values = new ArrayList<>();

    public int getCount() {
        return values.size();
    }
}
