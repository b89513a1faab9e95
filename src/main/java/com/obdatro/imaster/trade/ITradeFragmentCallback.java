/*
 * Lets a trade fragment ask its host to add a fragment or switch to one.
 */
package com.obdatro.imaster.trade;

import com.obdatro.imaster.ui.BaseNormalFragment;

public interface ITradeFragmentCallback {
    void addFragment(BaseNormalFragment fragment);
    void switchFragment(BaseNormalFragment fragment);
}
