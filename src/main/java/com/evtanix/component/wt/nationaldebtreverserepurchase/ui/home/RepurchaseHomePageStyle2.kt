/*
 * Shows the reverse-repurchase home page, with the available capital and two bond tables, one for
 * Shanghai and one for Shenzhen, each of which can be expanded or collapsed. Raw market lists from
 * hqListDataViewModel are handed back to the view model through
 * updateShBondInfoData/updateSzBondInfoData. The view model then publishes
 * shanghaiBondList/shenzhenBondList, and the observers here trim each list by its expansion flag
 * before giving it to that market's adapter. Tapping a "more" label flips the flag, resizes the
 * table and asks for the list again, so the trimming runs again. A connection listener is
 * registered in initViews and removed in onRemove.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseHomeStyle2Binding
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableItemBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableAdapter
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

/**
 * 国债逆回购主页样式2
 */
@HXPageEntryPoint
open class RepurchaseHomePageStyle2 : Hilt_RepurchaseHomePageStyle2() {

    /**
     * These counts multiply the hxui_dp_50 item height in updateMoreButton, so a collapsed table
     * is 6 item heights tall and an expanded one is 10.
     */
    companion object {
        // 默认列表行数
        const val COLLAPSED_ROW_COUNT = 6
        // 展开列表行数
        const val EXPANDED_ROW_COUNT = 10
    }

    private val viewBindingLazy: ViewBindingLazy<PageWtNdrrRepurchaseHomeStyle2Binding> =
        ViewBindingLazy(PageWtNdrrRepurchaseHomeStyle2Binding::class, this, null)

    override val viewBinding: PageWtNdrrRepurchaseHomeStyle2Binding
        get() = viewBindingLazy.value

    private val viewModelLazy = viewModels<BaseRepurchaseHomeViewModel>()

    override val viewModel: BaseRepurchaseHomeViewModel
        get() = viewModelLazy.value

    /**
     * These flags are read by the list observers and flipped by tvMoreSh/tvMoreSz. Both start
     * false, so the first render of each table is trimmed.
     */
    private var isShanghaiExpanded: Boolean = false
    private var isShenzhenExpanded: Boolean = false
    /**
     * Set in initViews before applyTextSizes runs. Header titles and bound cells at column index 2
     * read it, and it stays 0 until then.
     */
    private var tableRightMarginPx: Int = 0
    /**
     * Declared as inner-class instances so that bindItem can reach the page's context and
     * tableRightMarginPx.
     */
    private val shanghaiAdapter: BondListAdapter =
        BondListAdapter()
    private val shenzhenAdapter: BondListAdapter =
        BondListAdapter()

    /**
     * Lazy, so the same instance is both added in initViews and removed in onRemove.
     */
    private val connectionStatusListener: ConnectionStatusListener by lazy {
        ConnectionStatusListener()
    }

