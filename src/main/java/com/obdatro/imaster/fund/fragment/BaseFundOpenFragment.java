/*
 * Declares an abstract fragment whose subclasses take a list of fund companies to show.
 */
package com.obdatro.imaster.fund.fragment;

import com.obdatro.imaster.fund.bean.FundCompanyBean;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;

import java.util.List;

public abstract class BaseFundOpenFragment extends BaseSwipeBackFragment {

    public abstract void setFunCompanyList(List<FundCompanyBean> list);
}
