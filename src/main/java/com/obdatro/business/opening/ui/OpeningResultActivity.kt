/*
 * Shows the outcome of a submitted account opening in one of three states: rejected, waiting for a
 * video witness, or waiting for review. open packs the state into extras, initData reads them into
 * fields, and showState sets the title, buttons and visible panel from them. Only the rejected
 * state requests the opening progress, and initObserve fills the reject reason list from that
 * answer. The second button returns to OpeningMainActivity with the reject flag and witness way,
 * then closes this screen.
 */
package com.obdatro.business.opening.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.OpeningResultRejectInfoAdapter
import com.obdatro.business.opening.databinding.OpeningActivityResultLayoutBinding
import com.obdatro.business.opening.utils.OpeningDataStore
import com.obdatro.business.opening.viewmodel.OpeningViewModel
import com.obdatro.imaster.utils.ScreenUtils

/**
 * Last screen of the account opening: the application is under review, a video witness is still
 * due, or it was rejected (then the reasons are listed and the user can go back and correct them).
 */
class OpeningResultActivity :
    BaseMvvmActivity<OpeningViewModel, OpeningActivityResultLayoutBinding>(), View.OnClickListener {

    companion object {
        private const val KEY_NEED_WITNESS = "needWitness"
        private const val KEY_WITNESS_WAY = "witnessWay"
        private const val KEY_REJECT = "reject"

        /**
         * @param needWitness true while the video witness is still to be done
         * @param witnessWay the witness way chosen for this account ("0", "1" or "2"), "" if none
         * @param reject true when the application came back rejected
         */
        @JvmStatic
        @JvmOverloads
        fun open(context: Context, needWitness: Boolean, witnessWay: String = "", reject: Boolean = false) {
            Intent(context, OpeningResultActivity::class.java).apply {
                putExtra(KEY_NEED_WITNESS, needWitness)
                putExtra(KEY_WITNESS_WAY, witnessWay)
                putExtra(KEY_REJECT, reject)
                // Starting an activity from a non-Activity context, such as the application
                // context, needs FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
                if (context !is android.app.Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(this)
            }
        }
    }

    private var needWitness = false
    private var witnessWay = ""
    private var reject = false

    /**
     * Created on first access without locking, which relies on it being used from the main thread,
     * as in initView and the LiveData observer.
     */
    private val rejectAdapter by lazy(LazyThreadSafetyMode.NONE) { OpeningResultRejectInfoAdapter(this) }

    override fun getLayoutId(): Int = R.layout.opening_activity_result_layout

    override fun initView() {
        with(binding.toolBarLayout.uikitTopBarTitleTv) {
            text = "开户结果"
            textSize = 18f
            setTextColor(resources.getColor(R.color.color_333333))
            typeface = Typeface.DEFAULT_BOLD
        }
        with(binding.toolBarLayout.uikitTopBarLeftIv) {
            setImageResource(R.drawable.uikit_nav_back)
            val padding = ScreenUtils.dpToPx(context, 12f).toInt()
            setPadding(padding, padding, padding, padding)
            // The qualified this is needed because inside with a bare this would be the ImageView,
            // not the activity that handles clicks in onClick.
            setOnClickListener(this@OpeningResultActivity)
        }
        binding.resultFailRv.layoutManager = LinearLayoutManager(this)
        binding.resultFailRv.adapter = rejectAdapter
        binding.resultBtn1.setOnClickListener(this)
        binding.resultBtn2.setOnClickListener(this)
    }

    override fun initData() {
        // A null intent or a missing extra falls back to false or "", the same values the fields
        // start with.
        needWitness = intent?.getBooleanExtra(KEY_NEED_WITNESS, false) ?: false
        witnessWay = intent?.getStringExtra(KEY_WITNESS_WAY).orEmpty()
        reject = intent?.getBooleanExtra(KEY_REJECT, false) ?: false
        // showState branches on the three fields, so it must run after they are read.
        showState()
    }

    override fun initObserve() {
        mViewModel.accountOpenProgress.observe(this) { progress ->
            val reasons = progress?.rejectInfoList
            // A null or empty list leaves the adapter's previous rows in place rather than
            // clearing them.
            if (!reasons.isNullOrEmpty()) {
                rejectAdapter.setDataList(reasons)
            }
        }
    }

    private fun showState() {
        binding.resultFail.visibility = if (reject) View.VISIBLE else View.GONE
        binding.resultAuditCl.visibility = if (reject) View.GONE else View.VISIBLE
        // reject is checked first and wins: reject = true with needWitness = true still shows the
        // rejected screen and never the witness buttons.
        when {
            reject -> {
                binding.titleTv.text = "开户申请未通过"
                binding.resultBtn1.text = "返回"
                binding.resultBtn2.text = "修改资料"
                binding.resultBtn2.visibility = View.VISIBLE
                // The progress request is made only in this branch; its answer reaches the list
                // through the observer in initObserve.
                mViewModel.getAccountOpenProgress(OpeningDataStore.mobilePhone)
            }
            needWitness -> {
                binding.titleTv.text = "资料已提交，请完成视频见证"
                binding.resultBtn1.text = "稍后再说"
                binding.resultBtn2.text = "去见证"
                binding.resultBtn2.visibility = View.VISIBLE
            }
            else -> {
                binding.titleTv.text = "开户申请已提交，等待审核"
                binding.resultBtn1.text = "完成"
                binding.resultBtn2.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.uikit_top_bar_left_iv, R.id.result_btn_1 -> finish()
            R.id.result_btn_2 -> {
                // Back into the opening flow: it resumes at the rejected pages or the witness step.
                val param = Intent()
                param.putExtra("rejectFromResult", reject)
                param.putExtra("witnessWay", witnessWay)
                OpeningMainActivity.open(this, param)
                // Finishing keeps this screen off the back stack, so Back from the opening flow
                // does not return to an outdated result.
                finish()
            }
        }
    }
}
