/*
 * Base for fragments that receive per-trade tick data through onTickDetail, keyed by code.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2;

import com.drateto.core.bean.TickDetailData;

public abstract class BaseTickDetailFragment extends BaseL2Fragment {

    public abstract void onTickDetail(String code, TickDetailData tickDetailData);
}
