/*
 * Shows the user's chosen funds in a sortable table, and lets a long-press menu delete a fund,
 * move it to the top or bottom, or open an edit page through SDK actions from THSSDKManager. Each
 * time the page comes to the foreground it asks the view model for fund data. Each emission of
 * stockCommonBeanList replaces stockBeans, resets shownBeans and refills the adapter. Header
 * clicks put a sorted or reset list into shownBeans, and row clicks read from that list. Edits are
 * refused while a sort is active, and on a successful SDK response they change stockBeans in place
 * and pass it back to the view model.
 */
package com.evtanix.android.component.selfstock.hy.fund

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evtanix.android.component.selfstock.hy.fund.adapter.SelfStockFundTableAdapter
import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockCommonBean
import com.evtanix.android.component.selfstock.hy.fund.bean.HYSelfStockHeadBean
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import com.evtanix.util.HqCoreUtils

@HXPageEntryPoint
class HYSelfStockFundPage : Hilt_HYSelfStockFundPage() {

    /**
     * Built on first access so that the page's context is ready before the adapter is created.
     */
    private val adapterLazy = lazy {
        SelfStockFundTableAdapter(context)
    }

    private val viewBindingLazy = ViewBindingLazy(
        HxHqHySelfstockFundPageBinding::class,
        this,
        null
    )

    override val viewBinding: HxHqHySelfstockFundPageBinding
        get() = viewBindingLazy.value

    private val viewModelLazy = viewModels<HYSelfStockFundViewModel>()

    override val viewModel: HYSelfStockFundViewModel
        get() = viewModelLazy.value

    val adapter: SelfStockFundTableAdapter
        get() = adapterLazy.value

    /**
     * Three header columns with sortIds 1 to 3. onSortClick sets their sortOrder values, and every
     * header is reset to 2 before the clicked one gets the view model's current order.
     */
    var headBeans: MutableList<HYSelfStockHeadBean> = mutableListOf(
        HYSelfStockHeadBean("名称", 1),
        HYSelfStockHeadBean("最新净值", 2),
        HYSelfStockHeadBean("涨跌幅", 3)
    )

    /**
     * Holds the unsorted order and is the list the menu edits change in place. observeStockBeans
     * replaces it with a fresh mutable copy on each emission.
     */
    var stockBeans: MutableList<HYSelfStockCommonBean> = mutableListOf()

    /** The beans in the order the table currently shows them, sorted or not. */
    var shownBeans: List<HYSelfStockCommonBean> = stockBeans

    override fun getBottomVisible(): Boolean = true

    /**
     * Turns off a page in the current UI manager while this page is in the background, if such a
     * manager exists.
     */
    override fun onBackground() {
        super.onBackground()
        HqCoreUtils.getCurUiManager2()?.setPageEnabled(2, false)
    }

    override fun onCreate() {
        super.onCreate()

        initView()

    }

    /**
     * The query runs first. notifyUiRefresh is posted so it runs on a later pass of the handler,
     * not during this callback.
     */
    override fun onForeground() {
        super.onForeground()

        // 获取基金数据。
        viewModel.querySelfFund()
        GlobalHandler.post { notifyUiRefresh() }
    }

    private fun initView() {
        initTable()
        initRowListeners()
        observeStockBeans()
    }

    private fun initTable() {
        adapter.apply {
            setHeadList(headBeans)
            setHeadSortClickListener(object :
                SelfStockFundTableAdapter.HeadSortClickListener {
                override fun onSortClick(
                    index: Int,
                    data: HYSelfStockHeadBean,
                    callBack: (Boolean) -> Unit
                ) {
                    // Starts from the unsorted list. It is replaced only when a sorted result
                    // should be shown.
                    var newStockBeans: List<HYSelfStockCommonBean> = stockBeans
                    if (index == 0) {
                        // 如果是“名称”列，重置排序
                        viewModel.resetSortOrder()
                    } else {
                        // 其他列按该列排序，无排序状态时使用原列表
                        newStockBeans = viewModel.sortList(data.sortId)
                        // sortOrder is read after sortList returns, so this sees the value that
                        // call left. When it equals 2 the original order is shown instead of the
                        // sorted result.
                        if (viewModel.sortOrder == 2) {
                            newStockBeans = stockBeans
                        }
                    }

                    shownBeans = newStockBeans
                    adapter.setContentList(newStockBeans.toMutableList())

                    // This is the same list object as headBeans, so the changes below act directly
                    // on the headers the adapter holds.
                    val oldHeadBeans = headBeans
                    oldHeadBeans.forEach {
                        it.sortOrder = 2
                    }
                    // For example, if a click on index 2 leaves sortOrder at 0, the headers become
                    // 2, 2, 0 and the callback receives true.
                    oldHeadBeans[index].sortOrder = viewModel.sortOrder

                    callBack(viewModel.sortOrder != 2)

                    headBeans = oldHeadBeans
                    adapter.setHeadList(headBeans)
                    viewBinding.hxHqSelfstockTable.notifyTableChange()
                }
            })
        }
        viewBinding.hxHqSelfstockTable.setAdapter(adapter)

        // Turns off the title bar once the table adapter has been set.
        setDisplayTitleBarEnabled(false)
    }

