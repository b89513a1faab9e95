package com.jalvirex.android.quotation.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quotation pages' name for the search field with a search icon and clear button: the same
 * view as com.torvotra.ui.common.IOSSearchView.
 */
public class IOSSearchView extends com.torvotra.ui.common.IOSSearchView {

    public IOSSearchView(Context context) {
        super(context);
    }

    public IOSSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IOSSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
