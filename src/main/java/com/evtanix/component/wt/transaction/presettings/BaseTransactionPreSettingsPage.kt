/*
 * Shows default buy and sale price and quantity presets and lets the user change them. Labels and
 * the reset button follow view model LiveData, and taps open bottom dialogs whose choices are
 * written back through view model update calls. Price presets use a plain single-choice list.
 * Quantity presets use a RecyclerView list whose custom entry can open a separate quantity editor.
 * An optional quick-adjust switch is bound both ways, and the view model is asked to persist its
 * data whenever the page goes to the background.
 */
package com.evtanix.component.wt.transaction.presettings

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.ISimpleDialogContentHolderBuilder
import com.evtanix.android.dialogmanager.support.builder.ContentHolderListBuilder
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPreSettingsBinding
import com.evtanix.component.wt.transaction.presettings.bean.PreSettingsItem
import com.evtanix.component.wt.transaction.presettings.common.OnItemClickListener
import com.evtanix.component.wt.transaction.presettings.common.PreSettingsEditQuantityDialogExt
import com.evtanix.component.wt.transaction.presettings.common.PreSettingsItemAdapter
import com.evtanix.plat.android.R

/**
 * Subclasses only supply getPresetScopeName; all dialogs, bindings and persistence are shared
 * here.
 */
@HXPageEntryPoint
abstract class BaseTransactionPreSettingsPage : Hilt_BaseTransactionPreSettingsPage(){

    /**
     * Passed to every PreSettingsEditQuantityDialogExt that the buy and sale custom quantity
     * editors create.
     */
    abstract fun getPresetScopeName(): String

    companion object{
        const val PRE_SETTINGS_TAG = "preSettings"
    }

    override val viewModel: BaseTransactionPreSettingsViewModel by viewModels()

    override val viewBinding: HxWtTransactionPreSettingsBinding by ViewBindingLazy(HxWtTransactionPreSettingsBinding::class, this, null)

    /**
     * Written as an extension so the observers read the view model's LiveData directly while using
     * this page as lifecycle owner. It is called once from onCreate, after initView.
     */
    private fun BaseTransactionPreSettingsViewModel.initViewModel() {
        displayBuyPriceName.observe(this@BaseTransactionPreSettingsPage) {
            viewBinding.tvBuyPriceValue.text = it
        }
        displaySalePriceName.observe(this@BaseTransactionPreSettingsPage) {
            viewBinding.tvSalePriceValue.text = it
        }
        displayBuyQuantity.observe(this@BaseTransactionPreSettingsPage){
            viewBinding.tvBuyQuantityValue.text = it
        }
        displaySaleQuantity.observe(this@BaseTransactionPreSettingsPage) {
            viewBinding.tvSaleQuantityValue.text = it
        }
        isDefaultSettings.observe(this@BaseTransactionPreSettingsPage){
            viewBinding.tvBtnReset.apply {
                isClickable = !it //默认设置不能再次触发恢复默认设置
                // Grey text4 marks the reset button as inactive when settings are already default;
                // red marks it as available.
                setTextColorResource(if (it) R.color.hxui_common_color_text4 else R.color.hxui_common_color_red)
            }
        }
    }

    /**
     * All four preset rows and the reset button use debounced listeners, so quick repeated taps do
     * not open duplicate dialogs.
     */
    private fun initView(){
        initQuickAdjustSettings()
        viewBinding.tvBtnReset.setDebouncedClickListener {
            viewModel.resetPreSettings()
        }
        viewBinding.clBuyPriceLayout.setDebouncedClickListener {
            showBuyPriceDialog()
        }
        viewBinding.clBuyQuantityLayout.setDebouncedClickListener {
            showBuyQuantityDialog()
        }
        viewBinding.clSalePriceLayout.setDebouncedClickListener {
            showSalePriceDialog()
        }
        viewBinding.clSaleQuantityLayout.setDebouncedClickListener {
            showSaleQuantityDialog()
        }
    }

