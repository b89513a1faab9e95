/*
 * Builds an elder-style reverse repurchase home page that shows the available capital and two bond
 * tables, one for Shanghai and one for Shenzhen, where tapping a row opens a detail page. onCreate
 * runs initTitleBar, then initViews, then initViewModel. initViews registers the connection
 * listener, requests both lists, and wires the adapters and expand buttons. initViewModel then
 * observes the lists and pushes them into the adapters, trimmed or full. The showMore flags are
 * shared between the expand buttons and the list observers. Data is reloaded on every foreground
 * and whenever the connection listener reports status 4.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.BondInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.PageWtNdrrRepurchaseHomeStyle2ElderBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.databinding.ViewWtNdrrBasicTableItemBinding
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.BasicTableAdapter
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R

/**
 * topic页面：逆回购首页
 */
@HXPageEntryPoint
class RepurchaseHomePageElderStyle2 : Hilt_RepurchaseHomePageElderStyle2() {

    /**
     * The row counts only set the table height in updateMoreButton. How many bonds are shown is
     * decided separately by the observers in initViewModel, which keep at most 5 while collapsed.
     */
    companion object {
        /** 展开列表时表格的行数 */
        const val EXPANDED_ROW_COUNT = 10

        /** 收起列表时表格的行数 */
        const val COLLAPSED_ROW_COUNT = 6
    }

    /** 页面布局 */
    override val viewBinding: PageWtNdrrRepurchaseHomeStyle2ElderBinding by ViewBindingLazy(
        PageWtNdrrRepurchaseHomeStyle2ElderBinding::class,
        this,
        null,
    )

    /** 页面业务逻辑 */
    override val viewModel: BaseRepurchaseHomeViewModel by viewModels()

    /** 沪市可申购债券表格适配器 */
    private val shanghaiAdapter = BondListAdapter()

    /** 深市可申逆回购债券表格适配器 */
    private val shenzhenAdapter = BondListAdapter()

    /** 是否全部展示沪市债券 */
    private var showMoreShanghai = false

    /** 是否全部展示深市债券 */
    private var showMoreShenzhen = false

    /** 表格第三列的右边距 */
    private var tableRightMargin = 0

    /**
     * 连接状态监听者对象，注册和取消注册时必须使用同一个 listener 对象，
     * 故缓存对象
     */
    private val connectionStatusListener by lazy { ConnectionStatusListener() }

