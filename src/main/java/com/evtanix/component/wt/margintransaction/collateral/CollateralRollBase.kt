/*
 * Abstract base page for transferring collateral positions: subclasses supply the roll type, the
 * view setup and the holding-table query model, while this class wires the view binding, the view
 * model and the number keyboard. onCreate runs the title, data observers, table, keyboard and
 * trade-type setup once, then registers for connection status, which onRemove unregisters.
 * onForeground re-runs initView and reloads capital and default data each time the page returns.
 * LiveData from the view model fill the form, the submit button asks the view model to confirm,
 * and dialog message ids route back to either a confirm dialog or a refresh.
 */
package com.evtanix.component.wt.margintransaction.collateral

import androidx.core.view.isVisible
import com.evtanix.android.framework.ui.util.Utils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.connection.ConnectionHelper
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.margintransaction.base.TransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CollateralRollType
import com.evtanix.component.wt.margintransaction.insertText
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.communication.IConnectionStatusListener
import com.evtanix.lib.utils.BarUtils
import com.evtanix.router.Router
import com.evtanix.plat.android.R
import com.evtanix.component.wt.margintransaction.databinding.PageWtMarginColllateralrollBinding

/**
 * 担保品划转基类Page
 */
abstract class CollateralRollBase : HXBladePage(), IConnectionStatusListener {

    /**
     * The binding is built on first access through the viewBinding override, so views are only
     * touched from onCreate onward.
     */
    private val viewBindingLazy = ViewBindingLazy(PageWtMarginColllateralrollBinding::class, this, null)

    private val viewModelLazy = viewModels<CollateralRollBaseModel>()
    /**
     * The input manager is looked up from the router once; if it is null, hiding the keyboard and
     * registering it are both skipped.
     */
    private val inputManagerLazy = lazy { Router.getService(IHXInputManager::class.java) }
    val hxInputManager: IHXInputManager? get() = inputManagerLazy.value

    override val viewBinding get() = viewBindingLazy.value

    override val viewModel get() = viewModelLazy.value

    /**
     * 设置页面视图
     */
    abstract fun initView()

    /**
     * 初始化持仓列
     */
    abstract fun bingdingQueryModel()

    /**
     * 获取划转类型
     */
    abstract fun getRollType(): CollateralRollType

    /**
     * 初始化数据
     */
    private fun initData() {
        // The watcher comes from the view model so typed quantities flow back into it; it is
        // attached to the amount field below.
        val etAmountTW = viewModel.newTextWatcherQuantity()

        /**
         * 可划转持仓信息
         */
        viewModel.positioninfo.observe(this) {
            it?.let { position ->
                viewBinding.stockinfo.etRollStockinfo.setText("${position.stockName}  ${position.exchangeCode}")
            } ?: run {
                // When the position is cleared, the stock text, typed amount, available amount and
                // account value are all reset so no stale figures remain.
                viewBinding.stockinfo.etRollStockinfo.setText("")
                viewBinding.stockinfo.etAmount.setText("")
                viewBinding.rldetail.tvAmountValue.text = "--"
                viewBinding.rldetail.tvAcountValue.text = "--"
            }
        }
        /**
         * 维持担保比例
         */
        viewModel.maintainGuaranteeRate.observe(this) {
            // A null rate shows the same "--" placeholder that refreshCapitalInfo sets before
            // querying.
            viewBinding.rldetail.tvBlValue.text = it ?: "--"
        }
        /**
         * 可转入的数量
         */
        viewModel.availableAmount.observe(this) {
            viewBinding.rldetail.tvAmountValue.text = it ?: "--"
        }
        /**
         * 转入数量
         */
        viewBinding.stockinfo.etAmount.addTextChangedListener(etAmountTW)
        /**
         * 提交按钮
         */
        viewBinding.rldetail.btnSubmit.setDebouncedClickListener {
            hxInputManager?.hideCurrentKeyboard()
            viewModel.requestRollConfirm()
        }
        /**
         * 转入证券账户
         */
        viewModel.holderAccount.observe(this) {
            viewBinding.rldetail.tvAcountValue.text = "${it.exchange_name}  ${it.stock_holder}"
            // The account title and value become visible only when both fields are non-empty, and
            // nothing here hides them again, so once shown they stay visible.
            if (it.stock_holder.isNotEmpty() && it.exchange_name.isNotEmpty()) {
                viewBinding.rldetail.tvAcountTitle.isVisible = true
                viewBinding.rldetail.tvAcountValue.isVisible = true
            }
        }
        viewBinding.tableHolding.setNoDataTip("暂无持仓")
    }

