/*
 * Base page for a tender-offer declaration form: subclasses supply text, hint, label and
 * background resources through abstract getters, and this class wires the stock search, quality
 * spinner, quantity input, limit-quantity row, optional holding table and submit button. User
 * input goes into the view model through updateStock, updateQualityIndex and updateQuantity, and
 * the view model's LiveData comes back into the views through observers registered in onCreate.
 * Submission checks code, quality and quantity locally before calling transaction(). onForeground
 * re-queries the holding list when it is enabled and, in OEM builds, reapplies the current stock.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladePage
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.environment.Environment
import com.evtanix.component.base.page.DefaultMvvmPageNavi
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.view.HXUISpinnerView
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.neeq.NeeqPropertyUtils
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageTenderOfferBinding
import com.evtanix.component.wt.neeq.feature.base.component.util.EditTextHelper
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TenderOfferInfo
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarButtonBuilder
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R
import com.evtanix.ui.style.keyboard.key.EmptyKeyBinder
import com.evtanix.ui.style.keyboard.keyboard.impl.INumberKeyboard

/**
 * Wt_Neeq
 * 要约申报页面基类
 */

abstract class BaseTenderOfferTransactionPage<VM : BaseTenderOfferViewModel> : HXBladePage() {
    private val viewBindingLazy: Lazy<HxWtNeeqPageTenderOfferBinding> =
        ViewBindingLazy(HxWtNeeqPageTenderOfferBinding::class, this, null)

    /**
     * Resolved lazily with the base view model type, so only BaseTenderOfferViewModel members are
     * used through viewModel.
     */
    private val viewModelLazy = viewModels<BaseTenderOfferViewModel>()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stockSearch: WTStockSearch

    /**
     * Each abstract getter returns an Android resource id that onCreate passes to setText,
     * setHint, setBackgroundResource or getString.
     */
    abstract fun getTransactionButtonBackground(): Int
    abstract fun getTransactionButtonText(): Int

    abstract fun getSecondaryResId(): Int

    abstract fun getQuantityHint(): Int

    abstract fun getQuantityText(): Int

    abstract fun getTertiaryResId(): Int

    abstract fun getLimitQuantityLabel(): Int

    override val viewBinding: HxWtNeeqPageTenderOfferBinding
        get() = viewBindingLazy.value

    /**
     * Starts with no items; the stockQualities observer replaces its data whenever the view model
     * publishes a list.
     */
    private val qualitySpinnerAdapterLazy = lazy {
        QualitySpinnerAdapter(emptyList())
    }

    override val viewModel: BaseTenderOfferViewModel
        get() = viewModelLazy.value

    private val qualityAdapter: QualitySpinnerAdapter
        get() = qualitySpinnerAdapterLazy.value

    override fun onCreate() {
        super.onCreate()
        initTitle()

        val padding = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_neeq_component_padding_horizontal)
        // Top margin for the search input is the vertical padding plus the title bar height only
        // when the parent is DefaultMvvmPageNavi; for example 12px padding and a 48px bar give
        // 60px, while any other parent gives just 12px.
        val titleHeight = context.resources.getDimensionPixelOffset(R.dimen.hx_wt_neeq_component_padding_vertical) +
                if (parent is DefaultMvvmPageNavi) {
                    HXUIResHelper.getAttrDimen(context, R.attr.hxui_titlebar_height)
                } else {
                    0
                }

