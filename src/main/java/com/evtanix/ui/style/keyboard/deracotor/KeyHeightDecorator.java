/*
 * Resizes a key view's height each time its focus changes, using a dimension resource scaled by a
 * factor.
 */
package com.evtanix.ui.style.keyboard.deracotor;

import android.view.View;

import com.evtanix.android.inputmanager.base.HXBaseKeyDecorator;

public class KeyHeightDecorator extends HXBaseKeyDecorator{

    public int heightDimenResId;
    public float heightFactor;

    /**
     * The factor defaults to 1, so the height equals the dimension.
     */
    public KeyHeightDecorator(int heightDimenResId) {
        this(heightDimenResId, 1);
    }

    public KeyHeightDecorator(int heightDimenResId, float heightFactor){
        this.heightDimenResId = heightDimenResId;
        this.heightFactor = heightFactor;
    }

    @Override
    public void onViewFocusChanged(View view, boolean hasFocus) {
        super.onViewFocusChanged(view, hasFocus);
        // Example: a 48.0px dimension with factor 0.8 gives Math.round(38.4) = 38 pixels.
        view.getLayoutParams().height = Math.round(heightFactor * view.getResources().getDimension(heightDimenResId));
        // Passing the same params object back makes the view lay out again with the changed
        // height.
        view.setLayoutParams(view.getLayoutParams());
    }
}
