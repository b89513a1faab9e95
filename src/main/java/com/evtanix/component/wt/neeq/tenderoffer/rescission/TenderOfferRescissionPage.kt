/*
 * Gives the shared tender-offer declaration page the resource ids for the rescission (EB) variant,
 * and builds its view model the same way as the advance page: a factory wrapping the page
 * component's factory creates TenderOfferRescissionModel with the injected repository and this
 * page's stock-list view model.
 */
package com.evtanix.component.wt.neeq.tenderoffer.rescission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.neeq.tenderoffer.base.TenderOfferStockListQueryViewModel
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import com.evtanix.plat.android.R
import javax.inject.Inject

/**
 * 解除预受要约 page: the tender-offer declaration with type EB (TenderOfferRescissionModel).
 */
@HXPageEntryPoint
class TenderOfferRescissionPage : Hilt_TenderOfferRescissionPage<TenderOfferRescissionModel>() {

    /**
     * Read inside the factory, so it must be injected before the model is first requested, or the
     * lateinit read throws.
     */
    @Inject
    lateinit var dataRepository: IDataRepository

    /**
     * The page's view model (TenderOfferRescissionModel) needs the injected repository and the stock-list view model,
     * so it is built here; any other view model comes from the page component's factory.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val pageFactory = super.getDefaultViewModelProviderFactory()
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass.isAssignableFrom(TenderOfferRescissionModel::class.java)) {
                    // The stock-list model comes from this page's own store, so it is the same
                    // instance other readers on the page get.
                    val stockListQueryViewModel = ViewModelProvider(this@TenderOfferRescissionPage, pageFactory)
                        .get(TenderOfferStockListQueryViewModel::class.java)
                    // Only the application context reaches the model, so the model holds no
                    // reference to this page through it.
                    TenderOfferRescissionModel(context.applicationContext, stockListQueryViewModel, dataRepository) as T
                } else {
                    // Every other class goes unchanged to the parent factory.
                    pageFactory.create(modelClass)
                }
            }
        }
    }

    /**
     * Rescission styling pairs the sale selector with a blue secondary color, where the advance
     * page uses the buy selector and red; the gray tertiary color is the same on both.
     */
    override fun getTransactionButtonBackground(): Int = R.drawable.hx_wt_neeq_selector_sale_bg

    override fun getTransactionButtonText(): Int = R.string.hx_wt_neeq_tender_offer_rescission_btn

    override fun getSecondaryResId(): Int = R.color.hxui_text_color_standard_blue

    override fun getQuantityHint(): Int = R.string.hx_wt_neeq_tender_offer_rescission_quantity_hint

    override fun getQuantityText(): Int = R.string.hx_wt_neeq_tender_offer_rescission_quantity_text

    override fun getTertiaryResId(): Int = R.color.hxui_common_color_gray_a3a3a3

    override fun getLimitQuantityLabel(): Int = R.string.hx_wt_neeq_tender_offer_rescission_limit_quantity
}
