/*
 * A dismissible tip layout with a login link and a close button. After inflation it dims its
 * background and wires both buttons: login jumps to a frame whose id comes from an integer
 * resource, and close is passed on to whatever closeListener holds. isNeedShowTip and
 * isClickCloseToday let a host decide whether to show the tip. Both read timestamps stored under
 * the "_sp_login_record_state" group and compare their yyyyMMdd form with today.
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.level2.Level2Service
import com.evtanix.app.event.action.EQGotoFrameAction
import com.evtanix.base.constant.HQSPConfig
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 *沪深港通 未登录提示
 */
class HangQingGgtLoginTip(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    private lateinit var tvLogin: TextView
    private lateinit var ivClose: ImageView

    /**
     * Set by the host; while it is null, tapping close does nothing.
     */
    var closeListener: CloseClickListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Expects the inflated layout to have a background drawable; alpha 60 out of 255 leaves it
        // mostly see-through.
        background.alpha = 60
        initViews()
    }

    private fun initViews() {
        ivClose = findViewById(R.id.iv_close)
        tvLogin = findViewById(R.id.tv_login)
        ivClose.setOnClickListener { onCloseClicked() }
        tvLogin.setOnClickListener { onLoginClicked() }
    }

    private fun onCloseClicked() {
        closeListener?.onCloseClick()
    }

    private fun onLoginClicked() {
        gotoLogin()
    }

    private fun gotoLogin() {
        val gotoFrameAction = EQGotoFrameAction(
            0,
            context.resources.getInteger(R.integer.hx_hangqing_ggt_login_jump_frameid)
        )
        HqCoreUtils.gotoAction(gotoFrameAction)
    }

    private fun hasHkLevelPermision(): Boolean {
        val level2Service = HQRuntime.getHQService(Level2Service::class.java) as Level2Service
        return level2Service.hasHKPermission()
    }

    /**
     * The checks short-circuit left to right, so the Level2Service is consulted only when there
     * was no login today.
     */
    fun isNeedShowTip(): Boolean {
        return !isLoggedInToday()
                && !hasHkLevelPermision()
                && HqCorePropertyUtils.getProperty().isAStockUser
    }
    /**
     * True when the close time saved under "show_ggt_login_tip" falls on today's date; the getter
     * reads the stored value again on every access.
     */
    val isClickCloseToday : Boolean
    get(){
        return CurveDataHelper.isDateToday(
            DateUtil.formatTimestamp(
                HQSPConfig.getLong("_sp_login_record_state", "show_ggt_login_tip"),
                "yyyyMMdd"
            ),
            false
        )
    }

    companion object {
        /**
         * 委托已登录，或上次委托登录是否是当天
         */
        fun isLoggedInToday(): Boolean {
            if (HqCoreUtils.hasWtAccountLogin()) return true
            return CurveDataHelper.isDateToday(
                DateUtil.formatTimestamp(
                    HQSPConfig.getLong(
                        "_sp_login_record_state",
                        "last_weituo_login"
                    ), "yyyyMMdd"
                ),
                false
            )
        }
    }
}
