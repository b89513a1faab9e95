/*
 * Offers three price-adjustment states in a DialogPlus: forward (code 10), backward (code 1) and
 * ex-rights (code 0), each with optional description lines. init runs initView, which inflates the
 * layout chosen by isLand and hides the backward row when isSupportHfq is false. It then adds
 * descriptions, binds the option clicks, highlights the option matching the runtime manager's
 * getStatQ value, and builds dialogPlus last. Each option tap calls applyAdjustState with its
 * code, shows a toast and dismisses. Callers display the dialog with showWhenReady.
 */
package com.evtanix.android.component.curve.view.stockindex

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.component.curve.controller.CurveCtrlNew
import com.evtanix.android.component.curve.data.CurveDataGraphModel
import com.evtanix.android.component.curve.middleware.CurveDataHelper
import com.evtanix.android.component.curve.view.ActionEvent
import com.evtanix.android.component.fenshitab.danmaku.generated.anno.EventsDefineAsQuickSettingEvent
import com.evtanix.android.component.fenshitab.quicksetting.SettingConfig
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.view.HXToast
import com.evtanix.base.core.property.HqCorePropertyUtils
import com.evtanix.busannocore.BusAnno
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener
import com.evtanix.hangqing.ui.widget.diglogplus.OnCancelListener
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

/**
 * 复权前后切换界面
 *
 */
