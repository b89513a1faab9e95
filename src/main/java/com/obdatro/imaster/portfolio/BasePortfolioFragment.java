/*
 * Empty subclass of BaseNormalFragment that adds nothing and inherits all of its behaviour.
 */
package com.obdatro.imaster.portfolio;

import com.obdatro.imaster.ui.BaseNormalFragment;

public class BasePortfolioFragment extends BaseNormalFragment {
}
