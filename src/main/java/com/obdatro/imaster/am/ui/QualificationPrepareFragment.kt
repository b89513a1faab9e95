/*
 * Shows the preparation step of a qualification flow. initData asks the view model for the
 * conditions, and initObserve reacts to the answer. On success the years and asset condition lists
 * are rebuilt into their two containers and the next-step button is enabled. On an API or network
 * error the button is disabled and the error state is shown. Pressing next step opens
 * QualificationConditionFragment.
 */
package com.obdatro.imaster.am.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.obdatro.imaster.R
import com.obdatro.imaster.am.entity.ConditionEntity
import com.obdatro.imaster.am.viewmodel.QualificationViewModel
import com.obdatro.imaster.databinding.FragmentQualificationBaseBinding
import com.obdatro.imaster.databinding.FragmentQualificationPrepareBinding
import com.obdatro.imaster.utils.ScreenUtils

class QualificationPrepareFragment : QualificationBaseFragment<QualificationViewModel, FragmentQualificationBaseBinding>() {

    /**
     * Assigned in getViewBinding; as a lateinit field, reading it before that call throws.
     */
    lateinit var mBinding: FragmentQualificationPrepareBinding

    override fun getContentLayoutId() = R.layout.fragment_qualification_prepare

    /**
     * Inflates with no parent and without attaching, and keeps the binding in mBinding before
     * returning it so initObserve can reach the condition containers.
     */
    override fun getViewBinding(): ViewBinding {
        mBinding = FragmentQualificationPrepareBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initData() {
        mViewModel.getCondition()
    }

    override fun initObserve() {
        super.initObserve()
        with(mViewModel) {
            // A null result still clears both containers and enables the button, because
            // inflateConditionItem removes the old views before it checks for null.
            getConditionLiveData.observe(this@QualificationPrepareFragment) {
                inflateConditionItem(mBinding.llInvestConditionContainer, it?.years)
                inflateConditionItem(mBinding.llAssetConditionContainer, it?.asset)
                binding.btnNextStep.isEnabled = true
            }
            getConditionApiError.observe(this@QualificationPrepareFragment) {
                binding.btnNextStep.isEnabled = false
                showErrorState()
            }
            getConditionNetError.observe(this@QualificationPrepareFragment) {
                binding.btnNextStep.isEnabled = false
                showErrorState()
            }
        }
    }

    override fun initPageComponent() {
        showOrHideTopBg(true, R.drawable.am_bg_prepare_page_top)
        setTopBarIconMode(true)
        showOrHideTitle(false)
        showOrHideNextStepBtn(true, "立即认证")
    }

    override fun doNextStep() {
        openNewFragment(QualificationConditionFragment())
    }

    /**
     * Clears the container first, so a repeated result replaces the rows instead of appending to
     * them. A null condition or a null child list leaves the container empty. Each child becomes
     * one full-width row; for example, three children give rows with top margins of 0, 12dp and
     * 12dp, and only the first row shows its point.
     */
    private fun inflateConditionItem(container: LinearLayout, condition: ConditionEntity?) {
        container.removeAllViews()
        if (null != condition && null != condition.child) {
            val childCount = condition.child?.size?:0
            for (i in 0 until childCount) {
                val v = LayoutInflater.from(context).inflate(R.layout.item_condition_prepare_layout, null)
                val itemLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                // Only the first item shows the leading point
                val pointView = v.findViewById<View>(R.id.view_left_point)
                if (i == 0) {
                    itemLp.topMargin = 0
                    pointView.visibility = View.VISIBLE
                } else {
                    itemLp.topMargin = ScreenUtils.dpToPx(context, 12f).toInt()
                    // INVISIBLE, unlike GONE, keeps the space the point takes up in each later
                    // row.
                    pointView.visibility = View.INVISIBLE
                }
                v.findViewById<TextView>(R.id.txt_condition_content).text = condition.child?.get(i)?.content
                container.addView(v, itemLp)
            }
        }
    }
}
