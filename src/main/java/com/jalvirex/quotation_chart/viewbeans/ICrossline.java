/*
 * Declares a single query reporting whether a crossline is currently showing.
 */
package com.jalvirex.quotation_chart.viewbeans;

public interface ICrossline {

    boolean isCrosslineShowing();
}
