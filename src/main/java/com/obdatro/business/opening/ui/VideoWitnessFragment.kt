/*
 * Supplies the video witness step's content by inflating the bank list layout binding into
 * mBinding, which the base fragment gets through getViewBinding. initView only delegates to the
 * base fragment, so headers, the bottom layout and clicks follow its defaults.
 */
package com.obdatro.business.opening.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningActivityBankListBinding
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.viewmodel.OpeningViewModel

class VideoWitnessFragment : OpeningBaseFragment<OpeningViewModel, OpeningFragmentBaseBinding>() {


    lateinit var mBinding: OpeningActivityBankListBinding


    override fun getContentId(): Int {

        return R.layout.opening_activity_bank_list
    }


    override fun getViewBinding(): ViewBinding {

        mBinding = OpeningActivityBankListBinding.inflate(layoutInflater, null, false)


        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
    }
}