    /**
     * initViews requests the bond lists before initViewModel attaches the observers. LiveData
     * still hands the latest value to an observer when it becomes active.
     */
    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        initViews()
        initViewModel()
    }

    /**
     * Every return to the foreground refetches the capital and both lists. Capital is requested
     * only here, not in onCreate.
     */
    override fun onForeground() {
        super.onForeground()
        refreshOnForeground()
    }

    /**
     * Unregisters the listener and destroys the market-data view model before the base class tears
     * the page down.
     */
    override fun onRemove() {
        ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(connectionStatusListener)
        viewModel.hqListDataViewModel.destroy()
        super.onRemove()
    }

    private fun initViewModel() {
        // A numeric string such as "12345.6" is shown as "12,345.60元"; any value that
        // RegexUtils.isNumber rejects is shown as "--".
        viewModel.availableCapital.observe(this, Observer { capital ->
            val formatter = DecimalFormat("###,##0.00")
            viewBinding.tvAvailableCapital.text = when {
                !RegexUtils.isNumber(capital) -> "--"
                else -> capital!!.toDouble().let { "${formatter.format(it)}元" }
            }
        })

        // A null emission is ignored. When collapsed, only indices 0 to 4 are kept, so an 8-item
        // list shows 5 rows; when expanded, every item is kept.
        viewModel.shanghaiBondList.observe(this, Observer { list ->
            list ?: return@Observer
            val newList = mutableListOf<BondInfoBean>()
            when (isShanghaiExpanded) {
                false -> list.forEachIndexed { index, listItem ->
                    if (index < 5) {
                        newList.add(listItem)
                    }
                }

                true -> newList.addAll(list)
            }
            shanghaiAdapter.replaceItems(newList)
        })

        // Same trimming as the Shanghai observer, but driven by isShenzhenExpanded.
        viewModel.shenzhenBondList.observe(this, Observer { list ->
            list ?: return@Observer
            val newList = mutableListOf<BondInfoBean>()
            when (isShenzhenExpanded) {
                false -> list.forEachIndexed { index, listItem ->
                    if (index < 5) {
                        newList.add(listItem)
                    }
                }

                true -> newList.addAll(list)
            }
            shenzhenAdapter.replaceItems(newList)
        })
    }

    private fun initViews() {
        ConnectionHelper.getHqConnectionManager().addConnectionStatusListener(connectionStatusListener)

        // Converted to whole pixels once and reused as the right margin of the third column in the
        // headers and in every row.
        tableRightMarginPx =
            context.resources.getDimension(R.dimen.hxui_dp_15).toInt()

        viewBinding.apply {
            viewModel.getShanghaiBondList()
            viewModel.getShenzhenBondList()

            // 设置点击监听器
            shanghaiAdapter.setItemClickListener(::onBondItemClick)
            shenzhenAdapter.setItemClickListener(::onBondItemClick)

            // 设置不同尺寸
            val tvWeight =
                context.resources.getDimension(R.dimen.hxui_dp_14)
            val tvOtherWeight =
                context.resources.getDimension(R.dimen.hxui_dp_12)
            // The first three header titles get the hxui_dp_14 size and the fourth gets
            // hxui_dp_12. The values are pixels from getDimension, hence COMPLEX_UNIT_PX.
            applyTextSizes(
                bondListShanghai,
                arrayOf(R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4),
                arrayOf(tvWeight, tvWeight, tvWeight, tvOtherWeight)
            )
            applyTextSizes(
                bondListShenzhen,
                arrayOf(R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4),
                arrayOf(tvWeight, tvWeight, tvWeight, tvOtherWeight)
            )
            bondListShanghai.isVisible = true
            bondListShenzhen.isVisible = true
            bondListShanghai.setAdapter(shanghaiAdapter)
            bondListShenzhen.setAdapter(shenzhenAdapter)

            // 设置展开/收起按钮监听器
            tvMoreSh.setOnClickListener { view ->
                isShanghaiExpanded = !isShanghaiExpanded
                updateMoreButton(view as TextView, bondListShanghai, isShanghaiExpanded)
                viewModel.getShanghaiBondList()
            }
            tvMoreSz.setOnClickListener { view ->
                isShenzhenExpanded = !isShenzhenExpanded
                updateMoreButton(view as TextView, bondListShenzhen, isShenzhenExpanded)
                viewModel.getShenzhenBondList()
            }

            // The observer passes each raw Shanghai market list to the view model, which rebuilds
            // shanghaiBondList from it. The list is asserted non-null.
            viewModel.hqListDataViewModel.shanghaiBondList
                .observe(this@RepurchaseHomePageStyle2) { list ->
                    viewModel.updateShBondInfoData(list!!)
                }

            viewModel.hqListDataViewModel.shenzhenBondList
                .observe(this@RepurchaseHomePageStyle2) { list ->
                    viewModel.updateSzBondInfoData(list!!)
                }
        }
    }

    private fun refreshOnForeground() {
        viewModel.getAvailableCapital()
        viewModel.getShanghaiBondList()
        viewModel.getShenzhenBondList()
    }

    /**
     * 设置导航栏
     */
    private fun initTitleBar() {
        val buttonSize =
            context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
        val params = LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
            rightMargin =
                context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10)
        }
        TitleBarUtils.createImageButton(
            context,
            R.drawable.hx_wt_ndrr_question_mark
        ).apply {
            layoutParams = params
            setDebouncedClickListener {
                // Opens the page with id 4641 through the base class navigate.
                navigate(
                    HXIntent(
                        4641
                    )
                )
            }
        }.also(titleBar::addRightView)
    }

    /**
     * Sets the label to "less" when expanded and "more" when collapsed. Height is the hxui_dp_50
     * pixel size times the row count; for example, a 100 px item gives 600 px collapsed and 1000
     * px expanded.
     */
    private fun updateMoreButton(tvMore: TextView, view: View, isShowMore: Boolean) {
        tvMore.text = if (isShowMore) {
            context.resources.getString(R.string.hx_wt_ndrr_list_less)
        } else {
            context.resources.getString(R.string.hx_wt_ndrr_list_more)
        }

        view.updateLayoutParams {
            val itemHeight =
                context.resources.getDimension(R.dimen.hxui_dp_50).toInt()
            height = itemHeight * when (isShowMore) {
                false -> COLLAPSED_ROW_COUNT
                true -> EXPANDED_ROW_COUNT
            }
        }
    }

    /**
     * Builds an EQBasicStockInfo with an empty first argument, the bond's code and its market
     * name, attaches it as the intent parameter, and navigates to page 4627.
     */
    private fun onBondItemClick(bondInfo: BondInfoBean) {
        val intent = HXIntent(4627)
        EQParam().apply {
            value = EQBasicStockInfo("", bondInfo.securityCode, bondInfo.marketName)
        }.also(intent::setParam)
        navigate(intent)
    }

    /**
     * Does nothing when the two arrays differ in length. Missing ids are skipped for sizing, but
     * index 2 is force-unwrapped, so the third id must exist under parent.
     */
    private fun applyTextSizes(parent: View, arrayId: Array<Int>, arraySize: Array<Float>) {
        if (arrayId.size != arraySize.size) return
        arrayId.forEachIndexed { index, resId ->
            val tv: TextView? = parent.findViewById(resId)
            tv?.setTextSize(TypedValue.COMPLEX_UNIT_PX, arraySize[index])
            if (index == 2) {
                tv!!.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    rightMargin = tableRightMarginPx
                }
            }
        }
    }

    /**
     * 债券列表适配器
     */
    inner class BondListAdapter : BasicTableAdapter<BondInfoBean>() {

        /**
         * Called per row. Column 1 stacks the variety name over the code, the code being forced to
         * hxui_dp_12 text, a hxui_dp_16 minimum height, the text3 color and visible.
         */
        override fun bindItem(binding: ViewWtNdrrBasicTableItemBinding, item: BondInfoBean) {
            binding.tvTop1.text = item.varietyName
            binding.tvBottom1.apply {
                text = item.securityCode
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@RepurchaseHomePageStyle2.context.resources.getDimension(R.dimen.hxui_dp_12)
                )
                minHeight =
                    this@RepurchaseHomePageStyle2.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_16)
                setTextColorResource(R.color.hxui_common_color_text3)
                isVisible = true
            }

            binding.tvTop2.text =
                binding.root.context.getString(R.string.hx_wt_ndrr_percent_format, item.rate)

            binding.tvTop3.apply {
                this.text = item.profitWeekly
                setTextColorResource(R.color.hxui_common_color_red)
                // The margin is applied only when the cell sits in an HXUIConstraintLayout, which
                // matches the third-column margin set on the header titles.
                if (parent is HXUIConstraintLayout) {
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        rightMargin = tableRightMarginPx
                    }
                }
            }

            binding.tvTop4.text =
                binding.root.context.getString(R.string.hx_wt_ndrr_lend_days_format, item.termDays)

            binding.tvBottom4.apply {
                // Reformats the maturity date from yyyyMMdd to yyyy-MM-dd.
                this.text =
                    DateUtil.convertDatePattern(item.maturityDate, "yyyyMMdd", "yyyy-MM-dd")
                isVisible = true
            }
        }
    }

    private inner class ConnectionStatusListener : IConnectionStatusListener {
        /**
         * Only status 4 reacts: a reconnect is posted on GlobalHandler 3000 ms later. Every such
         * callback posts another one, and all other statuses are ignored.
         */
        override fun onStatusChange(connectionType: Int, status: Int) {
            if (status == 4) {
                GlobalHandler.postDelayed(::reconnect, 3 * 1000L)
            }
        }

        private fun reconnect() {
            ConnectionHelper.getHqConnectionManager().connect()
        }
    }
}
