/*
 * Shows a bank list for the user to pick from. open() starts the screen with an account id extra,
 * initData reads it back and asks the view model for that account's banks, and initObserve hands
 * each non-empty result to the adapter. Tapping a row reports the selection, posts the bank's
 * name, zzispwd and code on the default EventBus, and closes the screen.
 */
package com.obdatro.business.opening.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdatro.basics.mvvm.ui.BaseMvvmActivity
import com.obdatro.business.opening.R
import com.obdatro.business.opening.adapter.OpeningBankListAdapter
import com.obdatro.business.opening.bean.BankListBean
import com.obdatro.business.opening.bean.OpeningBankEvent
import com.obdatro.business.opening.databinding.OpeningActivityBankListBinding
import com.obdatro.business.opening.utils.DataReporterUtils
import com.obdatro.business.opening.viewmodel.OpeningAccountViewModel
import com.obdatro.imaster.utils.ScreenUtils
import de.greenrobot.event.EventBus

/**
 * Intent extra key that open() writes and initData reads, so both sides must use this same
 * constant.
 */
private const val ACCOUNT_ID_KEY = "accountId"

class OpeningBankListActivity :
    BaseMvvmActivity<OpeningAccountViewModel, OpeningActivityBankListBinding>() {

    companion object {
        @JvmStatic
        fun open(context: Context, accountId: String = "") {
            Intent(context, OpeningBankListActivity::class.java).apply {
                putExtra(ACCOUNT_ID_KEY, accountId)
                context.startActivity(this)
            }
        }
    }

    /**
     * Built once on first access; NONE skips locking, since it is only used from activity
     * callbacks.
     */
    private val mBankListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        OpeningBankListAdapter(this)
    }

    override fun getLayoutId(): Int = R.layout.opening_activity_bank_list

    override fun initView() {
        with(binding.toolBarLayout.uikitTopBarTitleTv) {
            text = getString(R.string.opening_bank_bank_select)
            textSize = 18f
            setTextColor(resources.getColor(R.color.color_333333))
            typeface = Typeface.DEFAULT_BOLD
        }

        with(binding.toolBarLayout.uikitTopBarLeftIv) {
            setImageResource(R.drawable.uikit_nav_back)
            // 12dp is turned into pixels (36px at density 3) and added on all sides to enlarge the
            // back icon's touch area.
            val padding = ScreenUtils.dpToPx(context, 12f).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                onBackPressed()
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@OpeningBankListActivity)
            adapter = this@OpeningBankListActivity.mBankListAdapter
        }

        mBankListAdapter.setOnItemClickListener(object : OpeningBankListAdapter.OnItemClickListener{
            override fun onItemClick(bean: BankListBean) {
                DataReporterUtils.reporterBindBankSelect()
                // The event is posted before finish() so the choice is delivered while this screen
                // still exists.
                EventBus.getDefault().post(OpeningBankEvent(bean.bankname, bean.zzispwd, bean.bankcode))
                finish()
            }
        })
    }

    override fun initData() {
        val accountId = intent.getStringExtra(ACCOUNT_ID_KEY).orEmpty()
        mViewModel.getBankList(accountId)
    }

    override fun initObserve() {
        mViewModel.bankList.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                mBankListAdapter.setBankList(list)
            }
        }
    }

}
