/*
 * Wires sixteen handler and data-source interfaces of the transaction component to concrete
 * classes for Dagger. Every interface gets three bindings: an unqualified one to a proxy class,
 * one under @RPCChannel and one under @OEMChannel. The qualifier a consumer writes at its
 * injection site therefore picks the implementation. The module creates no objects itself. Each
 * @Binds method tells Dagger to satisfy a request for its return type by obtaining its parameter
 * type from the graph, so each implementation's own constructor and annotations decide how
 * instances are made and shared.
 */
package com.evtanix.component.wt.transaction.di

import com.evtanix.component.base.annotation.OEMChannel
import com.evtanix.component.base.annotation.RPCChannel
import com.evtanix.component.wt.transaction.base.datasource.HQDataSourceProxy
import com.evtanix.component.wt.transaction.base.datasource.IHQDataSource
import com.evtanix.component.wt.transaction.base.datasource.IPTTransactionDataSource
import com.evtanix.component.wt.transaction.base.datasource.OEMBJSTransactionDataSource
import com.evtanix.component.wt.transaction.base.datasource.OEMHqDataSource
import com.evtanix.component.wt.transaction.base.datasource.OEMPTTransactionDataSource
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionDataSourceProxy
import com.evtanix.component.wt.transaction.base.datasource.RPCBJSTransactionDataSource
import com.evtanix.component.wt.transaction.base.datasource.RPCHQDataSource
import com.evtanix.component.wt.transaction.base.datasource.RPCPTTransactionDataSource
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSHoldingDataSource
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionDataSource
import com.evtanix.component.wt.transaction.bjs.datasource.IBJSTransactionQueryDataSource
import com.evtanix.component.wt.transaction.bjs.datasource.proxy.BJSHoldingDataSourceProxy
import com.evtanix.component.wt.transaction.bjs.datasource.proxy.BJSTransactionDataSourceProxy
import com.evtanix.component.wt.transaction.bjs.datasource.proxy.BJSTransactionQueryDataSourceProxy
import com.evtanix.component.wt.transaction.booking.OEMBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.RPCBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.base.IBookingTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionDatasourceProxy
import com.evtanix.component.wt.transaction.booking.datasource.IBookingTransactionDatasource
import com.evtanix.component.wt.transaction.booking.datasource.OEMBookingTransactionDataSource
import com.evtanix.component.wt.transaction.booking.datasource.RPCBookingTransactionDatasource
import com.evtanix.component.wt.transaction.buy.OEMBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.buy.RPCBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.holding.datasource.HoldingDataSourceProxy
import com.evtanix.component.wt.transaction.holding.datasource.IHoldingDataSource
import com.evtanix.component.wt.transaction.holding.datasource.OEMBJSHoldingDataSource
import com.evtanix.component.wt.transaction.holding.datasource.OEMHoldingDataSource
import com.evtanix.component.wt.transaction.holding.datasource.RPCBJSHoldingDataSource
import com.evtanix.component.wt.transaction.holding.datasource.RPCHoldingDataSource
import com.evtanix.component.wt.transaction.query.datasource.ITransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.OEMBJSTransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.OEMTransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.RPCBJSTransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.RPCTransactionQueryDataSource
import com.evtanix.component.wt.transaction.query.datasource.TransactionQueryDataSourceProxy
import com.evtanix.component.wt.transaction.sale.OEMSaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.sale.RPCSaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.OEMSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.OEMTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.OEMTransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.OEMTransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.RPCSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.RPCTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.RPCTransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.RPCTransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.proxy.BookingTransactionConnectStatusChangeHandlerProxy
import com.evtanix.component.wt.transaction.transaction.proxy.BuyTransactionPriceHandlerProxy
import com.evtanix.component.wt.transaction.transaction.proxy.PTSpecialStockHandlerProxy
import com.evtanix.component.wt.transaction.transaction.proxy.PTTransactionConnectStatusChangeHandlerProxy
import com.evtanix.component.wt.transaction.transaction.proxy.SaleTransactionPriceHandlerProxy
import com.evtanix.component.wt.transaction.transaction.proxy.TransactionInitHandlerProxy
import com.evtanix.component.wt.transaction.transaction.proxy.TransactionResultHandlerProxy
import com.evtanix.component.wt.transaction.withdrawal.OEMWithdrawalDataSource
import com.evtanix.component.wt.transaction.withdrawal.RPCWithdrawalDataSource
import com.evtanix.component.wt.transaction.withdrawal.datasource.IWithdrawalDataSource
import com.evtanix.component.wt.transaction.withdrawal.datasource.WithdrawalDataSourceProxy

import dagger.Binds
import dagger.Module

@Module
abstract class TransactionBladePageModule {

    @Binds
    abstract fun bindTransactionInitHandler(proxy: TransactionInitHandlerProxy): ITransactionInitHandler

    @Binds
    abstract fun bindSaleTransactionPriceHandler(proxy: SaleTransactionPriceHandlerProxy): ISaleTransactionPriceHandler

