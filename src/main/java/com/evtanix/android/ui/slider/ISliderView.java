package com.evtanix.android.ui.slider;

import android.view.View;

/**
 * ISliderView to create slider view
 */
public abstract class ISliderView {

    /**
     * The adapter calls this for each page it instantiates and adds the returned view to the
     * pager.
     */
    public abstract View getView();
}