    /**
     * The list shows each item's desc, and the chosen index is looked up again in the same
     * priceList. The displayed strings and the items therefore stay aligned by position.
     */
    fun showBuyPriceDialog(){
        viewModel.apply {
            val priceList = buyPriceList
            val defPriceSetting = currentBuyPriceId
            ContentHolderListBuilder()
                .setItems(priceList.map { it.desc })
                .setInitialSelection(findSelectedIndex(defPriceSetting, priceList))
                .setOnItemSelected { index, _ ->
                    val setting = priceList[index]
                    updateBuyPricePreSetting(setting)
                }.also {
                    showBuilderDialog(R.string.hx_wt_transaction_pre_setting_default_buy_price_hint, it)
                }
        }
    }

    /**
     * Uses a RecyclerView with PreSettingsItemAdapter instead of a plain list because the custom
     * item needs a separate edit action.
     */
    fun showBuyQuantityDialog() {
        viewModel.apply {
            val quantityList = buyQuantityList
            val defQuantitySetting = currentBuyQuantityModuleId
            // id of the custom quantity item
            val customItemId = 2999
            val contentView = RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            }
            // When the buy custom module is invalid, the adapter receives 0 instead of 2999 as its
            // custom id.
            val customId = if (isBuyCustomQuantityModuleInvalid) 0 else customItemId
            // The dialog is shown before the adapter is attached, because the listener below
            // captures it in order to dismiss it.
            val dialog = showViewDialog(R.string.hx_wt_transaction_pre_setting_default_buy_quantity_hint,contentView)
            val listener = object : OnItemClickListener {
                override fun onItemSelect(item: PreSettingsItem) {
                    // Picking the custom item while its module is invalid opens the editor and
                    // leaves the list open until the editor confirms. Any other pick closes the
                    // list and commits that item.
                    if (item.id == customItemId && isBuyCustomQuantityModuleInvalid) {
                        showBuyCustomQuantityEditor(dialog, item)
                    } else {
                        dialog.dismiss()
                        updateBuyQuantityPreSetting(item)
                    }
                }

                // Editing opens the editor for the tapped item whether or not the custom module is
                // valid.
                override fun onItemEdit(item: PreSettingsItem) {
                    showBuyCustomQuantityEditor(dialog, item)
                }
            }
            val adapter = PreSettingsItemAdapter(
                quantityList,
                findSelectedIndex(defQuantitySetting, quantityList),
                customId,
                listener
            )
            contentView.adapter = adapter
        }
    }

    fun showSalePriceDialog(){
        viewModel.apply {
            val priceList = salePriceList
            val defPriceSetting = currentSalePriceId
            ContentHolderListBuilder()
                .setItems(priceList.map { it.desc })
                .setInitialSelection(findSelectedIndex(defPriceSetting,priceList))
                .setOnItemSelected { index, _ ->
                    val setting = priceList[index]
                    updateSalePricePreSetting(setting)
                }.also {
                    showBuilderDialog(R.string.hx_wt_transaction_pre_setting_default_sale_price_hint ,it)
                }
        }
    }

    fun showSaleQuantityDialog() {
        viewModel.apply {
            val quantityList = saleQuantityList
            val defQuantitySetting = currentSaleQuantityModuleId
            // id of the custom quantity item
            val customItemId = 2999
            // Here the layout manager is set after showing the dialog, unlike the buy version. The
            // adapter is still attached last, so the list renders the same way.
            val contentView = RecyclerView(context)
            val dialog = showViewDialog(R.string.hx_wt_transaction_pre_setting_default_sale_quantity_hint, contentView)
            contentView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            val customId = if (isSaleCustomQuantityModuleInvalid) 0 else customItemId
            contentView.adapter = PreSettingsItemAdapter(
                quantityList,
                findSelectedIndex(defQuantitySetting, quantityList),
                customId,
                object : OnItemClickListener {
                    override fun onItemSelect(item: PreSettingsItem) {
                        if (item.id == customItemId && isSaleCustomQuantityModuleInvalid) {
                            showSaleCustomQuantityEditor(dialog, item)
                        } else {
                            dialog.dismiss()
                            updateSaleQuantityPreSetting(item)
                        }
                    }

                    override fun onItemEdit(item: PreSettingsItem) {
                        showSaleCustomQuantityEditor(dialog, item)
                    }
                }
            )
        }
    }

    /**
     * initView runs first, so the quick-adjust observer is registered before the label observers.
     */
    override fun onCreate() {
        super.onCreate()

        initView()
        viewModel.initViewModel()
    }

    override fun onBackground() {
        super.onBackground()
        // Choices made on this page are sent to the view model right away, and this call asks it
        // to persist them each time the page leaves the foreground.
        viewModel.persistentPreSettingsData()
    }

    /**
     * Linear search for the first item whose id equals selectId. For ids [1, 5, 9], selectId 5
     * returns 1, while 7 returns defaultSelectIndex (0). An empty list also returns the default.
     */
    fun findSelectedIndex(selectId: Int, list: List<PreSettingsItem>, defaultSelectIndex: Int = 0): Int {
        val size = list.size
        for (i in 0 until size) {
            if (selectId == list[i].id) {
                return i
            }
        }
        return defaultSelectIndex
    }

    /**
     * Builds a cancelable bottom dialog around the given content holder and binds it to this
     * page's lifecycle. No handle is returned, so the list dialog closes through its own selection
     * handling.
     */
    fun showBuilderDialog(strResId:Int,builder: ISimpleDialogContentHolderBuilder){
        builder.let {
            HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(strResId)
                .setContentHolder(it)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .build(context)
                .bindLifecycle(this)
                .show()
        }
    }

    /**
     * Same dialog setup as showBuilderDialog, but with a raw view. It returns the already shown
     * dialog so item listeners can dismiss it later.
     */
    fun showViewDialog(strResId: Int,view: View): IDialog {
        return HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(strResId)
            .setContentView(view)
            .setCancelable(true)
            .setGravity(Gravity.BOTTOM)
            .build(context)
            .bindLifecycle(this)
            .apply {
                show()
            }
    }

    fun initQuickAdjustSettings() {
        viewModel.apply {
            // The row is visible, and the observer and toggle listener are registered, only when
            // long-click adjust is enabled. Otherwise the switch is never bound.
            if (isTransactionPreSettingLongClickAdjustEnable()) {
                viewBinding.clQuickAdjustSettings.visibility = View.VISIBLE
                quickAdjustSettingsSwitchStatus.observe(this@BaseTransactionPreSettingsPage) {
                    // The non-null assertion throws if the switch status LiveData ever emits null.
                    viewBinding.switchBtnQuickAdjustSettings.setOpen(it!!)
                }
                viewBinding.switchBtnQuickAdjustSettings.setOnToggleListener { _, status ->
                    viewModel.updateQuickAdjustSettingsSwitchStatus(status)
                }
            } else {
                viewBinding.clQuickAdjustSettings.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the editor seeded with the current buy custom module. On confirm it dismisses the list
     * dialog, stores the new module, and then commits a copy of the item whose desc is the module
     * description, so the quantity label shows the custom text.
     */
    fun showBuyCustomQuantityEditor(dialog: IDialog, item: PreSettingsItem) {
        PreSettingsEditQuantityDialogExt(context,this,getPresetScopeName()).buildDialog(
            "自定义",
            viewModel.buyCustomQuantityModule
        ) { module ->
            dialog.dismiss()
            viewModel.updateBuyCustomQuantityModule(module)
            viewModel.updateBuyQuantityPreSetting(item.copy(desc = module.description))
        }.apply {
            show()
        }
    }

    /**
     * Sale counterpart of showBuyCustomQuantityEditor, using the sale custom module and sale
     * update calls in the same order: store the module, then commit the relabelled item.
     */
    fun showSaleCustomQuantityEditor(dialog: IDialog, item: PreSettingsItem) {
        PreSettingsEditQuantityDialogExt(context,this,getPresetScopeName()).buildDialog(
            "自定义",
            viewModel.saleCustomQuantityModule
        ) { module ->
            dialog.dismiss()
            viewModel.updateSaleCustomQuantityModule(module)
            viewModel.updateSaleQuantityPreSetting(item.copy(desc = module.description))
        }.apply {
            show()
        }
    }

}