        stockSearch = WTStockSearch(context, 1).apply {
            setCloseFillInput(true)
        }
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hx_wt_neeq_item_height),
            padding,
            titleHeight,
            padding,
            0
        )
        // Must run after stockSearch is constructed, because the extension registers the finish
        // listener on that instance.
        stockSearch.bindStockSearch()

        // 数量输入框
        val textChangeListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateQuantity(s?.toString())
            }
        }

        val binding = viewBinding

        //添加点击事件
        binding.etOfferCode.setDebouncedClickListener { stockSearch.showSearch("") }
        binding.tvStockName.setDebouncedClickListener { stockSearch.showSearch("") }
        binding.spQuality.apply {
            setAdapter(qualityAdapter)
            // The selected position is forwarded as is; the view model decides which entry of
            // stockQualities it refers to.
            setOnItemClickListener { index, _, _ ->
                viewModel.updateQualityIndex(index)
            }
            setOnSpinnerClickListener(object : HXUISpinnerView.OnSpinnerClickListener { override fun onSpinnerClick(): Boolean {
                // The custom keyboard is hidden before the spinner opens so both are not on screen
                // together.
                inputManager.hideCurrentKeyboard()
                return false
            } })
        }


        binding.tvQuantity.setText(getQuantityText())
        binding.etQuantity.apply {
            // A numeric keyboard is bound with an EmptyKeyBinder for the point key; quantities are
            // later parsed as whole numbers with toLongOrNull.
            inputManager.bindKeyboard(this@BaseTenderOfferTransactionPage, this, INumberKeyboard::class.java)
                .setPointKeyBinder(EmptyKeyBinder())
            setHint(getQuantityHint())
            addTextChangedListener(textChangeListener)
        }

        binding.kvvLimitQuantity.apply {
            keyText = resources.getString(getLimitQuantityLabel())
        }

        binding.btnTransaction.apply {
            setText(getTransactionButtonText())
            setBackgroundResource(getTransactionButtonBackground())
            // Checks run in a fixed order and stop at the first failure: empty code, then empty
            // quality code, then empty quantity, then a quantity that does not parse to a positive
            // Long. For example "0", "abc" or a value above Long.MAX_VALUE all show the
            // valid-quantity tip, while "100" hides the keyboard and calls transaction().
            setDebouncedClickListener {
                if (viewModel.stockCode.value.isNullOrEmpty()) {
                    showDialog(R.string.hx_wt_neeq_tender_offer_stock_code_empty_tip)
                    return@setDebouncedClickListener
                }
                if (viewModel.stockQuality.value?.code.isNullOrEmpty()) {
                    showDialog(R.string.hx_wt_neeq_tender_offer_stock_quality_tip)
                    return@setDebouncedClickListener
                }
                val quantity = viewModel.quantity.value
                if (quantity.isNullOrEmpty()) {
                    showDialog(R.string.hx_wt_neeq_tender_offer_stock_quantity_empty_tip_advance)
                } else {
                    val validQuantity = quantity.toLongOrNull()
                    if (validQuantity != null && validQuantity > 0) {
                        inputManager.hideCurrentKeyboard()
                        viewModel.transaction()
                    } else {
                        showDialog(R.string.hx_wt_neeq_tender_offer_stock_quantity_valid_tip_advance)
                    }
                }
            }
        }

        // Observers push view model state into the views; a null quality shows an empty spinner
        // text and a null quality list becomes an empty adapter.
        viewModel.stockCode.observe(this) {
            binding.etOfferCode.text = it
        }
        viewModel.stockName.observe(this) {
            binding.tvStockName.text = it
        }
        viewModel.stockQuality.observe(this) {
            binding.spQuality.setText(it?.name ?: "")
        }
        viewModel.stockQualities.observe(this) {
            qualityAdapter.data = it.orEmpty()
        }
        viewModel.quantity.observe(this) {
            EditTextHelper.setTextKeepingSelection(binding.etQuantity, it, textChangeListener)
        }

        viewModel.orderAvailableAmount.observe(this) {
            binding.kvvLimitQuantity.valueText = it
        }
        viewModel.orderAvailableAmountUnit.observe(this) {
            binding.kvvLimitQuantity.symbolText = it
        }

        // The flag is read once here, so the table and its observer exist only if showHoldingList
        // was true at creation.
        if (NeeqPropertyUtils.getProperty().showHoldingList) {
            //1、打开持仓列表
            binding.tableHolding.apply {
                visibility = View.VISIBLE
                setAdapter(HXCommonQueryAdapter(context))
                //2、配置事件
                tableView.setOnRowClickListener { i, _ ->
                    val model = viewModel.stockListQueryViewModel.model ?: return@setOnRowClickListener
                    model.getRow(i)?.let { row ->
                        row.get<TenderOfferInfo>("ITEM")?.let { dm ->
                            if (dm.symbolTenderOfferData.isNotEmpty()) {
                                binding.etOfferCode.setText(dm.symbolTenderOfferData)
                                viewModel.updateStock(dm.symbolTenderOfferData, "")
                            }
                        }
                    }
                }
                // Paging is delegated unchanged to the holding-list view model.
                setOnLoadMoreListener(object : HXBaseQueryView.OnLoadMoreDataListener { override fun onLoadMore(model: HXQueryModel?, offset: Int, count: Int, extra: String?) {
                    viewModel.stockListQueryViewModel.loadMoreData(model, offset, count, extra)
                } })
            }
            //3、订阅数据
            viewModel.stockListQueryViewModel.queryModel.observe(this@BaseTenderOfferTransactionPage) {
                // Each new model replaces the table content and ends the load-more state.
                binding.tableHolding.setModel(it)
                binding.tableHolding.tableView.finishLoadMore(true)
            }
        }
    }

    /**
     * The search is dismissed first in every case. An EQBasicStockInfo with a six-character code,
     * such as "830799", updates the stock; a shorter, longer or null code clears it. A result
     * equal to "" also clears it, and any other result type changes nothing.
     */
    private fun WTStockSearch.bindStockSearch() {
        setSearchFinishListener { info, stockExists ->
            dismissSearch()
            when (info) {
                is EQBasicStockInfo -> {
                    if (info.mStockCode?.length == 6) {
                        viewModel.updateStock(info.mStockCode, info.mStockName)
                    } else {
                        viewModel.updateStock("", "")
                    }
                    // Only stocks the search reports as existing are written to HXStorageService.
                    if (stockExists) {
                        HXStorageService.saveStockInfo(info)
                        HXStorageService.updateStockInfo(info)
                    }
                }
                "" -> {
                    viewModel.updateStock("", "")
                }
            }
        }
    }

    override fun onForeground() {
        super.onForeground()
        // Values are read before any query so both branches below use the same snapshot.
        val code = viewModel.stockCode.value
        val name = viewModel.stockName.value

        if (NeeqPropertyUtils.getProperty().showHoldingList) {
            // A missing code is sent as an empty string.
            viewModel.stockListQueryViewModel.queryStockList(code.orEmpty())
        }

        /**
         * oem，返回页面
         */
        if (Environment.isOem()) {
            // In OEM builds the current stock is reapplied on return, but only when a code is set;
            // the name falls back to empty.
            if (!code.isNullOrEmpty()) {
                viewModel.updateStock(code, name.orEmpty())
            }
        }
    }

    override fun showCustomMessage(messageInfo: MessageInfo) {
        // Only message id 100002 is shown by this override; other ids produce no dialog here.
        if (100002 == messageInfo.id) {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitle(messageInfo.title)
                .setMessage(messageInfo.content.orEmpty())
                .addNeutralButton(R.string.hx_wt_neeq_btn_positive)
                .build(context)
                .also { dialog ->
                    if (NeeqPropertyUtils.getProperty().clearStockOnMessageDismiss) {
                        // When clearStockOnMessageDismiss is set, closing the dialog by any means
                        // clears the code and name.
                        dialog.addDismissListener {
                            viewModel.updateStock("", "")
                        }
                    }
                }
                .show()
        }
    }

    /**
     * Shared by the submit checks: a fixed title and a single neutral button around the given
     * message resource.
     */
    private fun showDialog(contentStrResId: Int) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_neeq_tender_offer_dialog_title)
            .setMessageRes(contentStrResId)
            .addNeutralButton(R.string.hx_wt_neeq_tender_offer_dialog_btn_positive)
            .build(context).show()
    }

    private fun initTitle() {
        // Adds a help button to the title bar; tapping it asks the view model for the transaction
        // description.
        titleBar.addRightView(
            HXUITitleBarButtonBuilder(context)
                .setText(context.getString(R.string.hx_wt_neeq_tender_offer_transaction_title_help))
                .setOnClickListener {
                    viewModel.queryTransactionDescription()
                }
                .build()
        )
    }


}
