/*
 * Shows a quick-trade bar with a buy button and a condition-order button for one stock.
 * setStockInfo stores the stock and decides whether the bar and the condition-order button are
 * shown. onFinishInflate wires both buttons to onClick once the children exist. A buy click goes
 * through checkAccountTypeAndBuy, which asks the SDK interaction for an account status and then
 * either starts a login, rerunning itself after success, or opens the flash order with the online
 * fund account. A condition-order click hands the stock to the SDK interaction and ignores the
 * reply, and clicks do nothing until a non-null stock has been set.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.hangqing.fenshi.function.util.FenShiFunctionDialogUtil
import com.evtanix.android.weituo.flashorder.FlashOrderUtils
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.base.HexinUtils
import com.evtanix.component.flashorder.FlashOrderHelper
import com.evtanix.component.wt.service.ITradeAuthService
import com.evtanix.component.wtauth.WtLoginWindowController
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.ActivityUtils
import com.evtanix.middleware.MiddlewareProxy
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import com.evtanix.sdksupport.THSSDKManager
import com.evtanix.sdksupport.bussiness.LoginBusiness
import com.evtanix.sdksupport.constant.SdkStockInfo
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteraction
import com.evtanix.sdksupport.sdkinterface.ISdkCommonInteractionResponse

/**
 * 快速交易GGbutton
 */
class FlashGGbuttonView : HXUILinearLayout, View.OnClickListener {
    var stockCode: String? = null
    var stockName: String? = null
    private var stockInfo: EQBasicStockInfo? = null
    /**
     * Resolved by id on first access, so it must not be read before the children are inflated;
     * onFinishInflate is the first place that reads it.
     */
    private val flashBuy by lazy {
        findViewById<View>(R.id.ggbutton_flash_buy)
    }

    private val flashConditionOrder by lazy {
        findViewById<View>(R.id.ggbutton_flash_condition_order)
    }

    var isGotoGzfx: Boolean = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 查询账户类型，根据返回状态先登录或弹出快速下单框
     */
    fun checkAccountTypeAndBuy(v: View?) {
        // Without an SDK interaction instance the click is dropped. The reply arrives in
        // onResponse, where a missing "status" key counts as "0" and any status other than "0",
        // "1" or "2" does nothing.
        val instance = THSSDKManager.getSdkCommonInteraction()
        if (instance != null) {
            instance!!.doAction(
                39,
                Bundle(),
                object : ISdkCommonInteractionResponse {
                    override fun onResponse(bundle: Bundle) {
                        var fundAccount: String? = null
                        val resultStatus = bundle.getString("status", "0")
                        when (resultStatus) {
                            "0" -> {
                                val hqLoginInteract = LoginBusiness.getHqLoginInteract()
                                if (hqLoginInteract != null) {
                                    // After a successful login the whole check runs again, so the
                                    // status is queried afresh and can then open the order; a
                                    // failed login ends the flow.
                                    hqLoginInteract!!.wtLogin(
                                        ActivityUtils.getTopActivity(),
                                        1
                                    ) { success ->
                                        if (success) {
                                            checkAccountTypeAndBuy(v)
                                        }
                                    }
                                } else {
                                    WtLoginWindowController.showLoginDialog(MiddlewareProxy.getCurrentActivity(), 1)
                                }
                            }
                            "1" -> {
                                // The fund account stays null when the trade auth service or its
                                // online record is missing, and the order is still shown with a
                                // null account.
                                val service = Router.getService(
                                    ITradeAuthService::class.java
                                )
                                if (service != null) {
                                    val fundAccountRecord = service.queryOnlineFundAccount()
                                    if (fundAccountRecord != null) {
                                        fundAccount = fundAccountRecord.fundAccount
                                    }
                                }
                                // v and stockInfo are forced non-null here; onClick only calls
                                // this method after checking both.
                                FlashOrderHelper.showFlashOrder(
                                    v!!,
                                    fundAccount,
                                    stockInfo!!,
                                    1,
                                    FlashOrderUtils.getFlashOrderState(stockInfo),
                                    null, null, false
                                )

                            }
                            "2" -> {

                                val service = Router.getService(
                                    ITradeAuthService::class.java
                                )
                                if (service != null) {
                                    val fundAccountRecord = service.queryOnlineFundAccount()
                                    if (fundAccountRecord != null) {
                                        fundAccount = fundAccountRecord.fundAccount
                                    }
                                }
                                // Same path as status "1", except that the trailing false argument
                                // is not passed.
                                FlashOrderHelper.showFlashOrder(
                                    v!!,
                                    fundAccount,
                                    stockInfo!!,
                                    1,
                                    FlashOrderUtils.getFlashOrderState(stockInfo),
                                    null, null
                                )
                            }
                        }
                    }
                })
        }
    }

    override fun onClick(v: View?) {
        // A second tap within the double-click window is ignored, so a quick double tap cannot
        // start two order flows.
        if (HexinUtils.isDoubleClick()) {
            return
        }
        if (stockInfo != null && v != null) {
            if (v == flashBuy) {
                checkAccountTypeAndBuy(v)
            } else if (v == flashConditionOrder) {


                val bundle = Bundle()
                // Only code, name and market code are copied into the serializable SdkStockInfo
                // that travels in the bundle under "stockInfo".
                val sdkStockInfo =  SdkStockInfo(stockInfo?.code, stockInfo?.name, stockInfo?.marketCode)
                bundle.putSerializable("stockInfo", sdkStockInfo)

                val instance: ISdkCommonInteraction? = THSSDKManager.getSdkCommonInteraction()
                if (instance != null) {
                    instance!!.doAction(
                        7,
                        bundle,
                        object : ISdkCommonInteractionResponse {
                            // The reply is ignored, so this view shows no result or error for the
                            // condition order.
                            override fun onResponse(bundle: Bundle) {
                            }
                        })
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        flashBuy.setOnClickListener(this@FlashGGbuttonView)
        flashConditionOrder.setOnClickListener(this@FlashGGbuttonView)
    }

    /**
     * 调整快速交易吧的显示和隐藏
     */
    fun setStockInfo(stockInfo: EQBasicStockInfo?) {
        this.stockInfo = stockInfo

        // The bar is INVISIBLE, keeping its space, for states -1, 2 and 3, and VISIBLE otherwise;
        // for example state 0 shows it and state 2 hides it.
        val flashState = FlashOrderUtils.getFlashOrderState(stockInfo)
        setVisibility(
            if (flashState != -1 && flashState != 2 && flashState != 3
            ) View.VISIBLE
            else View.INVISIBLE
        )

        //不支持条件单时不显示条件单按钮
        flashConditionOrder.setVisibility(if(!FenShiFunctionDialogUtil.isSupportTjdStock(stockInfo)) View.GONE else View.VISIBLE)
        // The buy button takes a separate background drawable whenever the condition-order button
        // is GONE, so each visibility case keeps its own style.
        flashBuy.setBackgroundResource(if(!FenShiFunctionDialogUtil.isSupportTjdStock(stockInfo)) R.drawable.hx_hq_hy_flash_full_buy_background else R.drawable.hx_hq_hy_flash_buy_background)

    }
}
