// Stand-in for MPAndroidChart (JitPack only, not served): only the members this app calls.
package com.github.mikephil.charting.components;

/** The text drawn in a chart's corner. */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
