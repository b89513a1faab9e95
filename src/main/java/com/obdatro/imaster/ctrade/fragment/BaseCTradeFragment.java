package com.obdatro.imaster.ctrade.fragment;

import com.obdatro.imaster.ui.BaseLazyFragment;

/**
 * Base of the credit (margin) trade pages: lazily loaded fragments that the credit trade host
 * switches between.
 */
public class BaseCTradeFragment extends BaseLazyFragment {
}
