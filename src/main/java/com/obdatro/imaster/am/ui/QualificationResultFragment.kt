/*
 * Shows the outcome of a qualification application, chosen by the integer stored under KEY_STATE
 * in the fragment arguments. A value of 2 shows the review state, 3 shows the failed state with
 * the text under KEY_REJECT_REASON, and 4 shows the success state. Each state method sets the
 * image, both texts and the action button, and decides whether the second button is visible.
 * Missing arguments or any other value leave the layout as inflated. The base next-step button is
 * hidden, and doNextStep does nothing.
 */
package com.obdatro.imaster.am.ui

import android.content.Intent
import android.view.View

import androidx.viewbinding.ViewBinding

import com.obdatro.imaster.R
import com.obdatro.imaster.am.viewmodel.QualificationViewModel
import com.obdatro.imaster.databinding.FragmentQualificationBaseBinding
import com.obdatro.imaster.databinding.FragmentQualificationResultBinding
import com.obdatro.imaster.event.JumpCrossPageEvent
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainTabActivity

import de.greenrobot.event.EventBus

const val KEY_STATE = "key_state"

const val KEY_REJECT_REASON = "key_reject_reason"

class QualificationResultFragment : QualificationBaseFragment<QualificationViewModel, FragmentQualificationBaseBinding>() {

    lateinit var mBinding: FragmentQualificationResultBinding

    override fun getContentLayoutId() = R.layout.fragment_qualification_result

    override fun getViewBinding(): ViewBinding {
        mBinding = FragmentQualificationResultBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    override fun initData() {
        arguments?.let {
            // Bundle.getInt returns 0 for an absent key, which matches no branch.
            when (it.getInt(KEY_STATE)) {
                2 -> {
                    showReviewState()
                }
                3 -> {
                    showFailedState(arguments?.getString(KEY_REJECT_REASON))
                }
                4 -> {
                    showSuccessState()
                }
            }
        }
    }

    override fun initPageComponent() {
        showOrHideTopBg(false)
        setTopBarIconMode(false)
        showOrHideTitle(true, "认证结果")
        showOrHideNextStepBtn(false)
    }

    override fun doNextStep() {
    }

    /**
     * Here the action button only goes back, so the second button is hidden.
     */
    private fun showReviewState() {
        mBinding.imgResultState.setImageResource(R.drawable.am_icon_qualification_review_state)
        mBinding.txtResultTip.text = "审核中"
        mBinding.txtResultSubTip.text = "请耐心等待审核结果"
        mBinding.btnResultDoAction.text = "确定"
        mBinding.btnResultDoAction.setOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.btnResultOk.visibility = View.GONE
    }

    /**
     * Offers two exits: the action button starts MainTabActivity, posts a JumpCrossPageEvent and
     * finishes the current activity, while btnResultOk simply goes back.
     */
    private fun showSuccessState() {
        mBinding.imgResultState.setImageResource(R.drawable.am_icon_qualification_success_state)
        mBinding.txtResultTip.text = "认证成功"
        mBinding.txtResultSubTip.text = "您已成为合格投资者，现在可以进行相关交易啦"

        mBinding.btnResultDoAction.text = "开始高端理财"
        mBinding.btnResultDoAction.setOnClickListener {
            startActivity(Intent(context, MainTabActivity::class.java))
            EventBus.getDefault().post(JumpCrossPageEvent(3, 0, 0))
            activity?.finish()
        }

        mBinding.btnResultOk.visibility = View.VISIBLE
        mBinding.btnResultOk.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * A null rejectReason leaves the sub tip empty. Resubmitting opens a new
     * QualificationConditionFragment through openNewFragment instead of going back.
     */
    private fun showFailedState(rejectReason: String?) {
        mBinding.imgResultState.setImageResource(R.drawable.am_icon_qualification_failed_state)
        mBinding.txtResultTip.text = "认证申请未通过"
        mBinding.txtResultSubTip.text = rejectReason

        mBinding.btnResultDoAction.text = "重新提交"
        mBinding.btnResultDoAction.setOnClickListener {
            openNewFragment(QualificationConditionFragment())
        }
        mBinding.btnResultOk.visibility = View.GONE
    }

}
