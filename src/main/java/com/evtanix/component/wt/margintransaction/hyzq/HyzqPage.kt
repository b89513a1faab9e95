/*
 * Shows the margin contracts that can be deferred, lets the user tick them and set defer days, and
 * submits the chosen ones after a confirmation dialog. HyzqViewModel supplies the list through
 * compactListModel. The observer hands that list to the inner Myadapter, which keeps per-row
 * checked flags and defer-day strings and reports each change back to the page through
 * OnItemCheckedListener. The page keeps selectedCompacts, checkedMap and deferDays from those
 * reports, and they drive the select-all box and the OK button. Confirming maps each selected
 * contract to its row index, reads that row's defer days and calls deferCompact. On success it
 * clears the selection and queries again, as onForeground also does.
 */
package com.evtanix.component.wt.margintransaction.hyzq

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.MarginTransactionPropertyUtils
import com.evtanix.component.wt.margintransaction.base.Constants
import com.evtanix.component.wt.margintransaction.base.Utils
import com.evtanix.component.wt.margintransaction.base.component.util.PriceFormatHelper
import com.evtanix.component.wt.margintransaction.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginTransactionHyzqApplyPlBinding
import com.evtanix.component.wt.margintransaction.emptyToDash
import com.evtanix.component.wt.margintransaction.insertText
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.hyzq.adapter.CommonArrayAdapter
import com.evtanix.component.wt.margintransaction.hyzq.view.HyzqConfirmDialogView
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox
import com.evtanix.lib.hxui.widget.basic.HXUIEditText
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.math.BigDecimal

/**
 * 合约展期
 */
@HXPageEntryPoint
class HyzqPage : Hilt_HyzqPage(),OnItemCheckedListener {

    /**
     * The binding is created on first access of viewBinding, and every view method in the page
     * goes through that getter.
     */
    private val viewBindingLazy: Lazy<PageWtMarginTransactionHyzqApplyPlBinding> =
        ViewBindingLazy(PageWtMarginTransactionHyzqApplyPlBinding::class, this, null)
    val viewModelLazy: Lazy<HyzqViewModel> = viewModels()
    /**
     * Contracts the user has ticked, in the order onItemChecked reported them; its size enables OK
     * and is compared with the row count for the select-all state.
     */
    private var selectedCompacts = mutableListOf<CompactInfo>()
    /**
     * After any onItemChecked call this field holds the adapter's own map, so page and adapter
     * share one instance from then on.
     */
    private var checkedMap = hashMapOf<Int, Boolean>() //子item Position位置 与是否选中map
    /**
     * After onItemChecked or onDeferDaysSelected this is the adapter's list itself, so later edits
     * in the rows show up here; clearSelection puts in a new empty list, and mapDeferDays then
     * gets no days until the next callback.
     */
    private var deferDays = mutableListOf<String>() //子item展期天数
    private var selectionCounts = Array(2) { 0 }
    /**
     * Null when the router has no IHXInputManager; rows then bind without the number keyboard
     * because registration uses a safe call.
     */
    private val hxInputManager: IHXInputManager? by lazy { Router.getService(IHXInputManager::class.java) }

    /**
     * Row titles for the details grid, filled in loadStringResources, which onCreate runs before
     * anything else reads them.
     */
    lateinit var defaultShowItems:Array<String>
    lateinit var debtInterestLabel:String
    lateinit var returnPrincipalDateLabel:String
    lateinit var interestPaidAmountLabel:String
    lateinit var marginProfitLossLabel:String
    lateinit var contractNoLabel:String
    lateinit var entrustPriceLabel:String
    lateinit var entrustQuantityLabel:String
    lateinit var dealQuantityLabel:String
    lateinit var dealAmountLabel:String
    lateinit var dealFeeLabel:String
    lateinit var contractClearFeeLabel:String
    lateinit var clearQuantityLabel:String
    lateinit var clearAmountLabel:String
    lateinit var repaidQuantityLabel:String
    lateinit var repaidInterestLabel:String
    lateinit var repaidAmountLabel:String
    lateinit var annualRateLabel:String
    lateinit var lastDateLabel:String
    lateinit var expiryDateLabel:String
    lateinit var marginRatioLabel:String
    lateinit var contractDaysLabel:String
    lateinit var holdingStatusLabel:String
    lateinit var openDateLabel:String


