/*
 * Shows a small floating edit menu for one stock in a self-stock list and passes the chosen action
 * to a SelfStockMenuClickListener. show stores the stock and asks updateMenuVisibility which of
 * the four menus the group allows. It then sizes the window to its content and places it near the
 * finger horizontally and over the anchor row vertically. The window and each menu are built
 * lazily on first use. Every menu click dismisses the window before handing the stored stock to
 * menuClickListener, so the stock acted on is the one from the latest show call.
 */
package com.evtanix.android.component.hq.selfstock.ui.self

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType1Group
import com.evtanix.android.component.hq.selfstock.ui.manager.group.isType3Group
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

class SelfStockEditPopup(context: Context, val selfStockService: ISelfStockService) {
    companion object {
        const val TAG = "SelfStockEditPopup"
    }

    /**
     * Pairs a menu item with its optional divider so both are shown or collapsed together; GONE
     * keeps hidden menus out of the measured width.
     */
    data class Menu(val content: View, val divider: View?) {
        fun setVisible(value: Boolean) {
            content.visibility = if (value) View.VISIBLE else View.GONE
            divider?.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Receives the menu actions; while it is null, a click only closes the window.
     */
    var menuClickListener: SelfStockMenuClickListener? = null

    /**
     * Set by every show call before any check, and read by the click handlers only when a menu is
     * tapped.
     */
    private var currentStockInfo: EQBasicStockInfo? = null

    /**
     * Built on first access without synchronization, so it belongs to the UI thread. Focusable and
     * outside-touchable with a non-null background lets a touch outside close it. The height is a
     * fixed dimension; show replaces the WRAP_CONTENT width with the measured one.
     */
    private val mEditCodePopupWindow: PopupWindow by lazy(LazyThreadSafetyMode.NONE) {
        PopupWindow(context).apply {
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable(context.resources, null as Bitmap?))
            isOutsideTouchable = true
            val rootView = LayoutInflater.from(context).inflate(R.layout.hx_hq_selfstock_edit_pop_layout, null)
            setHeight(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_46))
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView = rootView
        }
    }

    private fun dismiss() {
        if (!mEditCodePopupWindow.isShowing) {
            return
        }

        mEditCodePopupWindow.dismiss()
    }

    fun isShowing(): Boolean {
        return mEditCodePopupWindow.isShowing
    }

    /**
     * A currentFingerPointX of -1 means no touch position and centers the popup on the screen.
     * Nothing is shown when stockInfo is null or invalid, the window is already showing, or
     * updateMenuVisibility returns false.
     */
    fun show(anchorView: View, group: SelfStockGroup?, stockInfo: EQBasicStockInfo?, currentFingerPointX: Float) {
        this.currentStockInfo = stockInfo
        if (stockInfo == null || !stockInfo.isStockCodeValiable) {
            Logger.tag(TAG).log("stockInfo is null or stockcode is invaliable when showSelfcodeEditPopWindow()")
            return
        }

        val rootView = mEditCodePopupWindow.contentView
        if (rootView == null) {
            Logger.tag(TAG).log("rootView is null when showSelfcodeEditPopWindow()")
            return
        }

        if (mEditCodePopupWindow.isShowing) {
            return
        }

        // Runs before measuring so that menus set to GONE are left out of the width; it also
        // creates the lazy menus and their click handlers.
        if (!updateMenuVisibility(group)) return

        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.EXACTLY)

        val width = rootView.measuredWidth
        mEditCodePopupWindow.width = width
        val centerPointX = ScreenUtils.getScreenWidth() / 2
        var x = centerPointX - width / 2
        if (currentFingerPointX != -1f) {
            x = currentFingerPointX.toInt() - width / 2
        }

