/*
 * Runs the self-stock screen: a row of group titles, a list area that swaps between the portrait
 * stock list and an extra container of sub-pages, and a market index bar. A tap on a group title
 * goes through handleGroupSelection into the view model, whose LiveData observers then switch the
 * visible area and feed the list controller. Groups read from a menu resource are shown as
 * sub-pages of a PageStack that is built in each onForeground and torn down in onBackground.
 * Groups that pass isType1Group are filled by holding queries that need a login, and the results
 * come back through onLoginResult and the holdingStockList observer.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.data.StockInfo
import com.evtanix.android.component.hq.selfstock.ui.HxHqSelfStockPropertyUtils
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptDialogHelper
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockOptResultToastHelper
import com.evtanix.android.component.hq.selfstock.ui.common.SelfStockUtil
import com.evtanix.android.component.hq.selfstock.ui.common.adapter.GroupTitleAdapter
import com.evtanix.android.component.hq.selfstock.ui.databinding.HxHqSelfstockPageSelfStockBinding
import com.evtanix.android.component.hq.selfstock.ui.datasource.GroupDisplayStateRepository
import com.evtanix.android.component.hq.selfstock.ui.internal.IInternalSelfStockHelper
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.self.list.portrait.PortraitSelfStockListViewController
import com.evtanix.android.component.hq.selfstock.ui.self.runtime.OrientationRuntime
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.hq.selfstock.ui.viewmodel.SelfStockViewModel
import com.evtanix.android.component.hq.selfstock.ui.widget.ViewLifecycleWrapper
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.lib.uiframework.extention.PageStack
import com.evtanix.lib.uiframework.node.EQPageNode
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * Top-level page of the self-stock ui module.
 * It shows the group titles, the stock list of the selected group and the market index bar.
 */
@HXPageEntryPoint
internal open class SelfStockPage : Hilt_SelfStockPage(), OnLoginCallback {
    /**
     * Built lazily from the page itself, so every lazy view field below that reads viewBinding
     * depends on the binding being ready on first access.
     */
    override val viewBinding: HxHqSelfstockPageSelfStockBinding by ViewBindingLazy(
        HxHqSelfstockPageSelfStockBinding::class,
        this,
        null
    )
    override val viewModel: SelfStockViewModel by viewModels()

    override fun getBottomVisible(): Boolean = true

    private var pageStack: PageStack? = null

    /**
     * Title taps go to handleGroupSelection, not straight to the view model, so the page can
     * switch views for groups of type Int.MIN_VALUE first.
     */
    private val groupTitleAdapter = GroupTitleAdapter(onGroupSelectListener = {
        handleGroupSelection(it)
    })

