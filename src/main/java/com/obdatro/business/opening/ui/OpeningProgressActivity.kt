/*
 * Shows a screen telling a returning user how far their previous account opening got and lets them
 * either continue it or start over. Extras written by openProgressActivity are read back in
 * initData, which also registers observers on the two view-model results before any button can
 * trigger a request. Each button click calls one view-model request. When its result arrives, the
 * matching observer broadcasts an action string and closes the screen, so the reaction to the
 * user's choice happens in whoever receives the broadcast.
 */
package com.obdatro.business.opening.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.business.opening.R
import com.obdatro.business.opening.databinding.OpeningActivityProgressLayoutBinding
import com.obdatro.business.opening.viewmodel.OpeningInformationViewModel
import com.obdatro.business.opening.widget.OpeningCallPhoneDialog
import com.obdatro.imaster.utils.ScreenUtils
import me.yokeyword.fragmentation.utils.StatusBarUtil

class OpeningProgressActivity :
    BaseMvvmActivity<OpeningInformationViewModel, OpeningActivityProgressLayoutBinding>(),
    View.OnClickListener {

    /**
     * Holds the account identifier sent with the start-over request; the continue request uses
     * accountIdOld instead.
     */
    private var accountId: String = ""
    private var accountIdOld: String = ""
    /**
     * oldMobileno goes to both requests, while newMobileno goes only to the continue request.
     */
    private var oldMobileno: String = ""
    private var newMobileno: String = ""
    private var lastStep: String = ""
    private var idno: String = ""
    private var cusName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.opening_activity_progress_layout
    }

    /**
     * Sets up a transparent, light-mode status bar and a bold 18sp title, and routes both toolbar
     * icons and both action buttons to onClick.
     */
    override fun initView() {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightMode(this)
        binding.toolBarLayout.uikitTopBarTitleTv.apply {
            textSize = 18f
            setTextColor(resources.getColor(R.color.color_333333))
            typeface = Typeface.DEFAULT_BOLD
            text = "股票开户"
        }
        binding.toolBarLayout.uikitTopBarLeftIv.apply {
            setImageResource(R.drawable.uikit_nav_back)
            // The 12dp padding is converted to pixels once and applied to all four sides,
            // enlarging the touch area around the back icon.
            ScreenUtils.dpToPx(this@OpeningProgressActivity, 12f).toInt().let {
                setPadding(it, it, it, it)
            }
            setOnClickListener(this@OpeningProgressActivity)
        }
        binding.toolBarLayout.uikitTopBarRightIv.apply {
            setImageResource(R.drawable.opening_result_call_phone)
            ScreenUtils.dpToPx(this@OpeningProgressActivity, 10f).toInt().let {
                setPadding(it, it, it, it)
            }
            setOnClickListener(this@OpeningProgressActivity)
        }


        binding.openingProgressContinueTv.setOnClickListener(this)
        binding.openingProgressAgainTv.setOnClickListener(this)
    }

    override fun initData() {
        // Every extra falls back to an empty string when it or the intent is missing, so later
        // formatting never sees null.
        accountId = intent?.getStringExtra("accountId") ?: ""
        oldMobileno = intent?.getStringExtra("oldMobileno") ?: ""
        newMobileno = intent?.getStringExtra("newMobileno") ?: ""
        lastStep = intent?.getStringExtra("lastStep") ?: ""
        idno = intent?.getStringExtra("idno") ?: ""
        accountIdOld = intent?.getStringExtra("accountIdOld") ?: ""
        cusName = intent?.getStringExtra("cusName") ?: ""
        // Any emitted value counts as success here: the payload is ignored, the continue action is
        // broadcast and the activity finishes.
        mViewModel.flowSynchronizeInfo.observe(this) {
            sendBroadcast(Intent().apply {
                action = "OPENING_PROGRESS_SELECT_CONTINUE"
            })
            finish()
        }
        mViewModel.flowDisuseInfo.observe(this) {
            sendBroadcast(Intent().apply {
                action = "OPENING_PROGRESS_SELECT_AGAIN"
            })
            finish()
        }

        // With an empty cusName the greeting still renders, just without a name.
        binding.openingProgressTv.text = "%s,您好".format(cusName)
        binding.openingProgressIntroductionTv.text =
            "您上次开户进行到了「%s」，是否继续？".format(lastStep).let {
                // 高亮「」中的步骤名
                SpannableStringBuilder(it).apply {
                    // The span runs from the opening bracket through the closing bracket, because
                    // the end index is exclusive and gets +1. For example, with lastStep "ABC" the
                    // span starts at the 「 and ends right after the 」, so both brackets and ABC
                    // are colored.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@OpeningProgressActivity, R.color.color_666f83)),
                        it.indexOf("「"),
                        it.indexOf("」") + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

    }

    /**
     * Views are matched by resource id, which covers the two toolbar icons and the two buttons
     * registered in initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.uikit_top_bar_left_iv -> {
                finish()
            }
            R.id.uikit_top_bar_right_iv -> {
                // A new call dialog is created and shown on every tap of the right toolbar icon.
                val callPhoneDialog =
                    OpeningCallPhoneDialog(this)
                callPhoneDialog.show()
            }
            R.id.opening_progress_continue_tv -> {
                //选择继续
                mViewModel.flowSynchronizeInfo(accountIdOld, oldMobileno, newMobileno, idno)
            }
            R.id.opening_progress_again_tv -> {
                //重新开户
                mViewModel.flowDisuseInfo(accountId, oldMobileno, idno)
            }
        }

    }

    /**
     * The extra keys written here must match the ones read in initData. The oldMobilepno parameter
     * is stored under the key oldMobileno. A null context makes the call do nothing.
     */
    companion object {
        /**
         * opening:开户进行至 lastStep ，是否继续 ？
         * 用户选择 continue or again
         * idno：证件号
         * accountId：接口使用
         * cusname：用户姓名
         */
        fun openProgressActivity(
            context: Context?,
            accountId: String,
            accountIdOld: String,
            oldMobilepno: String,
            newMobileno: String,
            idno: String,
            cusName: String,
            lastStep: String
        ) {
            context?.let {
                Intent(it, OpeningProgressActivity::class.java).apply {
                    putExtra("accountId", accountId)
                    putExtra("accountIdOld", accountIdOld)
                    putExtra("oldMobileno", oldMobilepno)
                    putExtra("newMobileno", newMobileno)
                    putExtra("lastStep", lastStep)
                    putExtra("cusName", cusName)
                    putExtra("idno", idno)
                }.also { i ->
                    it.startActivity(i)
                }
            }
        }
    }
}