    /**
     * Resolves a string resource id through the page context; used only to fill the labels below.
     */
    private fun Int.getStr():String{
        return context.resources.getString(this)
    }
    /**
     * 加载字符串资源
     */
    private fun loadStringResources() {
        // The title array depends on Utils.isPropertyFlagO(); buildRowAdapter shows only titles
        // that are equal to one of the labels loaded below.
        defaultShowItems = context.resources.getStringArray(
            if (Utils.isPropertyFlagO()) R.array.hx_wt_margin_trade_hyzq_list_info_jinzheng
            else R.array.hx_wt_margin_trade_hyzq_list_info
        )
        debtInterestLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_fzlx.getStr()
        returnPrincipalDateLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_ghjzr.getStr()
        interestPaidAmountLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_hylxje.getStr()
        marginProfitLossLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_rzrqyk.getStr()
        contractNoLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_hybh.getStr()
        entrustPriceLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_wtjg.getStr()
        entrustQuantityLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_wtsl.getStr()
        dealQuantityLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_cjsl.getStr()
        dealAmountLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_cjje.getStr()
        dealFeeLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_cjsxf.getStr()
        contractClearFeeLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_qchyfy.getStr()
        clearQuantityLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_qchysl.getStr()
        clearAmountLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_qchyje.getStr()
        repaidQuantityLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_yhsl.getStr()
        repaidInterestLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_yhlx.getStr()
        repaidAmountLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_yhje.getStr()
        annualRateLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_nll.getStr()
        lastDateLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_ljrq.getStr()
        expiryDateLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_xqdqrq.getStr()
        marginRatioLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_bzjbl.getStr()
        contractDaysLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_zqcs.getStr()
        holdingStatusLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_hyzt.getStr()
        openDateLabel = R.string.hx_wt_margin_trade_hyzq_apply_pl_item_kcrq.getStr()
    }

    /**
     * The base page reaches the view model and binding only through these getters, which return
     * the lazily created instances.
     */
    override val viewModel: HyzqViewModel get() = viewModelLazy.value

    override val viewBinding: PageWtMarginTransactionHyzqApplyPlBinding get() = viewBindingLazy.value

    /**
     * Select-all becomes clickable only once the list has rows, so the box cannot reach
     * setAllChecked while the list is empty.
     */
    private fun hideNoDataView() {
        viewBinding.llHyzqNodata.visibility = View.GONE
        viewBinding.cbSelectAll.isClickable = true
    }

    private fun showNoDataView() {
        viewBinding.llHyzqNodata.visibility = View.VISIBLE
        viewBinding.cbSelectAll.isClickable = false  // 取消点击效果
    }

    /**
     * This observer is the only place that assigns the adapter field, so methods that read adapter
     * depend on at least one emission having arrived.
     */
    private fun initObserver() {
        viewModel.compactListModel.observe(this) {
            if (!it.isNullOrEmpty()) {
                hideNoDataView()
            } else {
                showNoDataView()
            }
            adapter = viewBinding.rvList.adapter as Myadapter
            // An empty list is replaced by a fresh mutable one; a non-empty list is cast and
            // passed on as it is, so the adapter keeps that same instance as its items.
            val list = if (it?.isEmpty() == true) mutableListOf() else it as MutableList<CompactInfo>
            adapter.loadItems(list)
        }
    }