class PriceAdjBottomDialog(
    val mContext: Context,
    private val mDescriptionList: List<String?>?,
    private val mPageKey: String,
    private val mCurveDataGraphModel: CurveDataGraphModel?,
    private val isLand: Boolean = false
) {
    /**
     * Assigned at the end of initView, which init calls, so dismiss and showWhenReady always find
     * it set after construction.
     */
    private lateinit var dialogPlus: DialogPlus

    init {
        initView()
    }

    fun initView() {
        val layoutId = if (isLand) R.layout.price_adjustment_dialog_land
        else R.layout.price_adjustment_dialog
        val dialog: View = View.inflate(mContext, layoutId, null)
        val dividendInformationLL =
            dialog.findViewById(R.id.dividend_information) as LinearLayout
        val forWardTextView = dialog.findViewById(R.id.qfq_name) as TextView
        val backWardTextView = dialog.findViewById(R.id.hfq_name) as TextView
        // Hide the backward adjustment option when it is not supported
        if (!HqCorePropertyUtils.getProperty().isSupportHfq) {
            dialog.findViewById<LinearLayout>(R.id.hfq_change)
                .visibility = View.GONE
        }
        addDescriptions(dividendInformationLL)
        bindQfqChange(dialog)
        bindHfqChange(dialog)
        val exRightView = bindCqView(dialog)
        val cancelView = dialog.findViewById(R.id.cancel_view) as TextView
        cancelView.setOnClickListener { v: View? -> onCancelClick(this@PriceAdjBottomDialog, v) }

        // When the runtime manager is null, no option is highlighted and the labels keep their
        // layout colors. A value of 10 highlights forward, 1 highlights backward, and any other
        // value (0 included) highlights ex-rights. For example, getStatQ returning 1 paints the
        // backward label red and the other two neutral.
        if (CurveDataHelper.getRuntimeManager() != null) {
            when (CurveDataHelper.getRuntimeManager().getDataStruct().getStatQ()) {
                10 -> {
                    //前复权
                    highlightForward(forWardTextView, backWardTextView, exRightView)
                }
                1 -> {
                    // 后复权
                    highlightBackward(forWardTextView, backWardTextView, exRightView)
                }
                else -> {
                    // 除权
                    highlightExRight(
                        forWardTextView,
                        backWardTextView,
                        exRightView
                    )
                }
            }
        }
        createDialog(dialog)
    }

    fun bindQfqChange(dialog: View) {
        dialog.findViewById<View>(R.id.qfq_change).setOnClickListener { v: View? ->
            onQfqClick(
                this@PriceAdjBottomDialog,
                v
            )
        }
    }

    /**
     * Each highlight method paints one label with color_ee382f and the other two with
     * color_FF000000_FFD2D2D3. exRightView is declared nullable, although bindCqView always
     * returns a view.
     */
    fun highlightBackward(
        forWardTextView: TextView,
        backWardTextView: TextView,
        exRightView: TextView?
    ) {
        forWardTextView.setTextColor(
            ThemeManager.getColor(
                mContext,
                R.color.color_FF000000_FFD2D2D3
            )
        )
        backWardTextView.setTextColor(
            ThemeManager.getColor(
                mContext,
                R.color.color_ee382f
            )
        )
        if (exRightView != null) {
            exRightView.setTextColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.color_FF000000_FFD2D2D3
                )
            )
        }
    }

    fun highlightForward(
        forWardTextView: TextView,
        backWardTextView: TextView, exRightView: TextView?
    ) {
        forWardTextView.setTextColor(
            ThemeManager.getColor(
                mContext,
                R.color.color_ee382f
            )
        )
        backWardTextView.setTextColor(
            ThemeManager.getColor(
                mContext,
                R.color.color_FF000000_FFD2D2D3
            )
        )
        if (exRightView != null) {
            exRightView.setTextColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.color_FF000000_FFD2D2D3
                )
            )
        }
    }

    fun bindHfqChange(dialog: View) {
        dialog.findViewById<View>(R.id.hfq_change).setOnClickListener { v: View? ->
            onHfqClick(
                this@PriceAdjBottomDialog,
                v
            )
        }
    }

    /**
     * A null list adds nothing, and each entry becomes its own TextView. Inflating with the
     * container as parent and attachToRoot false gives the view LinearLayout params, which is why
     * layoutParams.height can be set before addView. The height comes from hxui_dp_20 through
     * HXUISystemDimensHelper, and a null entry shows empty text.
     */
    fun addDescriptions(dividendInformationLL: LinearLayout) {
        mDescriptionList?.let {
            for (text in mDescriptionList) {
                val tv: TextView = LayoutInflater.from(mContext).inflate(
                    R.layout.paixixinxi_text, dividendInformationLL,
                    false
                ) as TextView
                tv.layoutParams.height =
                    HXUISystemDimensHelper.getDimensionPixelSize(
                        mContext,
                        R.dimen.hxui_dp_20
                    )
                tv.text = text
                dividendInformationLL.addView(tv)
            }
        }
    }

    /**
     * Returns the ex-rights label so initView can pass it to whichever highlight method matches
     * the current state.
     */
    fun bindCqView(dialog: View): TextView {
        val exRightView = dialog.findViewById(R.id.cq_view) as TextView
        exRightView.setOnClickListener { v: View? ->
            onCqClick(
                this@PriceAdjBottomDialog,
                v
            )
        }
        return exRightView
    }

    /**
     * The show call is posted through GlobalHandler. It is skipped while the top activity is
     * finishing or while the dialog already shows.
     */
    fun showWhenReady() {
        if (!HqCoreUtils.isTopActivityFinishing() && !dialogPlus.isShowing) {
            GlobalHandler.post { dialogPlus.show() }
        }
    }

    fun highlightExRight(
        forWardTextView: TextView,
        backWardTextView: TextView, exRightView: TextView?
    ) {
        forWardTextView.setTextColor(
            ThemeManager.getColor(
                mContext,
                R.color.color_FF000000_FFD2D2D3
            )
        )
        backWardTextView.setTextColor(
            ThemeManager.getColor(
                mContext,
                R.color.color_FF000000_FFD2D2D3
            )
        )
        if (exRightView != null) {
            exRightView.setTextColor(
                ThemeManager.getColor(
                    mContext,
                    R.color.color_ee382f
                )
            )
        }
    }

    /**
     * The data struct's stat and the saved cfq setting change only when the runtime manager
     * exists. The K-line request, action event 16 and the bus post of 8 run in every case, using
     * mPageKey and mCurveDataGraphModel as given. The state is stored before the request is sent.
     */
    fun applyAdjustState(state: Int) {
        if (CurveDataHelper.getRuntimeManager() != null) {
            CurveDataHelper.getRuntimeManager().getDataStruct().updateStatQ(state)
            SettingConfig.saveCfqSetting(state)
        }
        CurveCtrlNew.getInstance().notifyCFQKlineRequestSend(mPageKey, state, mCurveDataGraphModel)
        CurveCtrlNew.getInstance().dispatchActionEvent(
            mPageKey,
            16, null as ActionEvent?
        )
        BusAnno.instance.createProxy(
            EventsDefineAsQuickSettingEvent::class.java
        ).observeCount().post(8)
    }

    /**
     * Unlike BottomListDialog, no content height, width or gravity is set. Back and cancel both
     * only dismiss.
     */
    fun createDialog(dialog: View) {
        val holder: DefaultHolder = DefaultHolder(dialog)
        dialogPlus = DialogPlus.newDialog(mContext)
            .setOnBackPressListener(OnBackPressListener { dialogPlus: DialogPlus ->
                onBackPressed(
                    this@PriceAdjBottomDialog,
                    dialogPlus
                )
            })
            .setContentHolder(holder)
            .setContentBackgroundResource(R.color.clip_title_bg_color)
            .setCancelable(true)
            .setOnCancelListener(OnCancelListener { dialogPlus: DialogPlus? ->
                onCancel(this@PriceAdjBottomDialog, dialogPlus)
            })
            .create()
    }

    /**
     * Does nothing when not showing, so option handlers, the cancel view, back and cancel can all
     * call it unconditionally.
     */
    fun dismiss() {
        if (dialogPlus.isShowing) {
            dialogPlus.dismiss()
        }
    }

    /**
     * Each option handler applies its state before the toast and the dismissal, so the change goes
     * out even though the dialog closes right after. onCancelClick only dismisses and leaves the
     * state unchanged.
     */
    companion object {
        private fun onQfqClick(
            dialog: PriceAdjBottomDialog,
            v: View?
        ) {
            dialog.applyAdjustState(10)
            HXToast.makeText(
                dialog.mContext,
                dialog.mContext.resources.getString(R.string.qfq_change),
                2000
            ).show()
            dialog.dismiss()
        }

        private fun onCqClick(
            dialog: PriceAdjBottomDialog,
            v: View?
        ) {
            dialog.applyAdjustState(0)
            HXToast.makeText(
                dialog.mContext,
                dialog.mContext.resources.getString(R.string.cq_change),
                2000
            ).show()
            dialog.dismiss()
        }

        private fun onHfqClick(
            dialog: PriceAdjBottomDialog,
            v: View?
        ) {
            dialog.applyAdjustState(1)
            HXToast.makeText(
                dialog.mContext,
                dialog.mContext.resources.getString(R.string.hfq_change),
                2000
            ).show()
            dialog.dismiss()
        }

        private fun onCancelClick(
            dialog: PriceAdjBottomDialog,
            v: View?
        ) {
            dialog.dismiss()
        }

        private fun onBackPressed(dialog: PriceAdjBottomDialog, dialogPlus: DialogPlus?) {
            dialog.dismiss()
        }

        private fun onCancel(dialog: PriceAdjBottomDialog, dialogPlus: DialogPlus?) {
            dialog.dismiss()
        }
    }
}
