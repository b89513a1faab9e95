package com.jalvirex.android.quotation.info.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The F10 info screens' name for the quote module's non-scrolling list (rows laid out in a
 * LinearLayout so it can sit inside a ScrollView).
 */
public class ListInScrollView extends com.jalvirex.android.quotation.views.ListInScrollView {

    public ListInScrollView(Context context) {
        super(context);
    }

    public ListInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
