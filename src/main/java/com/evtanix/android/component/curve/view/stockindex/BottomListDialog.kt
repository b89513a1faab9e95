/*
 * Shows a picker over a list of integer ids for a CurveUnit, and builds the whole dialog inside
 * the constructor. init checks HqCoreUtils.isPageTypeOne(): true leads to showLandscape and false
 * to showPortrait. Each path inflates its own layout and attaches an adapter that holds this
 * instance, so an item tap can close the dialog. Each path ends in createDialog, which assigns
 * dialogPlus. Callers then call showWhenReady to display it. Cancel paths run onDialogClosed and
 * then dismiss; back presses only dismiss.
 */
package com.evtanix.android.component.curve.view.stockindex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.component.curve.view.CurveUnit
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener
import com.evtanix.hangqing.ui.widget.diglogplus.OnCancelListener
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import kotlin.math.max

class BottomListDialog(
    private val context: Context,
    private val curveUnit: CurveUnit,
    private val stockIndexList: MutableList<Int>,
    private val curIndex: Int,
    private val stockInfo: EQBasicStockInfo,
    private val isKline: Boolean
) {

    /**
     * lateinit, assigned only by createDialog. Both init branches reach it, so every public method
     * called after construction finds a built dialog.
     */
    private lateinit var dialogPlus: DialogPlus

    /**
     * Exactly one layout is built per instance. createDialog repeats the same test, so the
     * portrait layout gets the fixed-height configuration and the landscape layout gets the
     * end-aligned, fixed-width one.
     */
    init {
        if (HqCoreUtils.isPageTypeOne()) {
            showLandscape()
        } else {
            showPortrait()
        }
    }

    fun initTechPlat(techPlatRl: RelativeLayout) {
        // Intentionally empty
    }

    fun showPortrait() {
        val item = View.inflate(context, R.layout.stock_index_dialog_new, null)
        item.setBackgroundColor(ThemeManager.getColor(context, R.color.function_dialog_bg))
        val line = item.findViewById<View>(R.id.stock_index_dialog_line)
        val title = item.findViewById<TextView>(R.id.stock_index_dialog_title)
        val rvList = item.findViewById<RecyclerView>(R.id.stock_index_dialog_index)
        val close = item.findViewById<ImageView>(R.id.stock_index_dialog_close)
        val closeZone = item.findViewById<RelativeLayout>(R.id.stock_index_dialog_close_zone)
        val fade = item.findViewById<View>(R.id.stock_index_dialog_fade)
        val techPlat = item.findViewById<RelativeLayout>(R.id.tech_plat)
        title.setTextColor(ThemeManager.getColor(context, R.color.gray_323232))
        line.setBackgroundColor(
            ThemeManager.getColor(
                context,
                R.color.weituo_login_component_line_background
            )
        )
        close.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.hx_hangqing_weituo_login_close
            )
        )
        fade.setBackgroundResource(
            ThemeManager.getDrawableRes(
                context,
                R.drawable.shape_stock_index_dialog_bottom
            )
        )
        // The portrait close zone dismisses and then calls onDialogClosed. The landscape close
        // view only dismisses.
        closeZone.setOnClickListener { v: View? ->
            dismiss()
            onDialogClosed()
        }
        initTechPlat(techPlat)
        val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvList.layoutManager = lm
        val adapter = StockIndexAdapter(
            context, stockIndexList, curIndex, curveUnit,
            this, stockInfo, isKline
        )
        rvList.adapter = adapter
        // Scrolls so the current item sits about two rows below the top. With curIndex 5 the list
        // scrolls to position 3, while curIndex 0 or 1 gives a negative value that max clamps to
        // 0. curIndex is treated as a list position here, not as an id.
        val position = curIndex - 2
        rvList.scrollToPosition(max(position, 0))
        createDialog(item)
    }

    fun onDialogClosed() {
        // Intentionally empty
    }

    fun showLandscape() {
        val item = View.inflate(context, R.layout.stock_index_dialog_landscape, null)
        // Despite the name title, this is the landscape layout's close view. It dismisses without
        // calling onDialogClosed.
        val title = item.findViewById<View>(R.id.stock_index_dialog_close)
        title.setOnClickListener { v: View? ->
            this.dismiss()
        }
        val rvList = item.findViewById<RecyclerView>(R.id.stock_index_dialog_index)
        // Two-column grid; LandScapeStockIndexAdapter highlights the cell whose position equals
        // curIndex.
        val lm = GridLayoutManager(rvList.context, 2)
        rvList.layoutManager = lm
        val adapter = LandScapeStockIndexAdapter(
            rvList.context, stockIndexList, curIndex, curveUnit,
            this, stockInfo, isKline
        )
        rvList.adapter = adapter
        createDialog(item)

    }

    /**
     * The show call is posted through GlobalHandler rather than made inline. It is skipped while
     * the top activity is finishing or while the dialog is already showing.
     */
    fun showWhenReady() {
        if (!HqCoreUtils.isTopActivityFinishing() && !dialogPlus.isShowing) {
            GlobalHandler.post { dialogPlus.show() }
        }
    }

    fun createDialog(item: View) {
        val holder = DefaultHolder(item)
        // If isPageTypeOne is false, the content height is the hxui_dp_333 dimension in pixels.
        // Otherwise the content is full height, END-aligned, and as wide as hxui_dp_264. Both
        // variants are cancelable and send back and cancel events to the companion handlers.
        if (!HqCoreUtils.isPageTypeOne()) {
            val heightRem: Int =
                context.resources.getDimensionPixelSize(R.dimen.hxui_dp_333)
            dialogPlus = DialogPlus.newDialog(context)
                .setOnBackPressListener(OnBackPressListener { dialogPlus: DialogPlus ->
                    onBackPressed(
                        this@BottomListDialog,
                        dialogPlus
                    )
                })
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.clip_title_bg_color)
                .setContentHeight(heightRem)
                .setCancelable(true)
                .setOnCancelListener(OnCancelListener { dialogPlus: DialogPlus ->
                    onCancel(
                        this@BottomListDialog,
                        dialogPlus
                    )
                })
                .create()
        } else {
            val widthRem: Int =
                context.resources.getDimensionPixelSize(R.dimen.hxui_dp_264)
            dialogPlus = DialogPlus.newDialog(context)
                .setOnBackPressListener(OnBackPressListener { dialogPlus: DialogPlus ->
                    onBackPressedLandscape(
                        this@BottomListDialog,
                        dialogPlus
                    )
                })
                .setContentHolder(holder)
                .setContentBackgroundResource(R.color.clip_title_bg_color)
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setGravity(Gravity.END)
                .setContentWidth(widthRem)
                .setCancelable(true)
                .setOnCancelListener(OnCancelListener { dialogPlus: DialogPlus ->
                    onCancelLandscape(
                        this@BottomListDialog,
                        dialogPlus
                    )
                })
                .create()
        }
    }

    /**
     * Both dismiss methods do nothing when the dialog is not showing, so close, back, cancel and
     * item-tap paths may each call them.
     */
    fun dismiss() {
        if (dialogPlus.isShowing) {
            dialogPlus.dismiss()
        }
    }

    /**
     * Same guard as dismiss, but closes through dismissWithoutAnimation.
     */
    fun dismissQuietly() {
        if (dialogPlus.isShowing) {
            dialogPlus.dismissWithoutAnimation()
        }
    }

    /**
     * Static handlers that receive the instance explicitly. In both orientations, cancel runs
     * onDialogClosed before dismiss, and back only dismisses.
     */
    companion object {
        private fun onBackPressed(dialog: BottomListDialog, dialogPlus: DialogPlus) {
            dialog.dismiss()
        }

        private fun onCancel(dialog: BottomListDialog, dialogPlus: DialogPlus) {
            dialog.onDialogClosed()
            dialog.dismiss()
        }

        private fun onBackPressedLandscape(dialog: BottomListDialog, dialogPlus: DialogPlus) {
            dialog.dismiss()
        }

        private fun onCancelLandscape(dialog: BottomListDialog, dialogPlus: DialogPlus) {
            dialog.onDialogClosed()
            dialog.dismiss()
        }
    }
}