    /**
     * Must run before initViewModel and after tableRightMargin can be read. The list requests made
     * here are answered through observers that initViewModel installs afterwards.
     */
    @Suppress("DuplicatedCode")
    private fun initViews() {
        // 注册监听：监听连接状态变化
        ConnectionHelper.getHqConnectionManager().addConnectionStatusListener(connectionStatusListener)

        // Set before setupTableColumns and before any bindItem call, because both copy this value
        // into the third column's right margin so header and rows line up.
        tableRightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()

        // Both lists are requested here and again by onForeground through refreshData, so the
        // first display may trigger two loads per market.
        viewModel.getShanghaiBondList()
        viewModel.getShenzhenBondList()

        // 初始化逆回购债券表格
        shanghaiAdapter.setItemClickListener { bond ->
            // 跳转到债券详情页面。
            onBondItemClick(bond)
        }
        shenzhenAdapter.setItemClickListener { bond ->
            // 跳转到债券详情页面。
            onBondItemClick(bond)
        }

        // 设置表格标题的字号，第三列标题的右边距与表格内容保持一致

        // 字号信息
        val textSizeTitle1 = context.resources.getDimension(R.dimen.hxui_dp_14)
        val textSizeTitle2 = context.resources.getDimension(R.dimen.hxui_dp_14)
        val textSizeTitle3 = context.resources.getDimension(R.dimen.hxui_dp_14)
        // getDimension returns pixels, which is why setupTableColumns applies these sizes with
        // COMPLEX_UNIT_PX. The fourth title uses the smaller 12dp resource, the first three use
        // 14dp.
        val textSizeTitle4 = context.resources.getDimension(R.dimen.hxui_dp_12)

        // The id and size arrays must have equal length, or setupTableColumns returns without
        // changing anything. Position 2 in the id array is the column that gets the right margin.
        viewBinding.run {
            // 设置表格标题栏中的 title
            this.bondListShanghai.setupTableColumns(
                arrayId = arrayOf(
                    R.id.tv_title1,
                    R.id.tv_title2,
                    R.id.tv_title3,
                    R.id.tv_title4,
                ),
                arraySize = arrayOf(
                    textSizeTitle1,
                    textSizeTitle2,
                    textSizeTitle3,
                    textSizeTitle4,
                ),
            )
            this.bondListShenzhen.setupTableColumns(
                arrayId = arrayOf(
                    R.id.tv_title1,
                    R.id.tv_title2,
                    R.id.tv_title3,
                    R.id.tv_title4,
                ),
                arraySize = arrayOf(
                    textSizeTitle1,
                    textSizeTitle2,
                    textSizeTitle3,
                    textSizeTitle4,
                ),
            )

            // Both tables are forced visible here, whatever their layout default.
            this.bondListShanghai.isVisible = true
            this.bondListShenzhen.isVisible = true

            // 为表格区域设置 adapter
            this.bondListShanghai.setAdapter(shanghaiAdapter)
            this.bondListShenzhen.setAdapter(shenzhenAdapter)

            // 设置查看更多
            this.tvMoreSh.setOnClickListener {
                // 切换按钮状态，由查看更多切换为收起列表
                showMoreShanghai = !showMoreShanghai
                // 刷新按钮文字和列表高度
                (it as TextView).updateMoreButton(
                    this.bondListShanghai,
                    showMoreShanghai,
                )
                // 更新债券列表
                viewModel.getShanghaiBondList()
            }
            // Same toggle, resize and reload sequence as the Shanghai button, but driven by
            // showMoreShenzhen and bondListShenzhen.
            this.tvMoreSz.setOnClickListener {
                // 切换按钮状态，由查看更多切换为收起列表
                showMoreShenzhen = !showMoreShenzhen
                // 刷新按钮文字和列表高度
                (it as TextView).updateMoreButton(
                    this.bondListShenzhen,
                    showMoreShenzhen,
                )
                // 更新债券列表
                viewModel.getShenzhenBondList()
            }
        }

        // Raw market data is handed back to the view model through its update methods. The !!
        // throws if a null value is ever emitted on either of these two streams.
        viewModel.hqListDataViewModel.shanghaiBondList.observe(this) {
            viewModel.updateShBondInfoData(it!!)
        }
        viewModel.hqListDataViewModel.shenzhenBondList.observe(this) {
            viewModel.updateSzBondInfoData(it!!)
        }
    }

    /**
     * The observers here consume the lists requested in initViews and in refreshData and feed the
     * two adapters.
     */
    private fun initViewModel() {
        // 观察数据更新
        viewModel.availableCapital.observe(this) {
            // Non-numeric input, null included as far as isNumeric rejects it, shows "--".
            // Otherwise the value is parsed to Double, formatted with pattern ###,##0.00 and
            // suffixed with 元.
            val decimalFormat = DecimalFormat("###,##0.00")
            viewBinding.tvAvailableCapital.text = if (!RegexUtils.isNumeric(it)) "--" else "${decimalFormat.format(it!!.toDouble())}元"
        }
        // A null list is ignored, so the table keeps whatever rows it last showed.
        viewModel.shanghaiBondList.observe(this) {
            if (it == null) {
                return@observe
            }
            // 收起时只展示最多 5 个债券
            val newList = mutableListOf<BondInfoBean>()
            // Collapsed keeps only indices 0 to 4. For example, 8 bonds show the first 5 collapsed
            // and all 8 expanded. A list of 3 shows all 3 either way.
            if (!showMoreShanghai) {
                it.forEachIndexed { index, bondInfo ->
                    if (index < 5) {
                        newList.add(bondInfo)
                    }

                }
            } else {
                newList.addAll(it)
            }
            // replaceItems receives a fresh list each time, so the adapter never holds the view
            // model's own list instance.
            shanghaiAdapter.replaceItems(newList)
        }
        viewModel.shenzhenBondList.observe(this) {
            if (it == null) {
                return@observe
            }
            // 收起时只展示最多 5 个债券
            val newList = mutableListOf<BondInfoBean>()
            // Same rule as Shanghai: at most 5 items while showMoreShenzhen is false, otherwise
            // the full list.
            if (!showMoreShenzhen) {
                it.forEachIndexed { index, bondInfo ->
                    if (index < 5) {
                        newList.add(bondInfo)
                    }

                }
            } else {
                newList.addAll(it)
            }
            // 更新债券列表
            shenzhenAdapter.replaceItems(newList)
        }
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        // Reloads capital and both bond lists together. It is called from onForeground and from
        // ConnectionStatusListener.
        viewModel.getAvailableCapital()
        viewModel.getShanghaiBondList()
        viewModel.getShenzhenBondList()
    }

