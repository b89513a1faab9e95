/*
 * Runs a one-time, step-by-step guide overlay on the home page for users who are not logged in.
 * Callers first register target views and their guide images with addGuide. showUnLoginGuideDialog
 * then opens a full-screen popup, and addNextGuideImage draws one image at a time at each target's
 * vertical screen position. The lists, the index and the popup are shared state in this singleton.
 * Closing the popup marks the guide as seen and clears all of it.
 */
package com.evtanix.component.wt.homepage.elder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.view.MarginLayoutParamsCompat
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.plat.android.R
import com.evtanix.securitylib.util.SPConfig

/**
 * @description 首页未登录引导遮罩的维护类
 *
 */
internal object HomeLoginGuideManager {
    /**
     * Parallel to resIds: the image at index i of resIds belongs to the view at index i here.
     */
    private val views = mutableListOf<View>()
    private val resIds = mutableListOf<Int>()
    /**
     * Index of the next guide to draw, which also equals the number of images already shown;
     * reaching views.size means the guide is finished.
     */
    private var currentIndex = 0

    /**
     * Non-null while a guide popup exists, which makes a second show call return early.
     */
    private var popupWindow : PopupWindow? = null

    /**
     * Also called from the popup's dismiss listener, so once a guide ends every registration is
     * gone and targets must be added again before another show.
     */
    fun reset() {
        currentIndex = 0
        views.clear()
        resIds.clear()
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun addGuide(view: View,resId : Int) {
        // Duplicates are ignored, so adding the same view again keeps its first position.
        // -1 means no image, so the view is not registered and no entry is added to resIds.
        if (resId != -1 && !views.contains(view)){
            views.add(view)
            resIds.add(resId)
        }
    }

    /**
     * @description 子块信息未登录遮罩提示弹框
     * @param anchorView 弹框依附的view，弹框的宽高都是MATCH_PARENT
     * @param business：区分遮罩的类型
     */
    fun showUnLoginGuideDialog(context: Context, anchorView: View?, business: HomeBusiness,isHasLogin : Boolean = false) {
        val openUnLoginSecondStyle = SPConfig.getEncryptedBoolean(
            context,
            "sp_elder_no_login",
            "sp_elder_no_login_second_style_is_use_" + business.name,
            false
        )
        // The seen-flag key joins the business name with the style flag. For example, STOCK with
        // false gives "..._STOCKfalse", so each business and style pair is shown once.
        val isShowMark = SPConfig.getEncryptedBoolean(context,
            "sp_elder_no_login",
            "sp_elder_no_login_guide_is_show_mark_" + business.name + openUnLoginSecondStyle,false)
        //已经提示过、已登录或者弹框已存在，则无需提示
        if (isShowMark || isHasLogin || popupWindow != null){
            return
        }
        val rootView = LinearLayout(context)
        rootView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The first image is added before the popup is built. With no registered guides the root
        // stays empty, and the first tap dismisses because 0 >= 0.
        addNextGuideImage(context,rootView)

        val popupWindow = PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        this.popupWindow = popupWindow

        // With three guides, the first shows here, taps show the second and third, and the fourth
        // tap finds 3 >= 3 and dismisses. Clearing first keeps a single image in the root.
        rootView.setDebouncedClickListener {
            //删除当前提示图片
            rootView.removeAllViews()
            if (currentIndex >= views.size) {
                popupWindow.dismiss()
            } else {
                //继续添加一下个提示图片
                addNextGuideImage(context,rootView)
            }
        }
        // Lets the window extend beyond the screen bounds, so a popup placed at 0,0 can take
        // screen y values from getLocationOnScreen as offsets inside it.
        popupWindow.isClippingEnabled = false
        popupWindow.setBackgroundDrawable(
            ColorDrawable(
                ThemeManager.getColor(context, R.color.hx_wt_homepage_elder_login_guide_bg)
            )
        )
        // Runs however the popup closes, including after the last tap; storing the flag here is
        // what makes the early return skip later calls.
        popupWindow.setOnDismissListener {
            //意思是对应这个业务模块 二段式提示已经提示过了
            SPConfig.putEncryptedBoolean(context,"sp_elder_no_login",
                "sp_elder_no_login_guide_is_show_mark_" + business.name + openUnLoginSecondStyle,true)
            reset()
        }
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
        }
    }

    private fun addNextGuideImage(context: Context, parent: ViewGroup) {
        // Nothing left to draw; the click handler dismisses on the next tap.
        if (currentIndex >= views.size) {
            return
        }
        val targetView = views[currentIndex]
        val targetResId = resIds[currentIndex]
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val itemImageView = HXUIImageView(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // The target's on-screen y becomes the image's top margin; a target at y 640 gets an
            // image starting 640 px down the popup.
            topMargin = location[1]
            val targetViewParams = targetView.layoutParams
            // Only the target's own start and end margins inset the full-width image; its
            // horizontal screen position is not used.
            marginStart = if (targetViewParams is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginStart(targetViewParams)
            } else 0
            val targetViewParams1 = targetView.layoutParams
            marginEnd = if (targetViewParams1 is MarginLayoutParams) {
                MarginLayoutParamsCompat.getMarginEnd(targetViewParams1)
            } else 0
        }
        itemImageView.layoutParams = layoutParams
        // Stretches the image to fill the inset width.
        itemImageView.scaleType = ImageView.ScaleType.FIT_XY
        itemImageView.setImageResource(targetResId)
        parent.addView(itemImageView)
        // Advanced only after the image is added, so it counts the images shown so far.
        currentIndex++
    }
}
