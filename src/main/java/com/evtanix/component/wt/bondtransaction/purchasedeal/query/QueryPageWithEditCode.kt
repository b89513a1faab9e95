/*
 * Provides a query page that lists rows from its view model and lets the user filter them by a
 * code typed on a number-letter keyboard. Subclasses supply the type code and the header, id and
 * key array resources. onCreate installs the adapter and keyboard, adds a refresh action to the
 * title, then copies the type code into the view model. Confirming on the keyboard stores the
 * trimmed code in the view model and refreshes, so later loads use that code.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query

import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.TableModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.bondtransaction.Constants
import com.evtanix.component.wt.bondtransaction.addRefreshOnTitle
import com.evtanix.component.wt.bondtransaction.isCustomFontEnabled
import com.evtanix.component.wt.bondtransaction.databinding.PageWtBondTradingQueryWithEditcodeBinding
import com.evtanix.component.wt.bondtransaction.widget.adapter.HXUIBondTradingCommonQueryAdapter
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberLetterKeyboard
import com.evtanix.router.Router

import kotlin.Lazy

abstract class QueryPageWithEditCode : HXBladeQueryPage() {

    abstract fun getTypeCode(): String
    abstract fun getHeaderResId(): Int
    abstract fun getIdsResId(): Int
    abstract fun getKeysResId(): Int

    private val bindingLazy: Lazy<PageWtBondTradingQueryWithEditcodeBinding> = ViewBindingLazy(PageWtBondTradingQueryWithEditcodeBinding::class, this, null)
    override val viewBinding: PageWtBondTradingQueryWithEditcodeBinding
        get() = bindingLazy.value

    private val viewModelLazy: Lazy<QueryPageWithEditCodeVieModel> = viewModels()

    override val viewModel: QueryPageWithEditCodeVieModel
        get() = viewModelLazy.value

    /**
     * Resolved once when the page is built. If no input service is registered it stays null,
     * initView skips keyboard setup, and the code field gets no confirm-to-search action.
     */
    private val hxInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)

    override fun onCreate() {
        super.onCreate()
        initView()
        initTitle()
        observeQueryModel()
    }

    private fun observeQueryModel() {
        // The view model sends this type with every purchase query request.
        viewModel.type = getTypeCode()
    }
    private fun initTitle() {
        titleBar.addRefreshOnTitle { refresh() }
    }

    private fun initView() {
        viewBinding.queryView.setAdapter(createAdapter())
        hxInputManager?.let {
            it.register(
                this, viewBinding.etCode, INumberLetterKeyboard::class.java
            )?.apply {
                // The confirm key hides the keyboard and searches with the trimmed code
                setConfirmKey { _, _, _ ->
                    hxInputManager?.hideCurrentKeyboard()
                    viewModel.latestSearchCode = viewBinding.etCode.text.toString().trim()
                    refresh()
                }
            }
        }
    }

    override fun createAdapter(): HXUIBondTradingCommonQueryAdapter {
        // The header, id and key arrays come from the subclass, so one adapter class serves each
        // query type.
        return HXUIBondTradingCommonQueryAdapter(context, getHeaderResId(), getIdsResId(), keyRes = getKeysResId())
    }

    interface onItemClickEvent {
        fun onItemClick(model: TableModel, page: Int)
    }

    override val noDataTip: String? get() {
        return Constants.noCommissionDataTip
    }

    override val refreshOnForeground: Boolean get() = true

    override fun useElderTitle(): Boolean {
        return isCustomFontEnabled
    }

    /**
     * Returns the same instance as viewModel, so both properties refer to one view model holding
     * the type and the search code.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

}
