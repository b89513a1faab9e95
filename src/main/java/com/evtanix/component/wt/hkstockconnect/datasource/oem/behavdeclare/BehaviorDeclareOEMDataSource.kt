/*
 * Implements IBehaviorDeclareDataSource by sending requests through the injected
 * IConnectionService and turning each reply into a Future of Result. Every overriding method
 * follows the same path: it builds parameters starting from createOemCommonParam and registers a
 * reply callback with the connection's queue management to get an instance id. It then emits the
 * request with a frame id, a page id and that instance id, and attaches a cancellation listener.
 * The matching private handler removes the instance id from QueueManagement.getInstance(), checks
 * the concrete StuffBaseStruct subtype and completes the future. No state is kept between calls
 * beyond the injected services.
 */
package com.evtanix.component.wt.hkstockconnect.datasource.oem.behavdeclare

import android.app.Application
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.hkstockconnect.createRequestParam as createOemCommonParam
import com.evtanix.component.wt.hkstockconnect.extension.setRowBinder
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorStockInfo
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorYwlxInfo
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.IDataBean
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.IBehaviorDeclareDataSource
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.DeclareType
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.request.BaseBehaviorDeclareRequestParamCache
import com.evtanix.component.wt.hkstockconnect.datasource.oem.behavdeclare.data.OEMBusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMBehaviorDeclareResultBean
import com.evtanix.component.wt.hkstockconnect.datasource.oem.bean.OEMCompanyConductOrderBean
import com.evtanix.component.wt.hkstockconnect.extension.BeanFactory
import com.evtanix.component.wt.hkstockconnect.extension.toPageModelWithBeanFactory
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.utils.DateUtil
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.middleware.data.mobile.StuffTextStruct
import java.util.concurrent.Future
import javax.inject.Inject

/**
 * 行为申报OEM数据源
 */