    /**
     * 初始化 titleBar 内容
     */
    private fun initTitleBar() {
        // 添加左侧返回按钮
        val backBtn = LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, null)
        // The back button gets a fixed 76dp by 32dp size with a 15dp left margin, all read from
        // dimension resources as pixels.
        backBtn.layoutParams = LinearLayout.LayoutParams(
            context.resources.getDimension(R.dimen.hxui_dp_76).toInt(),
            context.resources.getDimension(R.dimen.hxui_dp_32).toInt(),
        ).also {
            it.leftMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        }
        // Existing left views are cleared first, so calling this again replaces the back button
        // instead of stacking a second one.
        titleBar.removeLeftViews()
        titleBar.addLeftView(backBtn)

        // 添加右侧帮助按钮
        val helpBtn = LayoutInflater.from(context).inflate(R.layout.view_wt_ndrr_titlebar_help_btn_elder, null)
        // One size is reused for width and height, which keeps the help button square.
        val helpBtnSize = context.resources.getDimension(R.dimen.hxui_dp_32).toInt()
        helpBtn.layoutParams = LinearLayout.LayoutParams(
            helpBtnSize,
            helpBtnSize,
        ).also {
            it.rightMargin = context.resources.getDimension(R.dimen.hxui_dp_15).toInt()
        }