    @Binds
    abstract fun bindBuyTransactionPriceHandler(proxy: BuyTransactionPriceHandlerProxy): IBuyTransactionPriceHandler

    @Binds
    abstract fun bindTransactionResultHandler(proxy: TransactionResultHandlerProxy): ITransactionResultHandler

    @Binds
    abstract fun bindPTTransactionConnectStatusChangeHandler(proxy: PTTransactionConnectStatusChangeHandlerProxy): IPTTransactionConnectStatusChangeHandler

    @Binds
    abstract fun bindPTSpecialStockHandler(proxy: PTSpecialStockHandlerProxy): IPTSpecialStockHandler

    /**
     * Booking has two separate interfaces in this group: this status handler and
     * IBookingTransactionDatasource further down. They are distinct keys and do not conflict.
     */
    @Binds
    abstract fun bindBookingTransactionConnectStatusChangeHandler(proxy: BookingTransactionConnectStatusChangeHandlerProxy): IBookingTransactionConnectStatusChangeHandler

    @Binds
    abstract fun bindHQDataSource(proxy: HQDataSourceProxy): IHQDataSource

    /**
     * The method name says PT while neither type carries that prefix. Renaming the method alters
     * no binding, but changing either type does.
     */
    @Binds
    abstract fun bindPTHoldingDataSource(proxy: HoldingDataSourceProxy): IHoldingDataSource

    @Binds
    abstract fun bindPTTransactionDataSource(proxy: PTTransactionDataSourceProxy): IPTTransactionDataSource

    /**
     * This binds the unprefixed ITransactionQueryDataSource, a different key from
     * IBJSTransactionQueryDataSource bound three entries below.
     */
    @Binds
    abstract fun bindPTTransactionQueryDataSource(proxy: TransactionQueryDataSourceProxy): ITransactionQueryDataSource

    @Binds
    abstract fun bindWithdrawalDataSource(proxy: WithdrawalDataSourceProxy): IWithdrawalDataSource

    /**
     * The BJS entries are separate interfaces from the holding, transaction and query ones above.
     * A consumer must name the BJS type to get these proxies, and neither set stands in for the
     * other.
     */
    @Binds
    abstract fun bindBJSHoldingDataSource(proxy: BJSHoldingDataSourceProxy): IBJSHoldingDataSource

    @Binds
    abstract fun bindBJSTransactionDataSource(proxy: BJSTransactionDataSourceProxy): IBJSTransactionDataSource

    @Binds
    abstract fun bindBJSTransactionQueryDataSource(proxy: BJSTransactionQueryDataSourceProxy): IBJSTransactionQueryDataSource

    /**
     * Datasource is spelled with a lower-case s on both BookingTransactionDatasourceProxy and
     * IBookingTransactionDatasource, and every reference has to use that spelling.
     */
    @Binds
    abstract fun bindBookingTransactionDataSource(proxy: BookingTransactionDatasourceProxy): IBookingTransactionDatasource

    // --------------------------------------------------------
    // rpc 设置binds
    @Binds
    @RPCChannel
    abstract fun bindRPCTransactionInitHandler(handler: RPCTransactionInitHandler): ITransactionInitHandler

    /**
     * These RPC-prefixed implementations mirror the proxy group above, binding to the same return
     * types under @RPCChannel in the same order.
     */
    @Binds
    @RPCChannel
    abstract fun bindRPCSaleTransactionPriceHandler(handler: RPCSaleTransactionPriceHandler): ISaleTransactionPriceHandler

    @Binds
    @RPCChannel
    abstract fun bindRPCBuyTransactionPriceHandler(handler: RPCBuyTransactionPriceHandler): IBuyTransactionPriceHandler

    /**
     * Dropping the qualifier from one of these methods would make it a second unqualified binding
     * of the interface beside the proxy one. The build would then fail on the duplicate key.
     */
    @Binds
    @RPCChannel
    abstract fun bindRPCTransactionResultHandler(handler: RPCTransactionResultHandler): ITransactionResultHandler

    /**
     * The implementation class name drops the PT prefix that the interface carries. Only the
     * declared types and the qualifier take part in binding, so the parameter name handlerAdapter
     * has no effect either.
     */
    @Binds
    @RPCChannel
    abstract fun bindRPCPTTransactionConnectStatusChangeHandler(handlerAdapter: RPCTransactionConnectStatusChangeHandler): IPTTransactionConnectStatusChangeHandler

    @Binds
    @RPCChannel
    abstract fun bindRPCPTSpecialStockHandler(handler: RPCSpecialStockHandler): IPTSpecialStockHandler

    @Binds
    @RPCChannel
    abstract fun bindRPCBookingTransactionConnectStatusChangeHandler(handler: RPCBookingTransactionConnectStatusChangeHandler): IBookingTransactionConnectStatusChangeHandler

    @Binds
    @RPCChannel
    abstract fun bindRPCHQDataSource(datasource: RPCHQDataSource): IHQDataSource