    /**
     * Clears the selection and resets the controls before asking for the list again; the new list
     * comes back through the observer in initObserver.
     */
    private fun resetAndQuery() {
        clearSelection()
        viewBinding.cbSelectAll.isChecked = false
        viewBinding.btnOk.isEnabled = false
        viewModel.queryDeferCompact()
    }

    /**
     * checkedMap.clear() empties the map in place, and after any onItemChecked that is also the
     * adapter's map; deferDays is reassigned instead, so the adapter's list keeps its contents.
     */
    private fun clearSelection() {
        checkedMap.clear()
        deferDays = mutableListOf()
        selectedCompacts.clear()
        selectionCounts = Array(2) { 0 }
    }

    private fun initView() {
        // OK stays disabled until updateSelectionState sees at least one selected contract.
        viewBinding.btnOk.isEnabled = false
        viewBinding.btnOk.setDebouncedClickListener {
            showConfirmDialog(selectedCompacts, checkedMap)
        }

        // After each toggle the box is unclickable for 500 ms, which spaces out the full rebinds
        // that the adapter's notifyDataSetChanged triggers.
        viewBinding.cbSelectAll.setDebouncedClickListener {
            setAllChecked(it.isChecked)
            it.isClickable = false
            GlobalHandler.postDelayed({
                it.isClickable = true
            }, 500)
        }

        val rvList = viewBinding.rvList
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        rvList.adapter = Myadapter(this)

        // Myadapter does not override getItemViewType, so every row shares one view type. A pool
        // size of zero keeps no holders of that type for reuse, and beyond RecyclerView's small
        // view cache new rows are inflated rather than taken from holders already carrying earlier
        // watchers and listeners.
        rvList.adapter?.let { adapter ->
            val viewType = adapter.getItemViewType(0)
            rvList.recycledViewPool.setMaxRecycledViews(viewType, 0)
        }
    }

    private fun initTitle() {

    }

    /**
     * Labels are loaded first, before super.onCreate. showNoDataView runs after initView, so the
     * select-all box starts out unclickable whatever the listener setup did.
     */
    override fun onCreate() {
        loadStringResources()
        super.onCreate()
        initView()
        showNoDataView()
        initObserver()
        initTitle()
    }

    /**
     * Each return to the foreground closes any open confirmation dialog and reloads the list with
     * an empty selection.
     */
    override fun onForeground() {
        super.onForeground()
        dialog?.dismiss()
        resetAndQuery()
    }

    /**
     * Takes the adapter's list by reference, so it follows later edits in the rows.
     */
    override fun onDeferDaysSelected(deferDaysList: ArrayList<String>) {
        this.deferDays = deferDaysList
    }

    /**
     * Forwards to the adapter, which sets every row's flag and reports back through onItemChecked,
     * where the page's own state is updated.
     */
    fun setAllChecked(isAllChecked: Boolean) {
        val rvList = this.viewBinding.rvList
        this.adapter.setAllChecked(isAllChecked)
    }


    /**
     * Example: with 3 rows and 2 ticked, select-all is unticked and OK is enabled; with 0 ticked,
     * OK is disabled.
     */
    fun updateSelectionState( tempListSize: Int, isAllChecked: Boolean) {
        this.viewBinding.cbSelectAll.isChecked = isAllChecked
        this.viewBinding.btnOk.isEnabled = tempListSize > 0
    }

    /**
     * Holds at most one confirmation dialog; showing a new one dismisses the previous one, and
     * onForeground dismisses it too.
     */
    var dialog: IDialog? = null

