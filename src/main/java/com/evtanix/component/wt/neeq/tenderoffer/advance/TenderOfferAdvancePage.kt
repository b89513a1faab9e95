/*
 * Gives the shared tender-offer declaration page the resource ids for the advance (ES) variant,
 * and replaces the default view-model factory so the page's own model can receive the injected
 * repository and the stock-list view model. The factory reads dataRepository, so the model may
 * only be requested after injection, or the lateinit read throws
 * UninitializedPropertyAccessException.
 */
package com.evtanix.component.wt.neeq.tenderoffer.advance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.neeq.tenderoffer.base.TenderOfferStockListQueryViewModel
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 预受要约 page: the tender-offer declaration with type ES (TenderOfferAdvanceModel).
 */
@HXPageEntryPoint
class TenderOfferAdvancePage : Hilt_TenderOfferAdvancePage<TenderOfferAdvanceModel>() {

    @Inject
    lateinit var dataRepository: IDataRepository

    /**
     * The page's view model (TenderOfferAdvanceModel) needs the injected repository and the stock-list view model,
     * so it is built here; any other view model comes from the page component's factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // The parent factory is kept both as the fallback and as the factory for the stock-list
        // model, so that model never goes through this override.
        val pageFactory = super.getDefaultViewModelProviderFactory()
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // isAssignableFrom is true for the model class and for each of its supertypes, so
                // a request for ViewModel itself also yields a TenderOfferAdvanceModel.
                return if (modelClass.isAssignableFrom(TenderOfferAdvanceModel::class.java)) {
                    // get returns the instance already held in this page's store, if there is one,
                    // so the advance model shares one stock-list model with anything else on the
                    // page that asks for it.
                    val stockListQueryViewModel = ViewModelProvider(this@TenderOfferAdvancePage, pageFactory)
                        .get(TenderOfferStockListQueryViewModel::class.java)
                    TenderOfferAdvanceModel(context.applicationContext, stockListQueryViewModel, dataRepository) as T
                } else {
                    pageFactory.create(modelClass)
                }
            }
        }
    }

    override fun getTransactionButtonBackground(): Int = R.drawable.hx_wt_neeq_selector_buy_bg

    override fun getTransactionButtonText(): Int = R.string.hx_wt_neeq_tender_offer_advance_btn

    override fun getSecondaryResId(): Int = R.color.hxui_text_color_standard_red

    override fun getQuantityHint(): Int = R.string.hx_wt_neeq_tender_offer_advance_quantity_hint

    override fun getQuantityText(): Int = R.string.hx_wt_neeq_tender_offer_advance_quantity_text

    override fun getTertiaryResId(): Int = R.color.hxui_common_color_gray_a3a3a3

    override fun getLimitQuantityLabel(): Int = R.string.hx_wt_neeq_tender_offer_advance_limit_quantity
}
