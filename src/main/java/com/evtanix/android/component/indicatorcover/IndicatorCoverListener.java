/*
 * Callback that hands a listener a bitmap tagged with an integer id.
 */
package com.evtanix.android.component.indicatorcover;

import android.graphics.Bitmap;

public interface IndicatorCoverListener {
    void onCoverBitmap(int id, Bitmap bitmap);

}
