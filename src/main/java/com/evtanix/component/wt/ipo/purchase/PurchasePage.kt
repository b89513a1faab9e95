/*
 * Shows today's new stock or new bond subscriptions in a list, lets the user select rows and enter
 * amounts, and submits them through a confirm dialog followed by a result dialog. onCreate stores
 * the page flags, decides the page type, builds the title, list and function views, and then
 * starts observing PurchaseViewModel. The view model's LiveData drives the adapter, the empty
 * view, the limit view, the button state and the dialogs. Only one tracked dialog exists at a time
 * in currentDialog: a new confirm or result dialog dismisses the previous one, and going to the
 * background or any connection status change dismisses it too. Connection and auth listeners are
 * added in onCreate and removed in onRemove, both looked up by the view model's connect type.
 */
package com.evtanix.component.wt.ipo.purchase

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtanix.android.dialogmanager.api.ICustomDialogBuilder
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.support.CustomDialogBuilder
import com.evtanix.android.dialogmanager.support.ui.DialogRootLinearLayout
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.wt.ipo.getFloatDimensionIgnoringFontSetting
import com.evtanix.component.wt.ipo.databinding.PageWtIpoPurchaseBinding
import com.evtanix.component.wt.ipo.property.IPOPropertyUtils
import com.evtanix.component.wt.ipo.purchase.data.IPORuntimeData
import com.evtanix.component.wt.ipo.purchase.data.PurchaseEditInfo
import com.evtanix.component.wt.ipo.purchase.data.PurchaseResult
import com.evtanix.component.wt.ipo.purchase.data.SelectModel
import com.evtanix.component.wt.ipo.purchase.helper.TipDialogHelper
import com.evtanix.component.wt.ipo.purchase.view.PurchaseConfirmDialogView
import com.evtanix.component.wt.ipo.purchase.view.PurchaseResultDialogView
import com.evtanix.component.wt.ipo.purchase.view.function.IFunctionView
import com.evtanix.component.wt.ipo.purchase.view.title.ITitleView
import com.evtanix.component.wt.ipo.purchase.view.title.PurchaseType
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.communication.auth.IAuthListener
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import javax.inject.Inject