    private val menuClickListener = object : SelfStockMenuClickListener {
        // Holds the stock from the last edit-group request; onEditGroup sets it and nothing in
        // this class reads it back.
        var lastStockInfo: StockInfo? = null

        override fun onSetFirst(stockInfo: EQBasicStockInfo) {
            viewModel.setSelfStockFirst(stockInfo)
        }

        override fun onDelete(stockInfo: EQBasicStockInfo) {
            viewModel.removeSelfStockFromCurrGroup(stockInfo)
        }

        override fun onSetLast(stockInfo: EQBasicStockInfo) {
            viewModel.setSelfStockLast(stockInfo)
        }

        override fun onEditGroup(stockInfo: EQBasicStockInfo) {
            // When toStockInfo returns null, no dialog opens and lastStockInfo keeps its previous
            // value.
            SelfStockUtil.toStockInfo(stockInfo)?.let {
                lastStockInfo = it
                SelfStockOptResultToastHelper.showReplaceStockGroupDialog(context, it)
            }
        }
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so these lazy fields must first be read from a
     * single thread.
     */
    private val stockListLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.lcSelfstock, this)
    }

    /**
     * Created on first use in init; the controller gets the view model's helpers and the menu
     * listener, so long-press actions on a row reach the view model.
     */
    private val selfStockListController by lazy(LazyThreadSafetyMode.NONE) {
        PortraitSelfStockListViewController(
            viewBinding.lcSelfstock,
            viewModel.tagTextViewHelper,
            viewModel.selfStockService,
            this,
            menuClickListener
        )
    }

    private val extraViewLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.flExtraViewContainer, this)
    }

    /**
     * Evaluated once per page instance, so later menu changes are not picked up;
     * updateGroupTitles, createPageStack and findSelectedGroupIndex all share this same list.
     */
    private val customStockGroups: List<SelfStockGroup> by lazy(LazyThreadSafetyMode.NONE) {
        // Any exception while reading the menu id resource, such as a missing resource, makes the
        // list empty, and the page then has no extra sub-pages.
        val targetId = try {
            context.resources.getInteger(R.integer.hx_hq_selfstock_custom_stock_list_pages_menu_id)
        } catch (e: Exception) {
            return@lazy emptyList()
        }
        val menuNode = HXUIManager.getNodeManager().getMenu(targetId) ?: return@lazy emptyList()
        // A menu that is missing or has no items also yields an empty list, so createPageStack
        // returns null.
        if (menuNode.itemCount <= 0) return@lazy emptyList()
        // Each menu item becomes one group, with its text used for both of the first two
        // constructor arguments and its priority narrowed to Int.
        menuNode.items.map {
            SelfStockGroup(it.text, it.text, it.priority.toInt(), Int.MIN_VALUE, emptyList(), "")
        }
    }

    override fun init(
        hxuiManager: HXUIManager,
        pageNode: EQPageNode?,
        intent: HXIntent?,
        parent: HXUIController?
    ) {
        super.init(hxuiManager, pageNode, intent, parent)
        // Ties the list controller to the list wrapper's lifecycle, so the list follows that
        // wrapper's visibility and not just the page.
        selfStockListController.bindLifecycle(stockListLifecycleWrapper)
    }

    override fun navigateBack() {
        // The market index bar gets the first chance to handle back, for example to close its
        // board; the page is left only when the bar does not consume it.
        if (viewModel.marketIndexBarViewService.onBackPressed()) return
        super.navigateBack()
    }

    override fun onBackground() {
        super.onBackground()
        // Detaches the stack from the extra view lifecycle before onRemove, so the discarded stack
        // gets no more lifecycle events.
        pageStack?.let {
            extraViewLifecycleWrapper.lifecycle.removeObserver(it)
            it.onRemove()
        }
        pageStack = null
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        observeViewModel()
    }

    override fun onForeground() {
        // A fresh stack is built before super.onForeground, with its initial index taken from the
        // currently selected group.
        pageStack = createPageStack()
        super.onForeground()
        // Runtime data is applied after the stack exists, because the group selection it restores
        // can lead to pageStack.showPageById.
        refreshRuntimeData()
        viewModel.marketIndexBarViewService.onRefreshPage()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Checked for the back key only; when the bar consumes it, the page does not see the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewModel.marketIndexBarViewService.onBackPressed()) return true
        return super.onKeyDown(keyCode, event)
    }

    private fun observeViewModel() {
        val model = viewModel
        model.groupList.observe(this) { groupList: List<SelfStockGroup> ->
            updateGroupTitles(groupList)
        }
        // Runs on every selection: it highlights the title, publishes the group to
        // IInternalSelfStockHelper, and switches the view area only when needsGroupSwitch finds
        // the visible area wrong for this group.
        model.currSelectedGroup.observe(this) { selfStockGroup ->
            groupTitleAdapter.selectGroup(selfStockGroup, true)
            IInternalSelfStockHelper.currGroup = selfStockGroup
            if (needsGroupSwitch(selfStockGroup)) {
                if (selfStockGroup.type == Int.MIN_VALUE) {
                    switchGroupView(true, selfStockGroup)
                    return@observe
                } else {
                    switchGroupView(false, selfStockGroup)
                }
            }
            // Nor when the extra view already shows it.
            if (selfStockGroup.type == Int.MIN_VALUE) return@observe
            // Login types are tried in the fixed order PT, RZRQ, UFT, QQ, and only the first one
            // logged in is queried; with no login the list is cleared.
            if (!isType1Group(selfStockGroup)) {
                selfStockListController.setStockList(
                    selfStockGroup,
                    model.getGroupStockList(selfStockGroup)
                )
            } else if (viewModel.selfStockService.isLogin(OnLoginCallback.LoginType.PT)) {
                viewModel.queryHoldingStockList(OnLoginCallback.LoginType.PT)
            } else if (viewModel.selfStockService.isLogin(OnLoginCallback.LoginType.RZRQ)) {
                viewModel.queryHoldingStockList(OnLoginCallback.LoginType.RZRQ)
            } else if (viewModel.selfStockService.isLogin(OnLoginCallback.LoginType.UFT)) {
                viewModel.queryHoldingStockList(OnLoginCallback.LoginType.UFT)
            } else if (viewModel.selfStockService.isLogin(OnLoginCallback.LoginType.QQ)) {
                viewModel.queryHoldingStockList(OnLoginCallback.LoginType.QQ)
            } else {
                selfStockListController.setStockList(selfStockGroup, emptyList())
            }
        }
        // Results are dropped unless the selected group still passes isType1Group, so a late reply
        // does not overwrite another group's list.
        model.holdingStockList.observe(this) {
            val currType1Group =
                model.getSelectGroup()?.takeIf { isType1Group(it) } ?: return@observe
            // The published group is a copy carrying the holding stocks, while the list controller
            // still receives the original group.
            IInternalSelfStockHelper.currGroup = currType1Group.copy(stockList = it)
            selfStockListController.setStockList(currType1Group, it)
        }
        // Each value arrives as a text and color pair; setValueText applies both.
        model.marketIndexData.observe(this) { data ->
            val binding = viewBinding
            binding.tvExchangeMarketIndexShortName.text = data.shortName
            setValueText(binding.tvExchangeMarketIndexValue, data.marketIndexValue)
            setValueText(binding.tvRiseAndFallValue, data.riseAndFallValue)
            setValueText(binding.tvRiseAndFallRatio, data.riseAndFallRatio)
        }
    }

    private fun initView() {
        selfStockListController.refreshList()
        // measuredHeight is 0 before the first layout, so the height is computed on the first
        // global layout and the listener removes itself to run only once.
        viewBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateExtraViewHeight()
                viewBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        viewBinding.apply {
            // The order is reversed before display; the adapter's third argument is true only when
            // four or fewer items fit without scrolling.
            val informationItems = viewModel.getHeadInformationItemList().reversed()

            rvInformationItems.adapter =
                InformationItemAdapter(context, informationItems, informationItems.size <= 4)

            rvGroupName.adapter = groupTitleAdapter

            // More than four items scroll horizontally; one to four fill a single grid row with
            // one span each, for example three items give three spans; with no items no layout
            // manager is set.
            if (informationItems.size > 4) {
                rvInformationItems.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            } else if (informationItems.isNotEmpty()) {
                rvInformationItems.overScrollMode = View.OVER_SCROLL_NEVER
                rvInformationItems.layoutManager =
                    GridLayoutManager(context, informationItems.size)
            }

            // The trailing lambda receives the market index code picked in the bar and stores it
            // in the view model, and the click handler below opens the board for that stored code.
            viewModel.marketIndexBarViewService.init(
                context, root, viewModel.marketIndexLiveData
            ) {
                viewModel.setCurrMarketIndexCode(it)
            }

            layerExchangeMarketIndex.setDebouncedClickListener {
                viewModel.marketIndexBarViewService.showBoard(viewModel.mCurrMarketIndexCode)
            }
            ivAddGroupBtn.setDebouncedClickListener {
                // Without HQ login the tap only starts login and the dialog does not open; the
                // dialog also stays closed when checkGroupLimit returns true.
                if (ensureHqLogin()) {
                    if (!IInternalSelfStockHelper.checkGroupLimit(context)) {
                        showCreateGroupDialog()
                    }
                }
            }
            ivGroupManagerBtn.setDebouncedClickListener {
                openStockManagerPage()
            }
        }
        initTitle()
    }

    private fun initTitle() {
        // When the property hides the title bar, no search button is added.
        if (HxHqSelfStockPropertyUtils.getInstance().hideTitleBar) {
            titleBar.visibility = View.GONE
            return
        }
        setDisplayHomeAsUpEnabled(false)
        val searchView = TitleBarUtils.createSizedImageButton(
            context,
            R.drawable.hx_hq_selfstock_search,
            R.dimen.hxui_dp_24,
            R.dimen.hxui_dp_24
        ).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                this@SelfStockPage.context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
        }
        titleBar.addRightView(searchView)

        searchView.setOnClickListener {
            HXRouterHelper.newFrameRequest(context)
                .setPathNode(context.getString(R.string.hx_hq_selfstock_search_frame_alias))
                .navigation()
        }
    }

    private fun showCreateGroupDialog() {
        // The first lambda checks a typed name through the view model and the second creates the
        // group with it.
        SelfStockOptDialogHelper.showCreateGroupDialog(context,
            { groupName ->
                viewModel.checkGroupNameValid(groupName)
            },
            { groupName ->
                viewModel.newGroup(groupName)
            })
    }

    /**
     * Handles a title tap by comparing the new group with the view model's current selection to
     * decide between switching areas and only changing pages in the stack.
     */
    private fun handleGroupSelection(selectGroup: SelfStockGroup) {
        val model = viewModel
        val currGroup = model.getSelectGroup()
        // With no current selection, a group of type Int.MIN_VALUE is only shown in the extra view
        // and is not passed to the view model.
        if (currGroup == null) {
            if (selectGroup.type == Int.MIN_VALUE) {
                switchGroupView(true, selectGroup)
            } else {
                model.selectGroup(selectGroup)
            }
        } else {
            // Past the first selection, the view model gets every selection once; the branches
            // below add the view change for each transition involving a custom group.
            model.selectGroup(selectGroup)
            // Between two groups of type Int.MIN_VALUE the extra view stays visible and only the
            // stack page changes to the new group's code.
            if (currGroup.type == Int.MIN_VALUE && selectGroup.type == Int.MIN_VALUE) {
                pageStack?.showPageById(selectGroup.code)
            } else if (currGroup.type != Int.MIN_VALUE && selectGroup.type == Int.MIN_VALUE) {
                switchGroupView(true, selectGroup)
            } else if (currGroup.type == Int.MIN_VALUE) {
                switchGroupView(false, selectGroup)
            }
        }
    }

    private fun needsGroupSwitch(selectGroup: SelfStockGroup): Boolean {
        // True when the visible area is wrong for the group: for type Int.MIN_VALUE when the extra
        // view is hidden or the list is shown, and for any other type when the extra view is shown
        // or the list is hidden.
        return (selectGroup.type == Int.MIN_VALUE && (!extraViewLifecycleWrapper.isVisible() || stockListLifecycleWrapper.isVisible())) || (selectGroup.type != Int.MIN_VALUE && (extraViewLifecycleWrapper.isVisible() || !stockListLifecycleWrapper.isVisible()))
    }

    private fun switchGroupView(switchToExtraView: Boolean, selectGroup: SelfStockGroup) {
        if (switchToExtraView) {
            extraViewLifecycleWrapper.setVisible(true)
            stockListLifecycleWrapper.setVisible(false)
            // Shows the page only when the stack's current controller id differs from the group
            // code; with a null pageStack only visibility changes.
            pageStack?.currentController?.takeIf {
                it.id == selectGroup.code
            } ?: pageStack?.showPageById(selectGroup.code)
        } else {
            extraViewLifecycleWrapper.setVisible(false)
            stockListLifecycleWrapper.setVisible(true)
        }
    }

    private fun updateGroupTitles(groupList: List<SelfStockGroup>?) {
        // A null or empty list leaves the titles as they are; this also ensures index 1 below is
        // within range.
        if (groupList.isNullOrEmpty()) {
            return
        }
        val list = groupList.toMutableList()
        val ccgIndex = viewModel.getCCGIndex()
        when {
            // If the default group is not displayed, the menu groups go right after the first
            // group; otherwise the default group and menu groups go at ccgIndex, or at the end
            // when the list is shorter, for example five groups with ccgIndex 3 give g0, g1, g2,
            // default, menu groups, g3, g4.
            GroupDisplayStateRepository.isDisplayed(SelfStockUtil.defaultGroup).not() -> {
                list.addAll(1, customStockGroups)
            }

            groupList.size >= ccgIndex -> {
                list.add(ccgIndex, SelfStockUtil.defaultGroup)
                list.addAll(ccgIndex + 1, customStockGroups)
            }

            else -> {
                list.add(SelfStockUtil.defaultGroup)
                list.addAll(customStockGroups)
            }
        }
        groupTitleAdapter.submitGroupList(list)
    }

    private fun createPageStack(): PageStack? {
        // No menu groups means no stack, so pageStack stays null and every pageStack call is
        // skipped.
        if (customStockGroups.isEmpty()) return null
        return PageStack.Builder()
            .setHost(this@SelfStockPage)
            .setSubPageIds(*customStockGroups.map { it.code }.toIntArray())
            .setDisplayView(viewBinding.flExtraViewContainer)
            .setInitialIndex(findSelectedGroupIndex())
            .setObserveLifecycle(false)
            .setPreload(true)
            .build()
            .also {
                // The stack is registered as an observer of the extra view wrapper's lifecycle,
                // and onBackground removes it.
                extraViewLifecycleWrapper.lifecycle.addObserver(it)
            }
    }

    private fun updateExtraViewHeight() {
        // Subtracts five fixed dimension resources from the root height, for example a root of
        // 2000 px and dimensions totalling 300 px give 1700 px for both the extra container and
        // the list.
        val i = (
                viewBinding.root.measuredHeight -
                        context.resources.getDimension(R.dimen.hxui_dp_69) -
                        context.resources.getDimension(R.dimen.hxui_dp_10) -
                        context.resources.getDimension(R.dimen.hxui_dp_1) -
                        context.resources.getDimension(R.dimen.hxui_dp_40) -
                        context.resources.getDimension(R.dimen.hxui_dp_11)
                ).toInt()
        viewBinding.flExtraViewContainer.layoutParams.height = i
        selfStockListController.setListHeight(i)
    }

    /**
     * Returns the position in customStockGroups of the selected group, matched by name; it is 0
     * when nothing is selected, when the type is not Int.MIN_VALUE, or when no name matches.
     */
    private fun findSelectedGroupIndex(): Int {
        val type = viewModel.getSelectGroup()?.type ?: return 0
        if (type == Int.MIN_VALUE) {
            val index = customStockGroups.indexOfFirst { it.name == viewModel.getSelectGroup()?.name }
            return if (index == -1) 0 else index
        }
        return 0
    }

    private fun setValueText(tv: TextView, valueAndColor: Pair<String, Int>) {
        tv.text = valueAndColor.first
        // The second value of the pair is resolved through HexinUtils.getThemeColor with this
        // page's context.
        tv.setTextColor(HexinUtils.getThemeColor(valueAndColor.second, context))
    }

    private fun openStockManagerPage() {
        HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(R.string.hx_hq_selfstock_stock_manager_page_navi_alias))
            .setFragmentNode(context.getString(R.string.hx_hq_selfstock_stock_manager_group_page_alias))
            .navigation()
    }

    // 有运行时数据时恢复列表和选中分组, 否则重置列表
    private fun refreshRuntimeData() {
        val pool = OrientationRuntime.primaryPool
        val data = pool.getSelfStockData()
        if (data == null) {
            selfStockListController.resetList()
            return
        }
        // Data is removed from the pool before it is applied, so a later onForeground without new
        // data resets the list.
        pool.removeSelfStockData()
        selfStockListController.applyRuntimeData(data)
        data.group?.let { g ->
            groupTitleAdapter.selectGroup(g, updateUi = true)
            viewModel.selectGroup(g)
        }
    }

    override fun onLoginResult(
        loginType: OnLoginCallback.LoginType,
        result: OnLoginCallback.LoginResult
    ) {
        // Only successful logins of PT, RZRQ, UFT or QQ start a holding query, and only for that
        // same type; failures and other types are ignored.
        if (result == OnLoginCallback.LoginResult.SUCCESS) {
            when (loginType) {
                OnLoginCallback.LoginType.PT -> viewModel.queryHoldingStockList(OnLoginCallback.LoginType.PT)
                OnLoginCallback.LoginType.RZRQ -> viewModel.queryHoldingStockList(OnLoginCallback.LoginType.RZRQ)
                OnLoginCallback.LoginType.UFT -> viewModel.queryHoldingStockList(OnLoginCallback.LoginType.UFT)
                OnLoginCallback.LoginType.QQ -> viewModel.queryHoldingStockList(OnLoginCallback.LoginType.QQ)
                else -> {}
            }
        }
    }

    private fun callHqLogin() {
        // The login result is ignored here, so after an HQ login the user has to tap the add
        // button again.
        viewModel.selfStockService.callLogin(context, OnLoginCallback.LoginType.HQ, object : OnLoginCallback {
            override fun onLoginResult(
                loginType: OnLoginCallback.LoginType,
                result: OnLoginCallback.LoginResult
            ) {
            }
        })
    }

    /**
     * Returns true only if HQ login already holds; otherwise it starts the login and returns false
     * at once, without waiting for the result.
     */
    private fun ensureHqLogin(): Boolean {
        if (!viewModel.isHqLogin()) {
            callHqLogin()
            return false
        }
        return true
    }
}
