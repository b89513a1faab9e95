/*
 * Shows the repurchase home page: a title bar with a help button, the available capital, and a
 * Shanghai or Shenzhen bond table picked with a radio group. The view model owns all data; the
 * page observes its LiveData and sends the bond lists to two adapters, one for each market.
 * Quote-list updates from hqListDataViewModel are passed back to the view model through
 * updateShBondInfoData and updateSzBondInfoData. Taps on a bond row open a detail page for that
 * bond's code and market.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseHomeBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableItemBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableAdapter
import com.evtanix.lib.uiframework.event.HXIntent

@HXPageEntryPoint
class RepurchaseHomePage : Hilt_RepurchaseHomePage() {

    /**
     * The binding is created lazily from the generated binding class on first access.
     */
    override val viewBinding: PageWtNdrrRepurchaseHomeBinding by ViewBindingLazy(
        PageWtNdrrRepurchaseHomeBinding::class, this, null
    )

    override val viewModel: BaseRepurchaseHomeViewModel by viewModels()

    /**
     * Each market has its own adapter and list view, so switching markets only toggles visibility
     * and does not rebind the other table.
     */
    private val shanghaiAdapter = BondListAdapter()
    private val shenzhenAdapter = BondListAdapter()

    /**
     * initViews runs before initViewModel, so the adapters are attached before the observers can
     * push items to them.
     */
    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        initViews()
        initViewModel()
    }

    /**
     * Each return to the foreground reloads the capital and the Shanghai list, whichever market is
     * checked.
     */
    override fun onForeground() {
        super.onForeground()
        viewModel.getAvailableCapital()
        viewModel.getShanghaiBondList()
    }

    private fun initTitleBar() {
        val rightPadding =
            context.resources.getDimensionPixelSize(com.evtanix.plat.android.R.dimen.hxui_dp_24)
        // The help button is a square icon of 24dp with a 10dp right margin.
        val rule = LinearLayout.LayoutParams(rightPadding, rightPadding)
        rule.rightMargin =
            context.resources.getDimensionPixelSize(com.evtanix.plat.android.R.dimen.hxui_dp_10)
        titleBar.addRightView(
            TitleBarUtils.createImageButton(
                context, com.evtanix.plat.android.R.drawable.hx_wt_ndrr_question_mark
            ).apply {
                layoutParams = rule
                setDebouncedClickListener {
                    val intent = HXIntent(4641)
                    navigate(intent)
                }
            }
        )
    }

    private fun initViews() = with(viewBinding) {
        // A checked id other than the two market buttons leaves both lists and the data as they
        // are.
        rgMarketSwitch.setOnCheckedChangeListener { _, checkId ->
            if (checkId == com.evtanix.plat.android.R.id.rb_shanghai) {
                bondListShanghai.visibility = View.VISIBLE
                bondListShenzhen.visibility = View.GONE
                viewModel.getShanghaiBondList()
            } else if (checkId == com.evtanix.plat.android.R.id.rb_shenzhen) {
                bondListShanghai.visibility = View.GONE
                bondListShenzhen.visibility = View.VISIBLE
                viewModel.getShenzhenBondList()
            }
        }
        shanghaiAdapter.setItemClickListener(::onBondItemClick)
        shenzhenAdapter.setItemClickListener(::onBondItemClick)
        bondListShanghai.setAdapter(shanghaiAdapter)
        bondListShenzhen.setAdapter(shenzhenAdapter)
    }

    private fun initViewModel() = with(viewModel) {
        availableCapital.observe(this@RepurchaseHomePage) {
            // A null or empty capital string is shown as "--".
            viewBinding.tvAvailableCapital.text = if (it.isNullOrEmpty()) "--" else it
        }

        // The non-null assertion means a null value from either quote list throws instead of being
        // skipped.
        hqListDataViewModel.shanghaiBondList.observe(this@RepurchaseHomePage) {
            updateShBondInfoData(it!!)
        }

        hqListDataViewModel.shenzhenBondList.observe(this@RepurchaseHomePage) {
            updateSzBondInfoData(it!!)
        }

        // A null list is ignored, so the table keeps its previous rows.
        shanghaiBondList.observe(this@RepurchaseHomePage) {
            it?.let { shanghaiAdapter.replaceItems(it) }
        }

        shenzhenBondList.observe(this@RepurchaseHomePage) {
            it?.let { shenzhenAdapter.replaceItems(it) }
        }
    }

    // 债券点击事件
    private fun onBondItemClick(bondInfoBean: BondInfoBean) {
        // The stock info passes an empty string as its first argument, followed by the bond's
        // security code and market name.
        val intent = HXIntent(4627)
        intent.setParam(
            EQParam().apply {
                value = EQBasicStockInfo(
                    "",
                    bondInfoBean.securityCode,
                    bondInfoBean.marketName
                )
            }
        )
        navigate(intent)
    }

    /**
     * This is an inner class so that bindItem can read the page's context for resources.
     */
    inner class BondListAdapter : BasicTableAdapter<BondInfoBean>() {
        override fun bindItem(binding: ViewWtNdrrBasicTableItemBinding, item: BondInfoBean) {
            binding.run {
                tvTop1.text = item.varietyName
                tvBottom1.text = item.securityCode
                // The bottom cell's size, minimum height, color and visibility are set again on
                // every bind, not only on the text.
                tvBottom1.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(com.evtanix.plat.android.R.dimen.hxui_dp_12)
                )
                tvBottom1.minHeight = context.resources.getDimensionPixelSize(com.evtanix.plat.android.R.dimen.hxui_dp_16)
                tvBottom1.setTextColorResource(com.evtanix.plat.android.R.color.hxui_common_color_text3)
                tvBottom1.visibility = View.VISIBLE
                // The rate is inserted into a percent format string, and termDays into a lend-days
                // format string.
                tvTop2.text = root.context
                    .getString(com.evtanix.plat.android.R.string.hx_wt_ndrr_percent_format, item.rate)
                tvTop3.text = item.profitWeekly
                tvTop3.setTextColorResource(com.evtanix.plat.android.R.color.hxui_common_color_red)
                tvTop4.text = root.context
                    .getString(com.evtanix.plat.android.R.string.hx_wt_ndrr_lend_days_format, item.termDays)
            }
        }
    }
}
