/*
 * Base for the RPC conversion and resale pages. It gives every subclass the common query adapter,
 * built on the page's context, and a view model factory over the module's data source, so each
 * subclass only sets its labels and trade type.
 */
package com.evtanix.component.wt.bondconversionresale.base

import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.bondconversionresale.Module
import com.evtanix.component.wt.bondconversionresale.common.BaseConversionResalePage
import com.evtanix.component.wt.bondconversionresale.factory.ConvertResaleViewModelFactory
import com.evtanix.component.wt.bondconversionresale.repo.ConvertResaleRepository

abstract class BaseRPCConvertResalePage : BaseConversionResalePage() {

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    /**
     * Each call builds a new repository and factory over Module.dataSource. Any BaseViewModel
     * subclass the page asks for must have a constructor that takes that repository.
     */
    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return ConvertResaleViewModelFactory(
            ConvertResaleRepository(Module.dataSource)
        )
    }

}
