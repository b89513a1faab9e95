/*
 * Shows a portfolio table whose rows come from one of three lists (all, own, followed), chosen by
 * the adapter's selected index. Data arrives through the view model's contentList, and
 * refreshTable copies the matching list into the adapter and redraws. Clicking a fixed column
 * header opens a popup whose three rows change the selected index and refresh. Tapping a row
 * serializes that row's item as the "data" extra and hands it to the SDK common interaction. Each
 * time the page comes to the foreground it queries the data again and redraws if the
 * temporary-login flag has changed.
 */
package com.evtanix.android.component.selfstock.hy.combine

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evtanix.android.component.selfstock.hy.combine.adapter.SelfStockCombineTableAdapter
import com.evtanix.android.component.selfstock.hy.combine.bean.HYSelfStockCombineHeadBean
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.auth.mobileauth.IMobileAuthService
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse
import com.evtanix.util.HqCoreUtils

@HXPageEntryPoint
class HYSelfStockCombinePage : Hilt_HYSelfStockCombinePage() {

    override val viewBinding: HxHqHySelfstockCombinePageBinding by ViewBindingLazy(
        HxHqHySelfstockCombinePageBinding::class,
        this,
        null
    )
    override val viewModel: HXSelfStockCombineViewModel by viewModels()
    /**
     * Created on first use, so context is read only when the table is first set up.
     */
    private val adapter by lazy { SelfStockCombineTableAdapter(context) }

    private val router by lazy {
        Router.getService(IMobileAuthService::class.java)
    }

    /**
     * Read once at construction; if the service is missing this starts as false. onForeground
     * compares it with a fresh value.
     */
    private var isTemporaryUser: Boolean = router?.isTemporary() ?: false

    private val tabNames = listOf("全部", "我的组合", "关注组合")

    /**
     * The first header carries all three tab names; the other two carry one column title each.
     */
    private val headBeans = mutableListOf(
        HYSelfStockCombineHeadBean(tabNames),
        HYSelfStockCombineHeadBean(listOf("总收益")),
        HYSelfStockCombineHeadBean(listOf("日收益"))
    )

    override fun onCreate() {
        super.onCreate()
        initView()
        initViewModel()
    }

    private fun initView() {
        initTable()
    }

    private fun initTable() {
        adapter.setHeadList(headBeans)

        // The clicked column's type goes to showSortPopup, where it only chooses which check icon
        // is visible.
        adapter.setFixColumnHeadClickListener(object : SelfStockCombineTableAdapter.FixColumnHeadClickListener {
            override fun onColumnClick(view: View, type: Int): Int {
                showSortPopup(view, type)
                return 0
            }
        })

        viewBinding.hxHqSelfstockTable.setAdapter(adapter)
        viewBinding.hxHqSelfstockTable.setOnRowClickListener { row, holder ->
            val bundle = Bundle()
            val content = viewModel.contentList.value
            // This must pick the same list as refreshTable so that the clicked row index points at
            // the item the table shows. A row past the end gives null, which is passed to toJson2
            // as is.
            val detailList = when (adapter.getSelectedIndex()) {
                0 -> content?.allList?.toMutableList() ?: mutableListOf()
                1 -> content?.myPortfolios?.toMutableList() ?: mutableListOf()
                2 -> content?.myFavourites?.toMutableList() ?: mutableListOf()
                else -> mutableListOf()
            }
            bundle.putString("data", GsonUtils.toJson2(detailList.getOrNull(row)))
            THSSDKManager.getSdkCommonInteraction()?.doAction(
                35,
                bundle,
                object : ISdkCommonInteractionResponse {
                    // the response is not used
                    override fun onResponse(data: Bundle) {}
                }
            )
        }

        setDisplayTitleBarEnabled(false)
    }

    private fun initViewModel() {
        // Fires for each new value the view model posts, so every query result redraws the table
        // with the current selection.
        viewModel.contentList.observe(this) {
            refreshTable()
        }
    }

    fun refreshTable() {
        val content = viewModel.contentList.value
        // An index outside 0 to 2 leaves the adapter's list unchanged, but the table is still
        // redrawn.
        when (adapter.getSelectedIndex()) {
            0 -> adapter.setDetailList(content?.allList?.toMutableList() ?: mutableListOf())
            1 -> adapter.setDetailList(content?.myPortfolios?.toMutableList() ?: mutableListOf())
            2 -> adapter.setDetailList(content?.myFavourites?.toMutableList() ?: mutableListOf())
        }
        viewBinding.hxHqSelfstockTable.notifyTableChange()
    }

