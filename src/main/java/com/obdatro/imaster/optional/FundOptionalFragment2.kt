/*
 * Sets up a fragment on OptionalViewModel with the optional_fragment_optional_list binding, and
 * gives it a factory method.
 */
package com.obdatro.imaster.optional

import android.os.Bundle
import android.view.View

import com.obdatro.basics.mvvm.ui.BaseMvvmFragment
import com.jalvirex.android.quotation.R
import com.jalvirex.android.quotation.databinding.OptionalFragmentOptionalListBinding

class FundOptionalFragment2 : BaseMvvmFragment<OptionalViewModel, OptionalFragmentOptionalListBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.optional_fragment_optional_list
    }

    override fun initView(rootView: View) {

    }

    override fun initData() {

    }

    companion object{
        /**
         * Attaches an empty Bundle as arguments, so callers can add keys before the fragment is
         * committed.
         */
        fun newInstance():FundOptionalFragment2{
            val args = Bundle()
            val fragment = FundOptionalFragment2()
            fragment.arguments = args
            return fragment
        }
    }


}