        // Clamping keeps the popup fully on screen. With a screen of 1080 and a width of 300,
        // centering gives 390; a finger at 1000 gives 850, clamped to 780; a finger at 50 gives
        // -100, raised to 0.
        x = Math.min(x, ScreenUtils.getScreenWidth() - width)
        x = Math.max(0, x)
        val y = calculateVerticalOffset(anchorView)
        mEditCodePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }

    /**
     * First touched from updateMenuVisibility, which attaches the handler. A tap dismisses, then
     * forwards currentStockInfo, skipping the listener if the stock is null.
     */
    private val menuDelete: Menu by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = mEditCodePopupWindow.contentView
        Menu(rootView.findViewById<TextView>(R.id.tv_delete).also {
            it.setDebouncedClickListener { v ->
                dismiss()
                val item = currentStockInfo ?: return@setDebouncedClickListener
                menuClickListener?.onDelete(item)
            }
        }, rootView.findViewById(R.id.delete_line))
    }

    /**
     * Same pattern as menuDelete, forwarding to onSetFirst.
     */
    private val setFirstMenu: Menu by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = mEditCodePopupWindow.contentView
        Menu(rootView.findViewById<TextView>(R.id.tv_set_first).also {
            it.setDebouncedClickListener { v ->
                dismiss()
                val item = currentStockInfo ?: return@setDebouncedClickListener
                menuClickListener?.onSetFirst(item)
            }
        }, rootView.findViewById(R.id.totop_line))
    }

    /**
     * Same pattern as menuDelete, forwarding to onSetLast.
     */
    private val setLastMenu: Menu by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = mEditCodePopupWindow.contentView
        Menu(rootView.findViewById<TextView>(R.id.tv_set_last).also {
            it.setDebouncedClickListener { v ->
                dismiss()
                val item = currentStockInfo ?: return@setDebouncedClickListener
                menuClickListener?.onSetLast(item)
            }
        }, rootView.findViewById(R.id.tobottom_line))
    }

    /**
     * Has no divider, so only the item itself is toggled.
     */
    private val editPopupMenu: Menu by lazy(LazyThreadSafetyMode.NONE) {
        val rootView = mEditCodePopupWindow.contentView
        Menu(rootView.findViewById<TextView>(R.id.tv_edit_its_group).also {
            it.setDebouncedClickListener { v ->
                dismiss()
                val item = currentStockInfo ?: return@setDebouncedClickListener
                menuClickListener?.onEditGroup(item)
            }
        }, null)
    }

    /**
     * 初始化菜单的显示状态
     * 此对话框会使用在多个分组的列表中，分组类型的差异导致对话框中的菜单显示有所不同
     */
    private fun updateMenuVisibility(group: SelfStockGroup?): Boolean {
        // Type 1 and type 3 groups hide delete and both reorder menus and offer group editing only
        // when logged in for HQ; on a special screen false is returned and show stops. Any other
        // group, null included, shows the three menus and hides group editing on a special screen.
        if ((group != null && isType1Group(group)) || (group != null && isType3Group(group))) {
            menuDelete.setVisible(false)
            setFirstMenu.setVisible(false)
            setLastMenu.setVisible(false)
            editPopupMenu.setVisible(selfStockService.isLogin(OnLoginCallback.LoginType.HQ))
            if (ScreenUtils.isSpecialScreen()) {
                return false
            }
        } else {
            if (ScreenUtils.isSpecialScreen()) {
                menuDelete.setVisible(true)
                setFirstMenu.setVisible(true)
                setLastMenu.setVisible(true)
                editPopupMenu.setVisible(false)
            } else {
                menuDelete.setVisible(true)
                setFirstMenu.setVisible(true)
                setLastMenu.setVisible(true)
                editPopupMenu.setVisible(selfStockService.isLogin(OnLoginCallback.LoginType.HQ))
            }
        }
        return true
    }

    /**
     * Puts the popup's top three quarters of the anchor's height above the anchor's top; an anchor
     * at screen y 800 with height 120 gives 800 - 120 + 30 = 710.
     */
    private fun calculateVerticalOffset(anchorView: View): Int {
        val offsetY = anchorView.height / 4
        val anchorViewLoc = intArrayOf(0, 0)
        anchorView.getLocationOnScreen(anchorViewLoc)
        return anchorViewLoc[1] - anchorView.height + offsetY
    }
}