    override fun onForeground() {
        super.onForeground()
        viewModel.queryCombinePage()

        // refresh the table when the temporary login state has changed
        val currentAuthFlag = router?.isTemporary()
        // A missing service or a null flag always forces a redraw. For example, a stored false and
        // a current true also redraw, and the stored flag then becomes true.
        if (currentAuthFlag == null || isTemporaryUser != currentAuthFlag) {
            viewBinding.hxHqSelfstockTable.notifyTableChange()
            isTemporaryUser = router?.isTemporary() ?: false
        }

        // Posted, so it runs after the current foreground work has finished.
        GlobalHandler.post {
            val uiManager = HqCoreUtils.getCurUiManager2()
            uiManager?.setPageEnabled(1, false)
        }
    }

    override fun onBackground() {
        super.onBackground()
        // Unlike onForeground, this call runs at once rather than being posted.
        val uiManager = HqCoreUtils.getCurUiManager2()
        uiManager?.setPageEnabled(2, false)
    }

    private fun showSortPopup(view: View, index: Int) {
        val popupView = LayoutInflater.from(context).inflate(R.layout.hx_hq_hy_selfstock_combine_sort_pop_window, null, false)
        val sortWindow = PopupWindow(popupView)

        val ivTotalIcon = popupView.findViewById<View>(R.id.iv_total_icon)
        val ivMineIcon = popupView.findViewById<View>(R.id.iv_mine_icon)
        val ivFocusIcon = popupView.findViewById<View>(R.id.iv_focus_icon)

        val llTotal = popupView.findViewById<View>(R.id.ll_total)
        val llMine = popupView.findViewById<View>(R.id.ll_mine)
        val llFocus = popupView.findViewById<View>(R.id.ll_focus)

        // Types 1 and 2 show their own check icon; any other type shows the first row's icon.
        when (index) {
            1 -> {
                ivMineIcon.visibility = View.VISIBLE
                ivTotalIcon.visibility = View.GONE
                ivFocusIcon.visibility = View.GONE
            }
            2 -> {
                ivFocusIcon.visibility = View.VISIBLE
                ivMineIcon.visibility = View.GONE
                ivTotalIcon.visibility = View.GONE
            }
            else -> {
                ivTotalIcon.visibility = View.VISIBLE
                ivMineIcon.visibility = View.GONE
                ivFocusIcon.visibility = View.GONE
            }
        }

        // Each row sets its index, reloads the table from the current content, and closes the
        // popup.
        llTotal.setOnClickListener {
            adapter.setSelectedIndex(0)
            refreshTable()
            sortWindow.dismiss()
        }

        llMine.setOnClickListener {
            adapter.setSelectedIndex(1)
            refreshTable()
            sortWindow.dismiss()
        }

        llFocus.setOnClickListener {
            adapter.setSelectedIndex(2)
            refreshTable()
            sortWindow.dismiss()
        }

        sortWindow.setWidth(HXUISystemDimensHelper.getDimensionInt(context, R.dimen.hxui_dp_185))
        sortWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, together with a non-null background, let a touch
        // outside the popup dismiss it.
        sortWindow.isFocusable = true
        sortWindow.isOutsideTouchable = true
        sortWindow.isTouchable = true
        sortWindow.setBackgroundDrawable(BitmapDrawable())

        // dim the activity window while the popup is shown
        val window = (context as Activity).window
        // The cast above requires context to be an Activity; any other context throws
        // ClassCastException.
        val lp = window.attributes
        lp.alpha = 0.7f
        window.attributes = lp

        // This runs on every dismissal, including a touch outside the popup, so the dimmed alpha
        // of 0.7 is always set back to 1.0.
        sortWindow.setOnDismissListener {
            val window = (context as Activity).window
            val lp = window.attributes
            lp.alpha = 1.0f
            window.attributes = lp
        }

        // The popup is anchored directly under the clicked header view, with no offset.
        sortWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM)
    }

    override fun getBottomVisible(): Boolean = true
}