    private fun observeStockBeans() {
        // Each result resets shownBeans to the unsorted list, so any sorted view is dropped,
        // although the header sort states set in onSortClick are left as they are.
        viewModel.stockCommonBeanList.observe(this) { result ->
            stockBeans = result.toMutableList()
            shownBeans = stockBeans
            // The adapter gets its own copy, so the in-place edits to stockBeans do not change its
            // rows directly.
            adapter.setContentList(result.toMutableList())
            viewBinding.hxHqSelfstockTable.notifyTableChange()
        }
    }

    /**
     * Registers the tap and long-press handlers. Both treat index rowCount - 1 as the special last
     * row.
     */
    private fun initRowListeners() {
        // The last row is not a fund, so it never indexes into shownBeans. The other rows use the
        // row index as the shownBeans index, which follows any column sort.
        viewBinding.hxHqSelfstockTable.setOnRowClickListener { index, holder ->
            if (index == adapter.rowCount - 1) {
                // 最后一行单独处理
                val action = THSSDKManager.getSdkCommonInteraction()
                action?.doAction(
                    2,
                    Bundle(),
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    }
                )

            } else {
                // 跳转基金详情页面。
                val action = THSSDKManager.getSdkCommonInteraction()
                action?.doAction(
                    2,
                    Bundle().apply {
                        // The fund id is taken from shownBeans, so a tap on a sorted table opens
                        // the fund the user sees in that row.
                        putString(
                            "fundId",
                            shownBeans[index].stockCode
                        )
                    },
                    object : ISdkCommonInteractionResponse {
                        override fun onResponse(data: Bundle) {
                        }
                    }
                )
            }
        }
        // The last row gets no menu. Every other row opens the edit popup anchored to its item
        // view.
        viewBinding.hxHqSelfstockTable.setOnRowLongClickListener { index, holder ->
            if (index != adapter.rowCount - 1) {
                val itemView = holder.itemView
                showMenu(index, itemView)
            }
        }
    }

    /**
     * Builds a popup of four actions. Each click handler receives this PopupWindow so it can
     * dismiss the popup itself.
     */
    private fun showMenu(
        index: Int,
        itemView: View
    ) {
        val view = LayoutInflater.from(context).inflate(
            R.layout.hx_hq_hy_selfstock_window_fund_menu,
            null
        )
        val editWindow = PopupWindow(view)
        editWindow.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The height is a fixed dimension resource. The width wraps the inflated menu content.
            height = HXUISystemDimensHelper.getDimensionInt(
                context,
                R.dimen.hxui_dp_40
            )
            isOutsideTouchable = true
            // A focusable popup with outside touch enabled is dismissed when the user taps outside
            // it.
            isFocusable = true
            isTouchable = true
        }

        view.findViewById<View>(R.id.tv_hq_self_delete).setOnClickListener { deleteStock(view, editWindow, index, it) }

        view.findViewById<View>(R.id.tv_hq_self_top).setOnClickListener { moveToTop(view, editWindow, index, it) }

        view.findViewById<View>(R.id.tv_hq_self_bottom).setOnClickListener { moveToBottom(view, editWindow, index, it) }

        view.findViewById<View>(R.id.tv_hq_self_edit).setOnClickListener { openEditPage(editWindow, this, it) }

        // Shown just below the long-pressed row, with no offset.
        editWindow.showAsDropDown(itemView, 0, 0, Gravity.BOTTOM)
    }

    /**
     * The row index is used directly as the stockBeans index, which relies on the sort check below
     * having let the call through.
     */
    private fun moveToBottom(
        view: View,
        editWindow: PopupWindow,
        index: Int,
        it: View
    ) {
        // While sortOrder is not 2, the rows may be in a different order than stockBeans. The edit
        // is refused and the popup is closed.
        if (viewModel.sortOrder != 2) {
            HXToast.makeText(
                view.context,
                "排序状态下无法编辑！",
                HXToast.DURATION_LONGEST
            ).show()
            editWindow.dismiss()
            return
        }

        // Sends the id of the current last fund together with the JSON of the chosen fund.
        val bundle = Bundle().apply {
            // 最后一个基金的 Id。
            putString(
                "lastBeanId",
                stockBeans.last().id
            )
            // 将对应的自选对象转成 Json 字符串。
            putString(
                "optionalStockBean",
                GsonUtils.toJson2(
                    stockBeans[index]
                )
            )
        }
        // 置底
        THSSDKManager.getSdkCommonInteraction()?.doAction(
            5,
            bundle,
            object : ISdkCommonInteractionResponse {
                override fun onResponse(data: Bundle) {
                    // A missing isSuccess key counts as failure. In either case the popup is
                    // dismissed.
                    if (data.getBoolean("isSuccess", false)) {
                        // For example, [A, B, C] with index 0 becomes [B, C, A].
                        stockBeans.apply {
                            val item = removeAt(index)
                            add(item)
                        }
                        pushCommonBeans(stockBeans)
                    }
                    editWindow.dismiss()
                }
            }
        )
    }

    /**
     * Works like moveToBottom, except that only the chosen fund's JSON is sent and no last-fund
     * id.
     */
    private fun moveToTop(
        view: View,
        editWindow: PopupWindow,
        index: Int,
        it: View
    ) {
        if (viewModel.sortOrder != 2) {
            HXToast.makeText(
                view.context,
                "排序状态下无法编辑！",
                HXToast.DURATION_LONGEST
            ).show()
            editWindow.dismiss()
            return
        }

        val bundle = Bundle().apply {
            // 将对应的自选对象转成 Json 字符串。
            putString(
                "optionalStockBean",
                GsonUtils.toJson2(
                    stockBeans[index]
                )
            )
        }
        // 置顶
        THSSDKManager.getSdkCommonInteraction()?.doAction(
            4,
            bundle,
            object : ISdkCommonInteractionResponse {
                override fun onResponse(data: Bundle) {
                    if (data.getBoolean("isSuccess", false)) {
                        // For example, [A, B, C] with index 2 becomes [C, A, B].
                        stockBeans.apply {
                            val item = removeAt(index)
                            add(0, item)
                        }
                        pushCommonBeans(stockBeans)
                    }
                    editWindow.dismiss()
                }
            }
        )
    }

    /**
     * Deletes the fund only after the SDK response reports success. The same sort check as the
     * move actions applies first.
     */
    private fun deleteStock(
        view: View,
        editWindow: PopupWindow,
        index: Int,
        it: View
    ) {
        // 删除
        if (viewModel.sortOrder != 2) {
            HXToast.makeText(
                view.context,
                "排序状态下无法编辑！",
                HXToast.DURATION_LONGEST
            ).show()

            editWindow.dismiss()

            return
        }

        val bundle = Bundle().apply {
            // The group id "-2" is also sent by openEditPage.
            putString("mGroupId", "-2")
            // 将对应的自选对象转成 Json 字符串。
            putString(
                "optionalStockBean",
                GsonUtils.toJson2(
                    stockBeans[index]
                )
            )
        }
        THSSDKManager.getSdkCommonInteraction()?.doAction(
            3,
            bundle,
            object : ISdkCommonInteractionResponse {
                override fun onResponse(data: Bundle) {
                    if (data.getBoolean("isSuccess", false)) {
                        // The list shrinks by one here. The new list reaches the table only
                        // through the view model.
                        stockBeans.removeAt(index)
                        pushCommonBeans(stockBeans)
                    }
                    editWindow.dismiss()
                }
            }
        )
    }


    /**
     * Sends the whole stockBeans list as JSON. This action runs without the sort check, so the
     * list keeps its unsorted order.
     */
    private fun openEditPage(
        editWindow: PopupWindow,
        page: HYSelfStockFundPage,
        it: View
    ) {
        val optionalListBundle = Bundle().apply {
            putString("groupId", "-2")
            // 将自选列表转成 Json 字符串。
            putString(
                "optionalList",
                GsonUtils.toJson2(
                    stockBeans
                )
            )
        }

        THSSDKManager.getSdkCommonInteraction()?.doAction(
            6,
            optionalListBundle,
            object : ISdkCommonInteractionResponse {
                override fun onResponse(data: Bundle) {
                }
            }
        )
        // The popup is dismissed as soon as the action is sent, without waiting for the empty
        // response callback.
        editWindow.dismiss()
    }

    /**
     * This is the single path by which local edits return to the view model.
     */
    private fun pushCommonBeans(list: List<HYSelfStockCommonBean>) {
        viewModel.updateCommonBeanList(list)
    }

    companion object {
        /**
         * A private extension in the companion object, so it can be called only from within this
         * class. It turns off a page in the current UI manager if one exists.
         */
        private fun HYSelfStockFundPage.notifyUiRefresh() {
            HqCoreUtils.getCurUiManager2()?.setPageEnabled(1, false)
        }
    }
}
