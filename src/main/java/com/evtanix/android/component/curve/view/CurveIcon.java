/*
 * A chart view with an empty onDraw that reports true from isIconView; IconType lists Bitmap and
 * Text.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;

public class CurveIcon extends CurveView {
    public enum IconType {
        Bitmap, Text
    }
    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
    }

    public boolean isIconView() {
        return true;
    }
}