    @Binds
    @RPCChannel
    abstract fun bindRPCPTHoldingDataSource(datasource: RPCHoldingDataSource): IHoldingDataSource

    @Binds
    @RPCChannel
    abstract fun bindRPCPTTransactionDataSource(datasource: RPCPTTransactionDataSource): IPTTransactionDataSource

    @Binds
    @RPCChannel
    abstract fun bindRPCPTTransactionQueryDataSource(datasource: RPCTransactionQueryDataSource): ITransactionQueryDataSource

    /**
     * RPCWithdrawalDataSource lives in the withdrawal package, not in the datasource subpackage
     * that holds the interface. Package location plays no part in the binding.
     */
    @Binds
    @RPCChannel
    abstract fun bindRPCWithdrawalDataSource(datasource: RPCWithdrawalDataSource): IWithdrawalDataSource

    /**
     * RPCBJSHoldingDataSource is imported from the holding package yet bound to
     * IBJSHoldingDataSource from the bjs package. Dagger only needs it to implement that
     * interface.
     */
    @Binds
    @RPCChannel
    abstract fun bindRPCBJSHoldingDataSource(datasource: RPCBJSHoldingDataSource): IBJSHoldingDataSource

    @Binds
    @RPCChannel
    abstract fun bindRPCBJSTransactionDataSource(datasource: RPCBJSTransactionDataSource): IBJSTransactionDataSource

    @Binds
    @RPCChannel
    abstract fun bindRPCBJSTransactionQueryDataSource(datasource: RPCBJSTransactionQueryDataSource): IBJSTransactionQueryDataSource

    /**
     * This RPC class spells Datasource with a lower-case s, whereas its OEM counterpart further
     * down spells it DataSource.
     */
    @Binds
    @RPCChannel
    abstract fun bindRPCBookingTransactionDataSource(datasource: RPCBookingTransactionDatasource): IBookingTransactionDatasource

    // -----------------------------------------------------------------------
    // oem 设置binds
    @Binds
    @OEMChannel
    abstract fun bindOEMTransactionInitHandler(handler: OEMTransactionInitHandler): ITransactionInitHandler

    /**
     * These OEM-prefixed implementations mirror the proxy and RPC groups, binding to the same
     * return types under @OEMChannel in the same order.
     */
    @Binds
    @OEMChannel
    abstract fun bindOEMSaleTransactionPriceHandler(handler: OEMSaleTransactionPriceHandler): ISaleTransactionPriceHandler

    @Binds
    @OEMChannel
    abstract fun bindOEMBuyTransactionPriceHandler(handler: OEMBuyTransactionPriceHandler): IBuyTransactionPriceHandler

    @Binds
    @OEMChannel
    abstract fun bindOEMTransactionResultHandler(handler: OEMTransactionResultHandler): ITransactionResultHandler

    /**
     * As in the RPC group, OEMTransactionConnectStatusChangeHandler lacks the PT prefix of the
     * interface it is bound to.
     */
    @Binds
    @OEMChannel
    abstract fun bindOEMPTTransactionConnectStatusChangeHandler(handler: OEMTransactionConnectStatusChangeHandler): IPTTransactionConnectStatusChangeHandler

    @Binds
    @OEMChannel
    abstract fun bindOEMPTSpecialStockHandler(handler: OEMSpecialStockHandler): IPTSpecialStockHandler

    @Binds
    @OEMChannel
    abstract fun bindOEMBookingTransactionConnectStatusChangeHandler(handler: OEMBookingTransactionConnectStatusChangeHandler): IBookingTransactionConnectStatusChangeHandler

    /**
     * This method name puts Oem after HQ, unlike its neighbours. That changes nothing for
     * resolution, which again depends only on OEMHqDataSource, IHQDataSource and @OEMChannel.
     */
    @Binds
    @OEMChannel
    abstract fun bindHQOemDataSource(datasource: OEMHqDataSource): IHQDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMPTHoldingDataSource(datasource: OEMHoldingDataSource): IHoldingDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMPTTransactionDataSource(datasource: OEMPTTransactionDataSource): IPTTransactionDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMPTTransactionQueryDataSource(datasource: OEMTransactionQueryDataSource): ITransactionQueryDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMWithdrawalDataSource(datasource: OEMWithdrawalDataSource): IWithdrawalDataSource

    /**
     * OEMBJSHoldingDataSource is likewise imported from the holding package but bound to the bjs
     * IBJSHoldingDataSource.
     */
    @Binds
    @OEMChannel
    abstract fun bindOEMBJSHoldingDataSource(datasource: OEMBJSHoldingDataSource): IBJSHoldingDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMBJSTransactionDataSource(datasource: OEMBJSTransactionDataSource): IBJSTransactionDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMBJSTransactionQueryDataSource(datasource: OEMBJSTransactionQueryDataSource): IBJSTransactionQueryDataSource

    @Binds
    @OEMChannel
    abstract fun bindOEMBookingTransactionDataSource(datasource: OEMBookingTransactionDataSource): IBookingTransactionDatasource

}
