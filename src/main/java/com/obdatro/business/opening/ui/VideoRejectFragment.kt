/*
 * Shows the result when video witnessing was rejected and offers two ways to redo it. The reason
 * text is chosen from the current state and entranceBean. The first button goes straight to
 * witness preparation. The second button first asks the view model for the double-video trade
 * time, and its observer either proceeds at once or shows a dialog whose confirm action proceeds.
 */
package com.obdatro.business.opening.ui

import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import com.obdatro.basics.uikit.common.FilterClickHelper
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningFragmentBaseBinding
import com.obdatro.business.opening.databinding.OpeningFragmentVideoRejectLayoutBinding
import com.obdatro.business.opening.utils.OpeningDialogUtils
import com.obdatro.business.opening.viewmodel.OpeningViewModel

class VideoRejectFragment : OpeningBaseFragment<OpeningViewModel, OpeningFragmentBaseBinding>() {


    lateinit var mBinding: OpeningFragmentVideoRejectLayoutBinding


    override fun getContentId(): Int {

        return R.layout.opening_fragment_video_reject_layout
    }


    /**
     * Inflates this screen's own content binding into mBinding, kept separate from the base
     * fragment's binding.
     */
    override fun getViewBinding(): ViewBinding {

        mBinding = OpeningFragmentVideoRejectLayoutBinding.inflate(layoutInflater, null, false)


        return mBinding
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setHeaderTitle("视频见证")

        // This default text remains only when the state is 2 and entranceBean is null; every other
        // path below overwrites it.
        mBinding.openAnomalyLayout.openAnomalyTv.text = "视频见证未通过，请重新见证"


        setNeedShowBottomLayout(false)
        binding.bottomLayout.visibility = View.GONE
        // The single-person video section is hidden when isPRC is true.
        mBinding.openingAloneVideoCl.visibility = if (isPRC) View.GONE else View.VISIBLE

        mBinding.openingGoToCertificationAloneTv.setOnClickListener(this)
        mBinding.openingGoToCertificationDoubleTv.setOnClickListener(this)

        // Outside state 2 a fixed message is shown. In state 2, the first-rejection reason is used
        // when isFirstReject is set; otherwise needVideoReason is used, falling back to the fixed
        // text when it is empty.
        if (getCurState() != 2) {
            mBinding.openAnomalyLayout.openAnomalyTv.text = "视频见证未通过，请重新见证。"
        } else {
            entranceBean?.let {
                if (it.isFirstReject) {
                    mBinding.openAnomalyLayout.openAnomalyTv.text =
                        "${it.needFirstReason}，请重新见证。"
                } else {
                    mBinding.openAnomalyLayout.openAnomalyTv.text = if (!TextUtils.isEmpty(it.needVideoReason)) {
                        "${it.needVideoReason}，请重新见证。"
                    } else {
                        "视频见证未通过，请重新见证"
                    }
                }
            }
        }

    }

    override fun initObserve() {
        super.initObserve()
        // A null result is treated like an illegal time: a dialog is shown, and only its callback
        // continues to the double video.
        mViewModel.doubleVideoTradeTime.observe(this) {
            if (it != null && it.isDoubleVideoTimeLegal) {
                jumpToDoubleVideo()
            } else {
                OpeningDialogUtils.showDoubleVideoTimeIllegalDialog(requireContext()) {
                    jumpToDoubleVideo()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {

            R.id.opening_go_to_certification_alone_tv -> {
                // Taps within 1000ms of the previous accepted one are ignored. The request only
                // proceeds when the host is OpeningMainActivity, and it passes "1".
                if (FilterClickHelper.isCanClick(v, 1000L)) {
                    val activity = getActivity()
                    if (activity is OpeningMainActivity) {
                        activity.startWitnessPrepare(requireContext(), "1")
                    }
                }
            }
            R.id.opening_go_to_certification_double_tv -> {
                if (FilterClickHelper.isCanClick(v, 1000L)) {
                   mViewModel.getDoubleVideoTradeTime()
                }
            }
        }

    }


    /**
     * Shared by both the legal-time branch and the dialog callback. It passes "0" and does nothing
     * when the host is not OpeningMainActivity.
     */
    private fun jumpToDoubleVideo() {
        val activity = getActivity()
        if (activity is OpeningMainActivity) {
            activity.startWitnessPrepare(requireContext(), "0")
        }
    }

}