        // Clearing the right side first prevents duplicate help buttons.
        titleBar.removeRightViews()
        titleBar.addRightView(helpBtn)
    }

    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        initViews()
        initViewModel()
    }

    /**
     * Runs every time the page comes to the foreground, so returning from the bond detail page
     * reloads all data.
     */
    override fun onForeground() {
        super.onForeground()
        // 每次页面显示时，刷新数据。
        refreshData()
    }

    /**
     * The listener is removed before super.onRemove. The lazy instance guarantees it is the same
     * object that initViews added.
     */
    override fun onRemove() {
        // 取消注册监听：监听连接状态变化
        ConnectionHelper.getHqConnectionManager().removeConnectionStatusListener(connectionStatusListener)
        super.onRemove()
    }

    /**
     * 设置表格标题的字号，并设置第三列标题的右边距
     */
    fun View.setupTableColumns(arrayId: Array<Int>, arraySize: Array<Float>) {
        // Mismatched arrays are skipped as a whole rather than partly applied.
        if (arrayId.size != arraySize.size) {
            return
        }
        arrayId.forEachIndexed { index, id ->
            val textView = findViewById<TextView>(id)
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, arraySize[index])
            // Only the third column, index 2, gets tableRightMargin. Its layout params are cast to
            // ConstraintLayout.LayoutParams, so that title must sit in a ConstraintLayout.
            if (index == 2) {
                val lp = textView.layoutParams as ConstraintLayout.LayoutParams
                lp.rightMargin = tableRightMargin
                textView.layoutParams = lp
            }
        }
    }

    /**
     * 刷新查看更多按钮的文字，并根据展示的行数调整列表高度
     */
    fun TextView.updateMoreButton(view: View, isShowMore: Boolean) {
        // Qualified with the page because inside this extension a plain context would resolve to
        // the TextView's own context.
        val pageContext = this@RepurchaseHomePageElderStyle2.context
        text = if (isShowMore) {
            pageContext.resources.getString(R.string.hx_wt_ndrr_list_less)
        } else {
            pageContext.resources.getString(R.string.hx_wt_ndrr_list_more)
        }
        val lp = view.layoutParams
        val rowHeight = pageContext.resources.getDimension(R.dimen.hxui_dp_50).toInt()
        // With a 50dp row height r, an expanded table is 10 × r and a collapsed one 6 × r. For
        // example, if r resolves to 150px, that gives 1500px versus 900px.
        lp.height = if (isShowMore) rowHeight * EXPANDED_ROW_COUNT else rowHeight * COLLAPSED_ROW_COUNT
        view.layoutParams = lp
    }

    /**
     * Builds an HXIntent with id 4627 carrying an EQParam whose value is an EQBasicStockInfo.
     * Navigation happens immediately through navigate.
     */
    private fun onBondItemClick(bondInfo: BondInfoBean) {
        // 跳转到债券详情页面。
        HXIntent(4627).run {
            // 传入证券信息
            val p = EQParam().apply {
                // The first constructor argument is an empty string. The bond's securityCode and
                // marketName fill the other two.
                setValue(
                    EQBasicStockInfo(
                        "",
                        bondInfo.securityCode,
                        bondInfo.marketName,
                    )

                )
            }
            this.setParam(p)
            navigate(this)
        }
    }

    /**
     * 沪深债券列表适配器：在沪深债券列表中展示债券数据。
     */
    private inner class BondListAdapter : BasicTableAdapter<BondInfoBean>() {

        /**
         * Fills one row. Column 1 holds name and code, column 2 the rate formatted by a string
         * resource, column 3 the weekly profit in red, and column 4 the term days plus the
         * maturity date.
         */
        override fun bindItem(
            binding: ViewWtNdrrBasicTableItemBinding,
            item: BondInfoBean,
        ) {
            binding.run {
                // 债券简称
                this.tvTop1.text = item.varietyName
                // 证券代码
                this.tvBottom1.text = item.securityCode
                this.tvBottom1.setTextColorResource(R.color.hxui_common_color_text3)
                this.tvBottom1.isVisible = true

                this.tvTop2.text = this.root.context.getString(
                    R.string.hx_wt_ndrr_percent_format,
                    item.rate,
                )
                this.tvTop3.text = item.profitWeekly
                this.tvTop3.setTextColorResource(R.color.hxui_common_color_red)
                // 第三列内容的右边距与标题保持一致
                if (this.tvTop3.parent is HXUIConstraintLayout) {
                    // Applied only when the parent is an HXUIConstraintLayout, which keeps the
                    // ConstraintLayout.LayoutParams cast valid and matches the header margin from
                    // setupTableColumns.
                    val lp = this.tvTop3.layoutParams as ConstraintLayout.LayoutParams
                    lp.rightMargin = tableRightMargin

                    this.tvTop3.layoutParams = lp
                }


                this.tvTop4.text = this.root.context.getString(
                    R.string.hx_wt_ndrr_lend_days_format,
                    item.termDays,
                )
                // 到期日
                this.tvBottom4.text = DateUtil.convertDatePattern(
                    item.maturityDate,
                    "yyyyMMdd",
                    "yyyy-MM-dd",
                )
                // The maturity date is reformatted from yyyyMMdd to yyyy-MM-dd by DateUtil before
                // display.
                this.tvBottom4.isVisible = true

            }
        }
    }

    /**
     * 连接状态监听者：处理连接状态变化
     */
    private inner class ConnectionStatusListener : IConnectionStatusListener {
        /**
         * Only status 4 triggers refreshData. Every other connection type and status is ignored.
         */
        override fun onStatusChange(connectionType: Int, status: Int) {
            // 连接就绪后刷新数据
            if (status == 4) {
                refreshData()
            }
        }
    }
}
