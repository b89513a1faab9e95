// Stand-in for MPAndroidChart (JitPack only, not served): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IFillFormatter;

import java.util.List;

/** A series of entries drawn as one line. */
public interface ILineDataSet {
    List<Entry> getEntries();

    int getEntryCount();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();

    int getFillAlpha();

    IFillFormatter getFillFormatter();

    YAxis.AxisDependency getAxisDependency();

    String getLabel();
}