@HXPageEntryPoint
open class PurchasePage @Inject constructor(): Hilt_PurchasePage(), IConnectionStatusListener,
    IAuthListener,
    View.OnClickListener {

    /**
     * IS_DEBT_TYPE_KEY is read from the intent params by resolvePurchaseType.
     */
    companion object {
        /**
         * 新债-true
         * 新股-false
         * */
        const val IS_DEBT_TYPE_KEY = "isDebtType"
    }

    /**
     * These flags are open so a subtype can set them. They are only read during onCreate and view
     * setup, so changing them later does not rebuild anything.
     */
    open var isXy = false
    open var isCompact = false
    open var isElder = false

    override val viewModel: PurchaseViewModel by viewModels()
    private lateinit var adapter: PurchaseListAdapter
    private var functionView: IFunctionView? = null
    private var titleView: ITitleView? = null
    /**
     * Holds the most recent confirm or result dialog. Dialogs from showMessageDialog are not
     * stored here, so onBackground and onStatusChange leave them open.
     */
    private var currentDialog: IDialog? = null
    override val viewBinding: PageWtIpoPurchaseBinding by lazy {
        PageWtIpoPurchaseBinding.inflate(LayoutInflater.from(nonNullContext))
    }
    private val hxInputManager by lazy {
        Router.getService(IHXInputManager::class.java)
    }

    /**
     * 页面展现类型：新股 or 新债
     * */
    private var purchaseType: PurchaseType = PurchaseType.NewStock

    open val nonNullContext: Context
        get() = context

    override fun onCreate() {
        // The runtime flags are written before super.onCreate, so anything that reads
        // IPORuntimeData during base creation sees this page's values.
        IPORuntimeData.setElderType(isElder)
        IPORuntimeData.setCompactType(isCompact)
        IPORuntimeData.setXyType(isXy)
        super.onCreate()
        syncXyType()
        // The type must be resolved before initView, because initTitle, updatePurchaseTypeViews
        // and initFunctionView all read purchaseType.
        resolvePurchaseType()
        initView()
        observeViewModel()
        // checkRiskTip runs after observeViewModel, and it may add its own observer on
        // accountInfoLive.
        checkRiskTip()
        registerConnectionListeners()
    }

    override fun onBackground() {
        super.onBackground()
        currentDialog?.dismiss()
        viewModel.releaseJobs()
    }

    override fun onForeground() {
        super.onForeground()
        // onCreate itself requests no data, so the list loads here on each return to the
        // foreground (always with isRefresh true), or later from onAuth or setPageType.
        refreshData()
    }

    /**
     * 注销监听
     * */
    override fun onRemove() {
        super.onRemove()
        // The lookup uses the same connect type as registerConnectionListeners. If no manager is
        // found, nothing was registered and nothing is removed.
        val connectionManager =
            ConnectionHelper.requireConnectionService().getConnectionManager(viewModel.getConnectType())
        if (connectionManager != null) {
            connectionManager.removeConnectionStatusListener(this as IConnectionStatusListener)
            connectionManager.removeAuthListener(this as IAuthListener)
        }
    }

    /**
     * 网络变化
     * */
    override fun onStatusChange(connectionType: Int, status: Int) {
        // Any status change, whatever its type or status, closes the tracked dialog. The list is
        // not reloaded here.
        currentDialog?.dismiss()
    }

    fun registerConnectionListeners() {
        val connectionManager =
            ConnectionHelper.requireConnectionService().getConnectionManager(viewModel.getConnectType())
        if (connectionManager != null) {
            connectionManager.addConnectionStatusListener(this, true)
            connectionManager.addAuthListener(this as IAuthListener?)
        }
    }

    private fun initTitle() {
        // The elder layout takes precedence over style2, and the default layout is used when
        // neither applies.
        val res = when {
            isElder -> {
                R.layout.hx_wt_ipo_purchase_title_layout_elder
            }

            IPOPropertyUtils.getInstance().useStyle2 -> {
                R.layout.hx_wt_ipo_purchase_title_layout_style2
            }

            else -> {
                R.layout.hx_wt_ipo_purchase_title_layout
            }
        }
        val title =
            LayoutInflater.from(nonNullContext)
                .inflate(res, viewBinding.titleBar, false)
        viewBinding.titleBar.addView(title)
        // If the inflated root does not implement ITitleView, titleView stays null and the title
        // cannot switch the page type.
        if (title is ITitleView) {
            titleView = title
            title.setPageTypeChangeListener { setPageType(it) }
            title.setIsXY(isXy)
            title.setUIController(this)
            // The initial type is set without notifying. The listener calls setPageType with its
            // default request flag, which touches adapter, and adapter is only created later in
            // initRecyclerView.
            title.setCurrentType(purchaseType, isNeedNotify = false)
        }
        // The inherited titleBar is hidden. The title inflated into viewBinding.titleBar is the
        // one the user sees.
        titleBar.visibility = View.GONE
    }

    private fun initView() {
        initTitle()
        initRecyclerView()
        updatePurchaseTypeViews()
        initFunctionView()
        viewBinding.dataInfoView.elderType = isElder
        viewBinding.limitView.setElderType(isElder)
        // Elder mode enlarges the button, the select-all icon and its text. It also shows the
        // divider and hides the top background.
        if (isElder) {
            viewBinding.transactionBtn.layoutParams?.apply {
                height = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_50)
            }
            viewBinding.transactionBtn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.hxui_dp_20)
            )
            viewBinding.imgSelectAllStatus.layoutParams?.apply {
                height = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
                width = context.resources.getDimensionPixelSize(R.dimen.hxui_dp_24)
            }
            viewBinding.tvSelectAllStatus.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getFloatDimensionIgnoringFontSetting(
                    R.dimen.hxui_dp_20
                )
            )
            viewBinding.stockDivider.visibility = View.VISIBLE
            viewBinding.topBackground.visibility = View.GONE
            viewBinding.root.invalidate()
        } else if (IPOPropertyUtils.getInstance().useStyle2) {
            viewBinding.topBg.setBackgroundResource(R.color.global_bg)
        }
        ClickUtils.b(viewBinding.transactionBtn, 500L, this@PurchasePage)
        ClickUtils.b(viewBinding.btnSelectAll, this@PurchasePage)
    }

    /**
     * 同步当前页面的信用交易类型
     * */
    fun syncXyType() {
        viewModel.setXYType(isXy)
    }

    /**
     * 页面类型受外部影响，不需要请求数据
     * */
    private fun resolvePurchaseType() {
        // The type becomes NewDebt if any of three checks passes: the param flag, a page name
        // equal to the string resource, or a page id equal to the integer resource. Otherwise it
        // keeps its NewStock default.
        val bundle = this.intent.param
        val isDebtType = bundle?.getBoolean(IS_DEBT_TYPE_KEY, false) ?: false
        if (isDebtType || this.intent.pageName == context.getString(R.string.hx_wt_ipo_yjsz_alis_name) ||
            this.intent.pageId == context.resources.getInteger(R.integer.hx_wt_ipo_yjsz_frame_id)
        ) {
            purchaseType = PurchaseType.NewDebt
        }
    }

    private fun initRecyclerView() {
        val layoutId = if (isElder) {
            R.layout.hx_wt_ipo_purchase_item_elder
        } else {
            R.layout.hx_wt_ipo_purchase_item
        }
        // The trailing lambda receives the adapter's list and re-runs refreshSelectionState, so
        // the button and the select-all icon follow changes made to single rows.
        adapter = PurchaseListAdapter(
            this,
            isXy,
            hxInputManager,
            viewBinding.viewScroller,
            this@PurchasePage,
            layoutId
        ) { list ->
            refreshSelectionState(list)
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PurchasePage.adapter
        }
    }

    private fun observeViewModel() {
        viewModel.limitModelLive.observe(this) {
            viewBinding.limitView.setLimitValue(it)
        }
        // An empty list shows the empty view and hides the transaction layout. Either way, the
        // selection state is recomputed from the new list.
        viewModel.editInfoListLive.observe(this) {
            updateAdapterList(it)
            if (it.isNotEmpty()) {
                viewBinding.emptyView.visibility = View.GONE
                viewBinding.transactionLayout.visibility = View.VISIBLE
            } else {
                viewBinding.emptyView.visibility = View.VISIBLE
                viewBinding.transactionLayout.visibility = View.GONE
            }
            refreshSelectionState(it)
        }
        // The pair's first value is used as the title and its second as the message, which matches
        // showMessageDialog's (msg, title) order.
        viewModel.tipDialogMessage.observe(this) {
            showMessageDialog(it.second, it.first)
        }
        // The confirm and result pairs both carry a list together with the new-stock flag that the
        // dialogs pass back to the view model.
        viewModel.confirmEditInfoListLive.observe(this) {
            showConfirmDialog(it.first, it.second)
        }
        viewModel.transactionResultInfoLive.observe(this) {
            showResultDialog(it.first, it.second)
        }
    }

    private fun refreshData() {
        requestData(true)
    }

    /**
     * Unselected rows are ignored even when they have no amount. For example, if three rows are
     * selected and the second has no amount, the toast is shown at the second row and no request
     * is made.
     */
    fun confirmSelected() {
        val selectList = arrayListOf<PurchaseEditInfo>()
        // Every selected item needs an entered amount, otherwise nothing is submitted
        viewModel.editInfoListLive.value?.forEach {
            if (it.selectModel == SelectModel.Selected) {
                if (it.hasEditNumber) {
                    selectList.add(it)
                } else {
                    showToast("请输入申购数量")
                    return
                }
            }
        }
        // With nothing selected, no request and no toast happen. The boolean tells the view model
        // whether this is a stock or a bond purchase.
        if (selectList.size > 0) {
            viewModel.requestConfirm(selectList, purchaseType == PurchaseType.NewStock)
        }
    }

    private fun checkRiskTip() {
        // The risk dialog takes precedence. The account info is only fetched, and its dialog only
        // shown, when no risk tip is configured.
        if (IPOPropertyUtils.getInstance().showRiskTip) {
            TipDialogHelper.showRiskDialog(context)
        } else if (IPOPropertyUtils.getInstance().needAccountTip) {
            viewModel.getAccountInfo()
            // This observer is attached on every call. accountInfoLive is also read in onClick.
            viewModel.accountInfoLive.observe(this) {
                TipDialogHelper.checkAndShowDialog(context, isXy, it)
            }
        }
    }

    fun initFunctionView() {
        val res = when {
            isElder -> {
                R.layout.hx_wt_ipo_purchase_function_elder
            }

            IPOPropertyUtils.getInstance().useRecyclerFunction -> {
                R.layout.hx_wt_ipo_purchase_function_recycler
            }

            else -> {
                R.layout.hx_wt_ipo_purchase_function
            }
        }
        val funcView = LayoutInflater.from(nonNullContext)
            .inflate(res, viewBinding.functionView, false)
        viewBinding.functionView.addView(funcView)
        // Same pattern as the title: the function view is only wired up when the inflated root
        // implements IFunctionView.
        if (funcView is IFunctionView) {
            functionView = funcView
            funcView.setUIController(this)
            funcView.setXyType(isXy)
            funcView.setPurchaseType(purchaseType)
            funcView.afterInit()
        }
    }

    override fun onAuth(connectionType: Int, isAuthSuccess: Boolean) {
        // A refresh needs three things: the refreshOnAuth property, a connection type matching the
        // view model's, and a successful auth. It is then posted 500 ms later on the root view.
        if (IPOPropertyUtils.getInstance().refreshOnAuth &&
            connectionType == viewModel.getConnectType() && isAuthSuccess
        ) {
            viewBinding.root.postDelayed({
                requestData(true)
            }, 500)
        }
    }

    override fun onClick(v: View) {
        if (v == viewBinding.btnSelectAll) {
            viewModel.changeAllSelectStatus()
        } else if (v == viewBinding.transactionBtn) {
            // When needForceRead is set, confirmSelected is passed as nextAction instead of being
            // called directly. An empty string stands in for the account info when it was never
            // loaded.
            if (IPOPropertyUtils.getInstance().needForceRead) {
                TipDialogHelper.checkAndShowDialog(
                    context, isXy,
                    viewModel.accountInfoLive.value
                        ?: "", false, nextAction = { confirmSelected() }
                )
            } else {
                confirmSelected()
            }
        }
    }

    private fun showToast(message: String) {
        HXToast.makeText(
            context, message, HXToast.DURATION_MEDIUM,
            HXToast.TYPE_NONE, Gravity.CENTER, 50
        ).show()
    }

    fun showMessageDialog(msg: String, title: String) {
        HXDialogHelper.getSimpleDialogBuilder().setTitle(title)
            .setMessage(msg).addOptionalButton("确认")
            .build2(context).show()
    }

    /**
     * The empty text is always updated. With isNeedRequest false, only purchaseType and that text
     * change, and the function, data and limit views keep showing the previous type.
     */
    fun setPageType(type: PurchaseType, isNeedRequest: Boolean = true) {
        purchaseType = type
        viewBinding.tvEmptyText.text = if (type == PurchaseType.NewDebt) {
            "今日暂无新债~"
        } else {
            "今日暂无新股~"
        }
        if (isNeedRequest) {
            // The adapter is reset before the new request, so rows of the old type are cleared
            // before the other type's data arrives.
            adapter.resetItems()
            updatePurchaseTypeViews()
            requestData(true)
        }
    }

    fun updatePurchaseTypeViews() {
        functionView?.apply {
            setPurchaseType(purchaseType)
        }
        viewBinding.dataInfoView.setPurchaseType(purchaseType)
        if (purchaseType == PurchaseType.NewStock) {
            viewBinding.limitView.visibility = View.VISIBLE
        } else {
            viewBinding.limitView.visibility = View.GONE
        }
    }

    fun updateAdapterList(list: List<PurchaseEditInfo>) {
        adapter.setEditInfoList(list)
    }

    fun requestData(isRefresh: Boolean) {
        // Limit data is only requested for new stock, which matches the limit view being hidden
        // for bonds.
        if (purchaseType == PurchaseType.NewStock) {
            viewModel.requestLimitData(isRefresh)
        }
        viewModel.getStockListData(purchaseType == PurchaseType.NewStock, isRefresh)
    }

    /**
     * The dismiss listener reloads the list using the flag from the submission, not the current
     * purchaseType.
     */
    fun showResultDialog(resultList: List<PurchaseResult>, isNewStock: Boolean) {
        currentDialog?.dismiss()
        val context = this.context
        val positiveButton = TextStyle.Builder()
            .setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_color_4))
            .build()
        val dialog = HXDialogHelper.getSimpleDialogBuilder().setTitle("申购结果")
            .setCustomView(PurchaseResultDialogView(context, resultList))
            .addOptionalButton(
                "确认",
                positiveButton
            ) { _, dlg -> dlg.dismiss() }
            .build2(context)
        dialog.addDismissListener {
            viewModel.getStockListData(isNewStock, true)
        }
        dialog.show()
        currentDialog = dialog
    }

    fun showConfirmDialog(list: List<PurchaseEditInfo>, isNewStock: Boolean) {
        // An empty list returns before the existing dialog is dismissed, so any previous dialog
        // stays open.
        if (list.isEmpty()) {
            return
        }
        // The count is the size of the confirmed list. For example, three items give
        // "同意并确认申购(3只)".
        val positiveTitle = "同意并确认申购(${list.size}只)"
        currentDialog?.dismiss()
        val builder = CustomDialogBuilder()
        builder.setLayoutResId(R.layout.hx_wt_ipo_putchase_dialog_title)
        builder.setAnimationResId(R.layout.hx_wt_ipo_purchase_dialog_buttons)
        val context = this.context
        builder.setContentView(PurchaseConfirmDialogView(context, list))
        // These callbacks receive views from the built dialog. onShow sets the title text, onHide
        // wires the two buttons, and onDismiss caps the root at 75% height and rounds its corners.
        // When each one runs is up to the builder.
        builder.setOnInflateListener(object : ICustomDialogBuilder.OnInflateListener {
            override fun onShow(view: View, dialog: IDialog) {
                view.findViewById<TextView>(R.id.tv_title)?.apply {
                    text = "申购确认"
                }
            }

            override fun onHide(view: View, dialog: IDialog) {
                view.findViewById<HXUIFontFitTextView>(R.id.negative_btn)?.apply {
                    text = "取消"
                    setTextColorResource(R.color.hxui_color_19)
                    setOnClickListener { dialog.dismiss() }
                }
                view.findViewById<HXUIFontFitTextView>(R.id.positive_btn)?.apply {
                    text = positiveTitle
                    setTextColorResource(R.color.hxui_color_4)
                    // The dialog is dismissed before the transaction is requested. The outcome
                    // comes back through transactionResultInfoLive, which leads to
                    // showResultDialog.
                    setOnClickListener {
                        dialog.dismiss()
                        viewModel.requestTransaction(list, isNewStock)
                    }
                }
            }

            override fun onDismiss(rootView: View, dialog: IDialog) {
                if (rootView is DialogRootLinearLayout) {
                    val root = rootView
                    root.maxHeightPercent = 0.75f
                    root.setRadius(
                        this@PurchasePage.context.resources.getDimension(R.dimen.hxui_dp_4).toInt()
                    )
                }
            }
        })
        currentDialog = builder.build2(context)
        currentDialog?.show()
    }

    /**
     * The button and the select-all icon are derived from counts of Selected and Disabled rows.
     * For example, with 5 rows, 2 disabled and 3 selected, the button is enabled, reads
     * "一键申购(3只)", and the icon shows selected because 3 == 5 - 2.
     */
    fun refreshSelectionState(list: List<PurchaseEditInfo>) {
        var selectCount = 0
        var disableCount = 0
        list.forEach {
            if (it.selectModel == SelectModel.Selected) {
                selectCount++
            } else if (it.selectModel == SelectModel.Disabled) {
                disableCount++
            }
        }
        if (selectCount == 0) {
            viewBinding.transactionBtn.text = "一键申购"
            viewBinding.transactionBtn.isEnabled = false
            viewBinding.transactionBtn.setBackgroundResource(R.drawable.hx_wt_ipo_purchase_transaction_button_disable_bg)
            // The disabled icon appears only when every row is disabled. An empty list leaves
            // disableCount at 0 and shows the unselected icon.
            if (disableCount != 0 && disableCount == list.size) {
                viewBinding.imgSelectAllStatus.setImageResource(
                    ThemeManager.getDrawableRes(
                        context, R.drawable.hx_wt_ipo_icon_select_disable
                    )
                )
            } else {
                viewBinding.imgSelectAllStatus.setImageResource(
                    ThemeManager.getDrawableRes(
                        context, R.drawable.hx_wt_ipo_icon_unselected
                    )
                )
            }
        } else {
            viewBinding.transactionBtn.isEnabled = true
            viewBinding.transactionBtn
                .setBackgroundResource(R.drawable.hx_wt_ipo_purchase_transaction_button_bg)
            // A single selection omits the count suffix. Two or more selections append the count,
            // for example "(2只)".
            if (selectCount == 1) {
                viewBinding.transactionBtn.text = "一键申购"
            } else {
                viewBinding.transactionBtn.text = "一键申购" + "($selectCount" + "只)"
            }
            // The selected icon means that every selectable row is selected. Rows that are neither
            // Selected nor Disabled keep the icon unselected.
            if (selectCount == list.size - disableCount) {
                viewBinding.imgSelectAllStatus.setImageResource(
                    ThemeManager.getDrawableRes(
                        context, R.drawable.hx_wt_ipo_icon_selected
                    )
                )
            } else {
                viewBinding.imgSelectAllStatus.setImageResource(
                    ThemeManager.getDrawableRes(
                        context, R.drawable.hx_wt_ipo_icon_unselected
                    )
                )
            }
        }
    }
}
