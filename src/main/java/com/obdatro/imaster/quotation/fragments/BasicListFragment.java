/*
 * Abstract base for quotation list fragments: on attach it stores the shared
 * StockQuotationFragment instance for subclasses, and subclasses must supply view lookup from a
 * root view, module setup and a display name.
 */
package com.obdatro.imaster.quotation.fragments;

import android.app.Activity;
import android.view.View;

import com.android.thinkive.framework.compatible.TKFragment;
import com.jalvirex.android.quotation.fragments.IBasicFragment;

public abstract class BasicListFragment extends TKFragment implements IBasicFragment {

    protected StockQuotationFragment mStockQuotationFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mStockQuotationFragment = StockQuotationFragment.getInstance();
    }

    protected abstract void findViews(View root);

    /**
     * 废弃该方法，使用有参方法 {@link #findViews(View)} 代替
     */
    @Deprecated
    @Override
    protected void findViews() {

    }

    protected abstract void initModule();

    public abstract String getName();
}
