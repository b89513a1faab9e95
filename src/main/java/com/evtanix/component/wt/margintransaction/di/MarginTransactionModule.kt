package com.evtanix.component.wt.margintransaction.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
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
 * OEM, RPC and dynamic helpers are all bound to the same two interfaces, the OEM and RPC ones under
 * @OEMChannel and @RPCChannel, the dynamic ones with no qualifier. None is scoped, so a new
 * instance is created whenever the implementing class allows it.
 */
@Module
internal abstract class MarginTransactionModule {

    @Binds
    @OEMChannel
    abstract fun bindsOEMBuyTransactionHelper(oemBuyTransactionHelper: OEMBuyTransactionHelper): IBuyTransactionHelper

    @Binds
    @OEMChannel
    abstract fun bindsOEMSaleTransactionHelper(oemSaleTransactionHelper: OEMSaleTransactionHelper): ISaleTransactionHelper

    @Binds
    @RPCChannel
    abstract fun bindsRPCBuyTransactionHelper(rpcBuyTransactionHelper: RPCBuyTransactionHelper): IBuyTransactionHelper

    @Binds
    @RPCChannel
    abstract fun bindsRPCSaleTransactionHelper(rpcSaleTransactionHelper: RPCSaleTransactionHelper): ISaleTransactionHelper

    /**
     * The dynamic helpers are bound to the same IBuyTransactionHelper and ISaleTransactionHelper
     * types as the OEM and RPC ones above, but unqualified.
     */
    @Binds
    abstract fun bindsDynamicBuyTransactionHelper(dynamicBuyTransactionHelper: DynamicBuyTransactionHelper): IBuyTransactionHelper

    @Binds
    abstract fun bindsDynamicSaleTransactionHelper(dynamicSaleTransactionHelper: DynamicSaleTransactionHelper): ISaleTransactionHelper
}