    /**
     * 初始化持仓表
     */
    fun setupHoldingTable() {
        // 表格配置
        bingdingQueryModel()
        // 适配器
        viewBinding.tableHolding.setAdapter(createQueryAdapter())
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // Defaults are reloaded first, then, if a position is already selected, the stock code is
        // re-derived from it so the form keeps that position.
        viewModel.loadDefaultData()
        viewModel.positioninfo.value?.let {
            viewModel.updateStockCodeFromPosition(it)
        }
    }

    /**
     * 刷新资金信息
     */
    fun refreshCapitalInfo() {
        // The rate stays "--" until the queried value arrives through the maintainGuaranteeRate
        // observer.
        viewBinding.rldetail.tvBlValue.text = "--"
        viewModel.queryCapitalInfo()
    }

    /**
     * 还原页面背景、状态栏及标题栏颜色
     */
    open fun applyPageTheme() {
        // The colours are applied to the current activity's window rather than to this page's
        // views, which is why onBackground resets them.
        val activity = Utils.currentUiManager().getActivity()
        activity.window.setBackgroundDrawable(ThemeManager.getDrawable(context, R.color.global_bg))
        BarUtils.setStatusBarColor(
            activity,
            ThemeManager.getColor(context, R.color.hx_wt_margin_statusbar_background_reset_color)
        )
        titleBar.setBackgroundResource(
            ThemeManager.getColorRes(
                context,
                R.color.hx_wt_margin_titlebar_background_reset_color
            )
        )
    }

    open fun initTitle() {
        // A refresh button is added to the right of the title bar, and tapping it runs
        // refreshData.
        val imageButton = TitleBarUtils.createImageButton(context, R.drawable.hx_wt_margin_base_icon_refresh)
        titleBar.addRightView(imageButton)
        imageButton.setDebouncedClickListener {
            refreshData()
        }
    }

    override fun onBackground() {
        super.onBackground()
        applyPageTheme() // 退到后台时还原页面主题色
    }

    override fun onCreate() {
        super.onCreate()
        // 隐藏默认title栏
        setDisplayTitleBarEnabled(false)
        initTitle()
        initData()
        setupHoldingTable()
        initKeyboard()
        // The trade type from the subclass is pushed to the view model only after the observers
        // and table are set up.
        viewModel.updateTradeType(getRollType())
        // 禁止上拉加载
        viewBinding.tableHolding.setEnableLoadMore(false)
        // 监听连接状态
        ConnectionHelper.getWtProtocolConnectionManager().addConnectionStatusListener(this, true)
    }

    override fun onForeground() {
        super.onForeground()
        initView()
        refreshCapitalInfo()
        viewModel.loadDefaultData()
    }

    override fun onRemove() {
        super.onRemove()
        // 删除监听
        ConnectionHelper.getWtProtocolConnectionManager().removeConnectionStatusListener(this)
    }

    /**
     * 连接状态变化时清除数据
     */
    override fun onStatusChange(connectionType: Int, status: Int) {
        // Only status values 1 and 9 clear the view model's data; all other statuses are ignored.
        if (status == 1 || status == 9) {
            viewModel.clearData()
        }
    }

    fun createQueryAdapter(): HXBaseQueryAdapter {
        // Each call builds a new adapter; setupHoldingTable calls it once, after
        // bingdingQueryModel has configured the table.
        return HXCommonQueryAdapter(context)
    }

    /**
     * 消息弹框分发
     */
    @Suppress("ComplexCondition")
    override fun showCustomMessage(messageInfo: MessageInfo) {
        when {
            // Id 100007 opens the roll confirm dialog with the message title and content, the red
            // accent colour, this page and the view model.
            messageInfo.id == 100007 -> {
                TransactionHelper.showDialogRollTransactionConfirm(context, messageInfo.title, messageInfo.content, R.color.hxui_common_color_transform_red, this, viewModel)
            }

            // Id 100008 reloads capital info and default data; any other id is silently ignored.
            messageInfo.id == 100008 -> {
                refreshCapitalInfo()
                viewModel.loadDefaultData()
            }
        }
    }

    fun initKeyboard() {
        // Without an input manager the amount field keeps its default input.
        val inputManager = hxInputManager ?: return
        val amountEditText = viewBinding.stockinfo.etAmount
        val keyboard = inputManager.register(this, amountEditText, INumberKeyboard::class.java)
        // The keyboard's point key is relabelled "00" and inserts two zeros into the amount field;
        // if registration returns null, this step is skipped.
        keyboard?.setPointKey("00") { _, _, _ ->
            viewBinding.stockinfo.etAmount.insertText("00")
        }
    }
}
