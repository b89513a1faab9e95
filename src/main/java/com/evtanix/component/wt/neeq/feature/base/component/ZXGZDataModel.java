/*
 * Mutable holder for a price, a change and a ratio string. The no-argument constructor fills all
 * three with "--", and the other constructor stores its arguments as given, including null.
 */
package com.evtanix.component.wt.neeq.feature.base.component;

public class ZXGZDataModel {

    /**
     * Placeholder set by the no-argument constructor, which is the form ZXGZCalculateUtils returns
     * when neither price passes its check.
     */
    public static final String DEFAULT_VALUE = "--";

    public String price;
    public String change;
    public String ratio;

    public ZXGZDataModel() {
        this.price = DEFAULT_VALUE;
        this.change = DEFAULT_VALUE;
        this.ratio = DEFAULT_VALUE;
    }

    public ZXGZDataModel(String price, String change, String ratio) {
        this.price = price;
        this.change = change;
        this.ratio = ratio;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
