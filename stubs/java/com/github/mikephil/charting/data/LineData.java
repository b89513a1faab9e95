// Stand-in for MPAndroidChart (JitPack only, not served): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The line series a chart draws. */
public class LineData {

    /**
     * Only colour and size are stored; the library's LineData passes both on to every data set it
     * holds.
     */
    private final List<ILineDataSet> dataSets = new ArrayList<>();
    private int valueTextColor;
    private float valueTextSize = 9f;

    public LineData() {
    }

    public LineData(ILineDataSet... sets) {
        dataSets.addAll(Arrays.asList(sets));
    }

    public LineData(List<ILineDataSet> sets) {
        dataSets.addAll(sets);
    }

    public void addDataSet(ILineDataSet set) {
        if (set != null) dataSets.add(set);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public int getEntryCount() {
        int n = 0;
        for (ILineDataSet s : dataSets) n += s.getEntryCount();
        return n;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