    /**
     * Confirm dismisses the dialog before sending the request; cancel only dismisses, so the
     * selection stays as it was.
     */
    private fun showConfirmDialog(compactInfos: List<CompactInfo>, map: HashMap<Int, Boolean>) {
        dialog?.dismiss();
        dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("合约展期确认")
            .setCustomView(HyzqConfirmDialogView(context, compactInfos))
            .addOptionalButton(
                "确认",
                TextStyle.Builder()
                    .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_4))
                    .setLineSpacing(
                        context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16)
                    )
                    .build()
            ) { view, dialog ->
                dialog.dismiss()
                doRequest(compactInfos, map)
            }
            .addNeutralButton("取消", TextStyle.Builder()
                .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_19))
                .setLineSpacing(
                    context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_16)
                )
                .build()
            ) { view, dialog ->
                    dialog.dismiss()
            }.build2(context)
        dialog?.show()
    }

    private fun doRequest(
        compactInfos: List<CompactInfo>,
        map: HashMap<Int, Boolean>
    ) {
        // OK is unclickable while the request runs, so it cannot be sent twice; the first callback
        // makes it clickable again.
        viewBinding.btnOk.isClickable = false
        // Each contract's row index is found by identity in adapter.items, then mapDeferDays turns
        // those indexes into day counts. Example: selected rows 2 and 0 with deferDays
        // ["3","5","7"] give [7, 3].
        viewModel.deferCompact(compactInfo = compactInfos, mapDeferDays(compactInfos.map { c -> adapter.items.indexOfFirst { it === c } }, deferDays), {
            // The button becomes clickable again once the request has ended, whatever its result.
            viewModel.runOnMainThread {
                viewBinding.btnOk.isClickable = true
            }
        }) {
            // On success the list is queried again on the main thread, which also clears the
            // selection and disables OK.
            viewModel.runOnMainThread {
                resetAndQuery()
            }
        }
    }

    /**
     * Collects the keys whose value is true, in the HashMap's iteration order, which need not be
     * ascending.
     */
    fun getCheckedPositions(map: HashMap<Int, Boolean>): List<Int> {
        val checkedKeys = mutableListOf<Int>()

        for (entry in map.entries) {
            if (entry.value) {
                checkedKeys.add(entry.key)
            }
        }

        return checkedKeys
    }

    /**
     * Returns an empty list when there are no indexes, no days, or more indexes than days.
     * Otherwise each index picks its string from days and parses it with toInt, so each picked
     * entry must be a whole number. Example: indexes [1] and days ["30","60"] give [60].
     */
    fun mapDeferDays(indexes: List<Int>, days: List<String>): List<Int> {
        if (indexes.isEmpty() || days.isEmpty() || indexes.size > days.size) {
            return emptyList()
        }

        return indexes.mapIndexed { _, index ->
            days[index].toInt()
        }
    }

    override fun onItemChecked(
        compactInfos: List<CompactInfo>,
        isChecked: Boolean,
        checkedMap: HashMap<Int, Boolean>,
        deferDaysList: ArrayList<String>
    ) {
        val size = compactInfos.size
        // Only setAllChecked passes more than one contract, so that case replaces the selection
        // outright; a single contract is added or removed according to isChecked, and an empty
        // list clears everything.
        if (size > 1) {
            // 一次性添加多个项目 (来自全选)
            selectedCompacts.clear()
            selectedCompacts.addAll(compactInfos)
        } else if (compactInfos.size == 1) {
            if (isChecked) {
                selectedCompacts.add(compactInfos[0])
            } else {
                selectedCompacts.remove(compactInfos[0])
            }
        } else {
            selectedCompacts.clear()
        }

        // Select-all shows as ticked only when the count of selected contracts equals the row
        // count, for example 4 of 4.
        val isAllChecked = adapter.items.size == selectedCompacts.size
        this.updateSelectionState( selectedCompacts.size, isAllChecked)
        //更新最新map状态
        this.checkedMap = checkedMap
        // Keeps the adapter's own map and list, so page and adapter share them from here on.
        this.deferDays = deferDaysList
    }

    /**
     * Assigned only in the compactListModel observer.
     */
    private lateinit var adapter: Myadapter

    /**
     * Inner so rows can read the page's context, labels and input manager; it keeps per-row state
     * keyed by position and reports it through listener.
     */
    inner class Myadapter(listener: HyzqPage) :
        RecyclerView.Adapter<Myadapter.MyVieHolder>() {

        /**
         * Keys are row positions; loadItems sets keys 0 to size-1 to false.
         */
        var checkedMap = hashMapOf<Int, Boolean>()//列表中每个item索引与是否选中map

        /**
         * One string per row, by the same index as items; loadItems fills each with a default
         * resource string, and the row's EditText watcher overwrites it.
         */
        var deferDays = ArrayList<String>()// 对应列表中的展期天数

        var items = mutableListOf<CompactInfo>()

        var listener: OnItemCheckedListener = listener

        private var allChecked: Boolean = false

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Marks every row, rebinds, then reports the whole items list when ticking or an empty
         * list when clearing; with exactly one row the list has one element, so onItemChecked
         * takes its single-item path.
         */
        fun setAllChecked(isCheckedAll: Boolean) {
            allChecked = isCheckedAll
            for (i in 0 until items.size) {
                checkedMap[i] = isCheckedAll
            }
            notifyDataSetChanged()
            val list = if (isCheckedAll) items else arrayListOf<CompactInfo>()
            listener.onItemChecked(list, isCheckedAll, checkedMap, deferDays)
        }

        /**
         * The given list itself becomes items, and each row's defer days are reset to the default.
         * Example: 3 contracts give keys 0 to 2 set to false and three default strings.
         */
        fun loadItems(listData: MutableList<CompactInfo>) {
            items.clear()
            items = listData
            deferDays.clear()
            for (i in 0 until items.size) {
                checkedMap[i] = false
                deferDays.add(context.resources.getString(R.string.hx_wt_margin_trade_hyzq_apply_pl_item_default_defer_days))
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MyVieHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.view_wt_margin_trade_hyzq_info_item,
                    parent, false
                )
            return MyVieHolder(view)
        }

        /**
         * Looks up the row's child views once, so later binds do not search by id again.
         */
        inner class MyVieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkBox: HXUICheckBox
            val stockNameView: HXUITextView
            val deferDaysEdit: HXUIEditText
            val editIcon: HXUIImageView
            val itemRecyclerView: HXUIRecyclerView
            val closeLayout:HXUILinearLayout
            val closeText: HXUITextView
            init {
                checkBox = itemView.findViewById(R.id.cb_hyzq_item)
                stockNameView = itemView.findViewById(R.id.tv_stockNameAndCode)
                deferDaysEdit = itemView.findViewById(R.id.et_defer_days)
                editIcon = itemView.findViewById(R.id.iv_edit)
                itemRecyclerView = itemView.findViewById(R.id.rv_hyzq_item_content)
                closeLayout = itemView.findViewById(R.id.ll_close)
                closeText = itemView.findViewById(R.id.tv_close)
            }

        }

        /**
         * size must not exceed defaultShowItems.size, because each index up to size-1 reads that
         * array. Titles with no matching label hit continue and add no row, so the grid can hold
         * fewer than size entries.
         */
        private fun buildRowAdapter(position: Int, size: Int = context.resources.getInteger(R.integer.hx_wt_margin_trade_hyzq_list_info_item_default_num)): CommonArrayAdapter {
            val listData: MutableList<CommonArrayAdapter.Item> = ArrayList<CommonArrayAdapter.Item>()

            val compactInfo = items[position]

            for (item in 0 until size){
                val title = this@HyzqPage.defaultShowItems[item]
                val content = when(title){
                    this@HyzqPage.debtInterestLabel -> compactInfo.contractType.emptyToDash()
                    this@HyzqPage.returnPrincipalDateLabel -> compactInfo.repaidEndDate.emptyToDash()
                    this@HyzqPage.interestPaidAmountLabel -> PriceFormatHelper.formatPrice(compactInfo.currentCompactInterest)
                    // Both profits are summed as BigDecimal built from their strings, which avoids
                    // binary rounding: 0.1 + 0.2 as doubles gives 0.30000000000000004, as
                    // BigDecimal 0.3.
                    this@HyzqPage.marginProfitLossLabel -> PriceFormatHelper.formatPrice(BigDecimal(compactInfo.finProfit.toString()).add(BigDecimal(compactInfo.sloProfit.toString())).toDouble())
                    this@HyzqPage.contractNoLabel -> compactInfo.compactNo.emptyToDash()
                    this@HyzqPage.entrustPriceLabel -> PriceFormatHelper.formatPrice(compactInfo.entrustPrice)
                    this@HyzqPage.entrustQuantityLabel -> QuantityFormatHelper.formatQuantity(compactInfo.entrustedQuantity)
                    this@HyzqPage.dealQuantityLabel -> QuantityFormatHelper.formatQuantity(compactInfo.tradeAmount)
                    this@HyzqPage.dealAmountLabel -> PriceFormatHelper.formatPrice(compactInfo.tradeBalance)
                    this@HyzqPage.dealFeeLabel -> PriceFormatHelper.formatPrice(compactInfo.tradeFare)
                    this@HyzqPage.contractClearFeeLabel ->  PriceFormatHelper.formatPrice(compactInfo.remainingContractAmount)
                    this@HyzqPage.clearQuantityLabel -> QuantityFormatHelper.formatQuantity(compactInfo.originalQuantity)
                    this@HyzqPage.clearAmountLabel ->  PriceFormatHelper.formatPrice(compactInfo.compactBalance)
                    this@HyzqPage.repaidQuantityLabel -> QuantityFormatHelper.formatQuantity(compactInfo.repaidAmount)
                    this@HyzqPage.repaidInterestLabel -> PriceFormatHelper.formatPrice(compactInfo.repaidInterest)
                    this@HyzqPage.repaidAmountLabel -> PriceFormatHelper.formatPrice(compactInfo.repaidBalance)
                    this@HyzqPage.annualRateLabel -> PriceFormatHelper.formatPrice(compactInfo.interestRate)
                    this@HyzqPage.expiryDateLabel -> compactInfo.dueDate
                    this@HyzqPage.marginRatioLabel -> QuantityFormatHelper.formatQuantity(compactInfo.marginRatio)
                    this@HyzqPage.contractDaysLabel -> QuantityFormatHelper.formatQuantity(compactInfo.count.toDouble())
                    this@HyzqPage.holdingStatusLabel -> compactInfo.status.emptyToDash()
                    this@HyzqPage.openDateLabel -> compactInfo.tradeDate.emptyToDash()
                    else -> continue
                }
                listData.add(CommonArrayAdapter.Item(title, content))
            }
            return CommonArrayAdapter(listData)
        }

        /**
         * Sets a new adapter and a two-column grid on every call, so expanding or collapsing
         * replaces the whole inner list.
         */
        private fun bindRecycler(recyclerView:HXUIRecyclerView,position: Int,size: Int){
            recyclerView.adapter = buildRowAdapter(position,size)
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        }
        override fun onBindViewHolder(holder: MyVieHolder, position: Int) {
            // Each bind starts collapsed, showing the number of titles set by the integer
            // resource.
            bindRecycler(holder.itemRecyclerView,position,context.resources.getInteger(R.integer.hx_wt_margin_trade_hyzq_list_info_item_default_num))
            val item = items[position]
            holder.stockNameView.text = "${Constants.valueOrDashes(item.stockName)}　${Constants.valueOrDashes(item.stockCode)}"
            val list = arrayListOf(items[position])
            // A position missing from the map shows as unchecked.
            holder.checkBox.isChecked = checkedMap[position] ?: false

            // The listener keeps this bind's position and a one-element list, so a tap reports
            // exactly this contract.
            holder.checkBox.setOnClickListener {
                checkedMap[position] = (it as CheckBox).isChecked
                listener.onItemChecked(list, it.isChecked, checkedMap, deferDays)
            }

            hxInputManager?.register(
                this@HyzqPage,
                holder.deferDaysEdit,
                INumberKeyboard::class.java,
                viewBinding.rvList,
                holder.itemView
            )?.apply {
                // Confirm and hide behave the same way: editing ends, the field is locked again,
                // and an empty field becomes "0", which mapDeferDays can parse.
                setConfirmKey { _, keyboard, _ ->
                    holder.deferDaysEdit.clearFocus()
                    holder.deferDaysEdit.isEnabled = false
                    if (holder.deferDaysEdit.text.isEmpty()) {
                        holder.deferDaysEdit.setText("0")
                    }
                }
                setHideKey { _, keyboard, _ ->
                    holder.deferDaysEdit.clearFocus()
                    holder.deferDaysEdit.isEnabled = false
                    if (holder.deferDaysEdit.text.isEmpty()) {
                        holder.deferDaysEdit.setText("0")
                    }
                }
                // The key labelled "00" inserts two zeros at once; with the cursor at the end, "3"
                // becomes "300".
                setPointKey("00") { _, _, _ ->
                    holder.deferDaysEdit.insertText("00")
                }
            }

            holder.editIcon.visibility = if (MarginTransactionPropertyUtils.getInstance().supportDeferDaysEdit) View.VISIBLE else View.GONE
            // The field can be edited only after tapping the edit icon; clearing focus first makes
            // requestFocus a fresh focus gain, and the cursor goes after the last character.
            holder.editIcon.setDebouncedClickListener {
                holder.deferDaysEdit.isEnabled = true
                holder.deferDaysEdit.clearFocus()
                holder.deferDaysEdit.requestFocus()
                holder.deferDaysEdit.setSelection(holder.deferDaysEdit.text.length)
            }
            // The text is set before this bind adds its watcher, so that watcher does not fire for
            // it; the field starts locked.
            holder.deferDaysEdit.setText(deferDays[position])
            holder.deferDaysEdit.isEnabled = false
            holder.deferDaysEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
                // Writes into the shared list at this row's position and passes the same list to
                // the page.
                override fun afterTextChanged(s: Editable?) {
                    deferDays[position] = s.toString()
                    listener.onDeferDaysSelected(deferDays)
                }
            })
            //收起按钮默认隐藏，短按内部列表后展开全部条目并显示收起按钮
            holder.closeLayout.visibility = View.GONE
            // A tap counts as a down followed by an up within 200 ms; the down time is kept in the
            // view tag. Example: down at 1000 ms and up at 1150 ms expands the grid; up at 1250 ms
            // does not.
            holder.itemRecyclerView.setOnTouchListener { view, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        view.tag = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        // 已执行完成RecyclerView布局计算，后续可进行此布局的状态改变操作
                        if (!viewBinding.rvList.isComputingLayout) {
                            // 获取按下时间
                            val downTime = view.tag as? Long
                            // Expansion is skipped while the outer list is computing its layout;
                            // when it happens, it rebinds the grid with every title in
                            // defaultShowItems.
                            if (downTime != null && System.currentTimeMillis() - downTime < 200) {
                                holder.closeLayout.visibility = View.VISIBLE
                                bindRecycler(holder.itemRecyclerView,position,defaultShowItems.size)
                            }
                        }
                    }
                }
                // Returning false lets the inner RecyclerView still handle the touch, so it can
                // still scroll.
                false
            }
            // Hides the close row and collapses the grid back to the default number of titles.
            holder.closeText.setDebouncedClickListener {
                holder.closeLayout.visibility = View.GONE
                bindRecycler(holder.itemRecyclerView,position,context.resources.getInteger(R.integer.hx_wt_margin_trade_hyzq_list_info_item_default_num))
            }
        }
    }

}
