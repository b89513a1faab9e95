/*
 * Supplies the view that a K-chart crosshair info popup is positioned against.
 */
package com.obdatro.imaster.market;

import android.view.View;

public interface PopKChartCrossInfoAtLocation {

    View getLocationView();// 提示框相对于此View进行定位
}
