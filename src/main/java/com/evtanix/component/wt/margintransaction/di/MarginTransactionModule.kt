package com.evtanix.component.wt.margintransaction.di

import com.evtanix.component.wt.margintransaction.base.interfaces.DynamicBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.DynamicSaleTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.base.interfaces.ISaleTransactionHelper
import com.evtanix.component.wt.margintransaction.oem.buy.OEMBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.oem.sale.OEMSaleTransactionHelper
import com.evtanix.component.wt.margintransaction.rpc.buy.RPCBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.rpc.sale.RPCSaleTransactionHelper

import dagger.Binds
import dagger.Module

/**
 * OEM, RPC and dynamic helpers are all bound to the same two interfaces with no qualifier. None is
 * scoped, so a new instance is created whenever the implementing class allows it.
 */
@Module
internal abstract class MarginTransactionModule {

    @Binds
    abstract fun bindsOEMBuyTransactionHelper(oemBuyTransactionHelper: OEMBuyTransactionHelper): IBuyTransactionHelper

    @Binds
    abstract fun bindsOEMSaleTransactionHelper(oemSaleTransactionHelper: OEMSaleTransactionHelper): ISaleTransactionHelper

    @Binds
    abstract fun bindsRPCBuyTransactionHelper(rpcBuyTransactionHelper: RPCBuyTransactionHelper): IBuyTransactionHelper

    @Binds
    abstract fun bindsRPCSaleTransactionHelper(rpcSaleTransactionHelper: RPCSaleTransactionHelper): ISaleTransactionHelper

    /**
     * The dynamic helpers are bound to the same IBuyTransactionHelper and ISaleTransactionHelper
     * types as the OEM and RPC ones above.
     */
    @Binds
    abstract fun bindsDynamicBuyTransactionHelper(dynamicBuyTransactionHelper: DynamicBuyTransactionHelper): IBuyTransactionHelper

    @Binds
    abstract fun bindsDynamicSaleTransactionHelper(dynamicSaleTransactionHelper: DynamicSaleTransactionHelper): ISaleTransactionHelper
}
