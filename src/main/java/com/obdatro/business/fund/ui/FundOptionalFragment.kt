/*
 * A fragment bound to the fund_fragment_optional layout with FundViewModel. initData and initView
 * are empty, so it adds nothing beyond what the base class and layout supply.
 */
package com.obdatro.business.fund.ui

import android.os.Bundle
import android.view.View
import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.obdatro.business.fund.R
import com.obdatro.business.fund.databinding.FundFragmentOptionalBinding
import com.obdatro.business.fund.viewmodel.FundViewModel

class FundOptionalFragment :
    BaseMvvmFragment<FundViewModel, FundFragmentOptionalBinding>() {
    companion object {
        fun newInstance(): FundOptionalFragment {
            // The arguments are an empty Bundle, so the instance carries no parameters.
            val args = Bundle()
            val fragment = FundOptionalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fund_fragment_optional

    override fun initData() {

    }

    override fun initView(rootView: View) {

    }

}
