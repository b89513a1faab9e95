// Stand-in for MPAndroidChart (JitPack only, not served): only the members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/** The paints a chart draws its series, value texts and highlight with. */
public class DataRenderer {

    private final Paint paintRender = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintValues = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintHighlight = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer() {
        paintRender.setStyle(Paint.Style.STROKE);
        paintHighlight.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintRender() {
        return paintRender;
    }

    public Paint getPaintValues() {
        return paintValues;
    }

    public Paint getPaintHighlight() {
        return paintHighlight;
    }
}