class BehaviorDeclareOEMDataSource @Inject constructor(
    private val connectionService: IConnectionService,
    private val application: Application,
) : IBehaviorDeclareDataSource {

    override fun queryBusinessType(hkMarket: HKMarket?): Future<Result<List<BusinessType>>> {
        // CallbackToFutureAdapter.getFuture runs this block at once and returns a future that
        // stays pending until onBusinessTypesResponse calls completer.set.
        return CallbackToFutureAdapter.getFuture { completer ->
            val instanceId = connectionService.queueManagement.register { struct ->
                onBusinessTypesResponse(completer, struct)
            }
            // The instance id from register is passed to the request so that the reply is routed
            // back to the callback registered just above; registering first is required because
            // the id only exists after register returns.
            connectionService.requestEmitter.build()
                .frameId(3337)
                .pageId(21638)
                .instanceId(instanceId)
                .requestText(createOemCommonParam().serialize())
                .autoRequest(true)
                .request()
            // If the caller cancels the future, the listener runs on GlobalExecutor and drops the
            // registration, so a late reply is not routed to a completer that no longer has a
            // waiting caller.
            completer.addCancellationListener(
                {
                    cancelBusinessTypesRequest(instanceId)
                },
                GlobalExecutor.getExecutor()
            )
        }
    }

    private fun onBusinessTypesResponse(
        completer: CallbackToFutureAdapter.Completer<Result<List<BusinessType>>>,
        struct: StuffBaseStruct
    ) {
        // The registration is removed before the reply is inspected, on both the success and the
        // error branch, so each registration serves a single reply.
        QueueManagement.getInstance().remove(struct.instanceId)
        if (struct is StuffCtrlStruct) {
            val info = BehaviorYwlxInfo.create(struct)
            // Order is kept: all ywlxCodes entries first as HGT, then all ywlxNames entries as
            // SGT. For example, codes ["A","B"] and names ["C"] give [A/HGT, B/HGT, C/SGT]. A null
            // list adds nothing, so two null lists still succeed with an empty list.
            val list = mutableListOf<BusinessType>()
            // 沪港通业务类型
            info.ywlxCodes?.forEach {
                list.add(OEMBusinessType(businessTypeStr = it, hkMarket = HKMarket.HGT))
            }
            // 深港通业务类型
            info.ywlxNames?.forEach {
                list.add(OEMBusinessType(businessTypeStr = it, hkMarket = HKMarket.SGT))
            }
            completer.set(Result.success(data = list))
        } else {
            // Any reply that is not a StuffCtrlStruct ends as an error with no message.
            completer.set(Result.error())
        }
    }

    override fun submitBehaviorDeclare(
        stockCode: String,
        tradeNum: String,
        behaviorCode: String,
        businessType: BusinessType,
        declareType: DeclareType,
        amount: String,
        isSgt: Boolean,
        behaviorCodeInfo: BehaviorCodeInfo?
    ): Future<Result<MessageInfo>> {
        // The new branch is taken only when the newBehaviorDeclareEnabled property is on and isSgt
        // is true. With the flag on and isSgt false, the else branch runs and 2167 is sent as
        // "hgt".
        return CallbackToFutureAdapter.getFuture { completer ->
            val param = createOemCommonParam().apply {
                // 新版行为申报
                if (HKStockConnectPropertyUtils.getInstance().newBehaviorDeclareEnabled && isSgt) {
                    // A null behaviorCodeInfo or null endDate sends 2002 as an empty string rather
                    // than leaving the parameter out.
                    addParam(2102, stockCode)
                        .addParam(2002, behaviorCodeInfo?.endDate ?: "")
                        .addParam(34826, businessType.code)
                        .addParam(34827, declareType.id)
                        .addParam(2945, tradeNum)
                        .addParam(34828, behaviorCode)
                        .addParam(3016, amount)
                        .addParam(2167, declareSgtOrHgtCode(isSgt))
                } else {
                    // 旧版行为申报
                    addParam(2102, stockCode)
                        .addParam(2002, behaviorCodeInfo?.endDate ?: "")
                        .addParam(34826, businessType.code)
                        .addParam(34827, declareType.id)
                        .addParam(2945, tradeNum)
                        .addParam(34828, behaviorCode)
                        .addParam(3016, amount)
                        .addParam(2167, declareSgtOrHgtCode(isSgt))
                    // Only this branch appends 2942, 2200 and 2127, and each one only when its
                    // value in behaviorCodeInfo is non-null. Otherwise it sends the same eight
                    // parameters in the same order as the branch above.
                    behaviorCodeInfo?.accountCode?.let {
                        addParam(2942, it)
                    }
                    behaviorCodeInfo?.clientCode?.let {
                        addParam(2200, it)
                    }
                    behaviorCodeInfo?.remark?.let {
                        addParam(2127, it)
                    }
                }
            }
            val instanceId = connectionService.queueManagement.register { struct ->
                onDeclareResponse(completer, struct)
            }
            // Unlike the query methods, this request does not call autoRequest(true).
            connectionService.requestEmitter.build()
                .frameId(3337)
                .pageId(21621)
                .instanceId(instanceId)
                .requestText(param.serialize())
                .request()
            completer.addCancellationListener(
                {
                    cancelDeclareRequest(instanceId)
                },
                GlobalExecutor.getExecutor()
            )
        }
    }

    private fun onDeclareResponse(
        completerType: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(struct.instanceId)
        if (struct is StuffTextStruct) {
            // A text reply with id 3016 counts as success. Any other id is an error that still
            // carries the reply text through MessageInfo.fromStuffText, so the caller can show the
            // server message either way.
            if (struct.id == 3016) {
                completerType.set(Result.success(data = MessageInfo.fromStuffText(struct)))
            } else {
                completerType.set(Result.error(data = MessageInfo.fromStuffText(struct)))
            }
        } else {
            // A reply that is not text gives an error without a MessageInfo.
            completerType.set(Result.error())
        }
    }

    /**
     * The request body holds the common parameters plus only the market code derived from
     * requestParamCache.isSgt, sent to page 21622.
     */
    override fun submitBehaviorDeclareCache(requestParamCache: BaseBehaviorDeclareRequestParamCache): Future<Result<MessageInfo>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val param = createOemCommonParam().apply {
                addParam(2167, declareSgtOrHgtCode(requestParamCache.isSgt))
            }
            val instanceId = connectionService.queueManagement.register { struct ->
                onSubmitResponse(completer, struct)
            }
            connectionService.requestEmitter.build()
                .frameId(3337)
                .pageId(21622)
                .instanceId(instanceId)
                .requestText(param.serialize())
                .autoRequest(true)
                .request()
            completer.addCancellationListener(
                {
                    cancelSubmitRequest(instanceId)
                },
                GlobalExecutor.getExecutor()
            )
        }
    }

    private fun onSubmitResponse(
        completerType: CallbackToFutureAdapter.Completer<Result<MessageInfo>>,
        struct: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(struct.instanceId)
        if (struct is StuffTextStruct) {
            // Success here is id 0, unlike onDeclareResponse, which treats 3016 as success; both
            // keep the reply text on failure.
            if (struct.id == 0) {
                completerType.set(Result.success(data = MessageInfo.fromStuffText(struct)))
            } else {
                completerType.set(Result.error(data = MessageInfo.fromStuffText(struct)))
            }
        } else {
            completerType.set(Result.error())
        }
    }

    override fun queryBehaviorDeclare(
        hkMarket: HKMarket?,
        beginTime: String?,
        endTime: String?
    ): Future<Result<PageModel<AbsCompanyConductOrderBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val today = DateUtil.getTodayCompact()
            // isToday holds only when both bounds equal today's compact date. If only one bound is
            // today, for example beginTime = today and endTime = null, the history page is used.
            val isToday = beginTime == today && endTime == today
            // On the today page both date parameters are sent empty. Otherwise each bound is sent
            // as given, with null becoming an empty string, since the elvis applies inside the
            // else branch.
            val param = createOemCommonParam()
                .addParam(36633, if (isToday) "" else beginTime ?: "")
                .addParam(36634, if (isToday) "" else endTime ?: "")
                .addParam(2167, "all_ggt")
            val instanceId = connectionService.queueManagement.register { struct ->
                onConductOrderResponse(completer, struct)
            }
            // The frame id stays the same for both cases, while the page id switches between the
            // today and history variants, so a change to the date logic must keep isToday and the
            // page choice in step.
            connectionService.requestEmitter.build()
                .frameId(3340)
                .pageId(if (isToday) 21615 else 21633) // 功能号：当天和历史是两个功能号
                .instanceId(instanceId)
                .requestText(param.serialize())
                .autoRequest(true)
                .request()
            completer.addCancellationListener(
                {
                    cancelConductOrderRequest(instanceId)
                },
                GlobalExecutor.getExecutor()
            )
        }
    }

    private fun onConductOrderResponse(
        completerType: CallbackToFutureAdapter.Completer<Result<PageModel<AbsCompanyConductOrderBean>>>,
        struct: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(struct.instanceId)
        if (struct is StuffTableStruct) {
            // Each table row's data map becomes an OEMCompanyConductOrderBean through the bean
            // factory. The color map passed to build is not read, so the beans carry no color
            // information.
            val pageData = struct.toPageModelWithBeanFactory(
                context = application,
                factory = object : BeanFactory<AbsCompanyConductOrderBean> {
                    override fun build(dataMap: Map<Int, String>, colorMap: Map<Int, Int>): OEMCompanyConductOrderBean {
                        return OEMCompanyConductOrderBean(dataMap)
                    }
                }
            ) {
                // The row binder stores the third argument of each row under the key "rowData";
                // code reading rows back must use this same key.
                setRowBinder { row, _, data ->
                    row.set("rowData", data)
                }
            }
            completerType.set(Result.success(data = pageData))
        } else if (struct is StuffTextStruct) {
            // A text reply means the server answered with a message instead of a table; its
            // content becomes the error message. Any other struct type gives an error with no
            // message.
            completerType.set(Result.error(errorMessage = struct.content))
        } else {
            completerType.set(Result.error())
        }
    }

    /**
     * Uses the same today or history date rule as queryBehaviorDeclare, but with frame 3346, pages
     * 21636 and 21637, and OEMBehaviorDeclareResultBean rows.
     */
    override fun queryBehaviorResultDeclare(
        beginTime: String?,
        endTime: String?
    ): Future<Result<PageModel<IDataBean>>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val today = DateUtil.getTodayCompact()
            // As in queryBehaviorDeclare, both bounds must equal today's compact date for the
            // today page and empty date parameters to be used.
            val isToday = beginTime == today && endTime == today
            val param = createOemCommonParam()
                .addParam(36633, if (isToday) "" else beginTime ?: "")
                .addParam(36634, if (isToday) "" else endTime ?: "")
                .addParam(2167, "all_ggt")
            val instanceId = connectionService.queueManagement.register { struct ->
                onDeclareListResponse(completer, struct)
            }
            connectionService.requestEmitter.build()
                .frameId(3346)
                .pageId(if (isToday) 21636 else 21637) // 功能号：当天和历史是两个功能号
                .instanceId(instanceId)
                .requestText(param.serialize())
                .autoRequest(true)
                .request()
            completer.addCancellationListener(
                {
                    cancelDeclareListRequest(instanceId)
                },
                GlobalExecutor.getExecutor()
            )
        }
    }

    private fun onDeclareListResponse(
        completerType: CallbackToFutureAdapter.Completer<Result<PageModel<IDataBean>>>,
        struct: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(struct.instanceId)
        if (struct is StuffTableStruct) {
            // Table rows are turned into OEMBehaviorDeclareResultBean objects, typed as IDataBean
            // for the PageModel; the color map is ignored.
            val pageData = struct.toPageModelWithBeanFactory(
                context = application,
                factory = object : BeanFactory<IDataBean> {
                    override fun build(dataMap: Map<Int, String>, colorMap: Map<Int, Int>): OEMBehaviorDeclareResultBean {
                        return OEMBehaviorDeclareResultBean(dataMap)
                    }
                }
            ) {
                setRowBinder { row, _, data ->
                    row.set("rowData", data)
                }
            }
            completerType.set(Result.success(data = pageData))
        } else if (struct is StuffTextStruct) {
            // A text reply becomes an error carrying its content, and any other struct type
            // becomes a plain error.
            completerType.set(Result.error(errorMessage = struct.content))
        } else {
            completerType.set(Result.error())
        }
    }

    override fun queryBehaviorCode(behaviorCodeInfo: BehaviorCodeInfo): Future<Result<String>> {
        return CallbackToFutureAdapter.getFuture { completer ->
            val param = createOemCommonParam().apply {
                // A null stock code is sent as an empty string, so the request always carries
                // 2102.
                addParam(2102, behaviorCodeInfo.stockCode ?: "")
                // With the property on, 2167 is added only for the SGT market, taken from
                // market.marketId, so a non-SGT request carries no market parameter. With the
                // property off, 2167 is always sent from marketFlag.
                if (HKStockConnectPropertyUtils.getInstance().newBehaviorDeclareEnabled) {
                    // 仅深港通市场带上市场参数
                    if (behaviorCodeInfo.isSgtMarket) {
                        addParam(2167, behaviorCodeInfo.market.marketId)
                    }
                } else {
                    addParam(2167, behaviorCodeInfo.marketFlag)
                }
            }
            val instanceId = connectionService.queueManagement.register { struct ->
                onStatusResponse(completer, struct)
            }
            // Like submitBehaviorDeclare, this request does not set autoRequest(true).
            connectionService.requestEmitter.build()
                .frameId(3337)
                .pageId(21631)
                .instanceId(instanceId)
                .requestText(param.serialize())
                .request()
            completer.addCancellationListener(
                {
                    cancelStatusRequest(instanceId)
                },
                GlobalExecutor.getExecutor()
            )
        }
    }

    private fun onStatusResponse(
        completerType: CallbackToFutureAdapter.Completer<Result<String>>,
        struct: StuffBaseStruct
    ) {
        QueueManagement.getInstance().remove(struct.instanceId)
        if (struct is StuffCtrlStruct) {
            // The control reply is parsed by BehaviorStockInfo.create, and only its stockValue is
            // passed on as the result string.
            val info = BehaviorStockInfo.create(struct)
            completerType.set(Result.success(data = info.stockValue))
        } else {
            // Any reply that is not a StuffCtrlStruct gives an error with no data.
            completerType.set(Result.error())
        }
    }

    /**
     * Produces the literal "sgt" or "hgt" that both submit methods send as parameter 2167. The
     * query methods send "all_ggt" or a market id instead.
     */
    internal fun declareSgtOrHgtCode(isSgt: Boolean) = if (isSgt) "sgt" else "hgt"

    /**
     * Each cancel helper only removes the registration with the given id from
     * QueueManagement.getInstance(); its body sends nothing to the server.
     */
    private fun cancelSubmitRequest(instanceId: Int) {
        QueueManagement.getInstance().remove(instanceId)
    }

    /**
     * Called from the cancellation listener in submitBehaviorDeclare with the instance id that
     * request registered.
     */
    private fun cancelDeclareRequest(instanceId: Int) {
        QueueManagement.getInstance().remove(instanceId)
    }

    /**
     * Called from the cancellation listener in queryBehaviorResultDeclare.
     */
    private fun cancelDeclareListRequest(instanceId: Int) {
        QueueManagement.getInstance().remove(instanceId)
    }

    /**
     * Called from the cancellation listener in queryBusinessType.
     */
    private fun cancelBusinessTypesRequest(instanceId: Int) {
        QueueManagement.getInstance().remove(instanceId)
    }

    /**
     * Called from the cancellation listener in queryBehaviorDeclare.
     */
    private fun cancelConductOrderRequest(instanceId: Int) {
        QueueManagement.getInstance().remove(instanceId)
    }

    /**
     * Called from the cancellation listener in queryBehaviorCode.
     */
    private fun cancelStatusRequest(instanceId: Int) {
        QueueManagement.getInstance().remove(instanceId)
    }

}
