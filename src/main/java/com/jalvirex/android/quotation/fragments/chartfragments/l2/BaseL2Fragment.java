/*
 * Base for the level-2 fragments: setStock stores the quote and an integer type that subclasses
 * read.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import com.obdatro.imaster.ui.BaseFragment;
import com.drateto.core.QuoteItem;

public class BaseL2Fragment extends BaseFragment {
    protected QuoteItem quoteItem;
    protected int mType;

    public void setStock(QuoteItem quoteItem, int type){
        this.quoteItem = quoteItem;
        mType = type;
    }

}
