/*
 * Shows a full-screen popup menu with two items, "full" and "input", and reports the tapped item
 * through selectFullCallback (true or false) before dismissing. setContentView inflates the layout
 * and binds the lateinit views. It must therefore run before updateLocation or showPop, or those
 * fields fail on access. showPop highlights the current choice in blue and the other in grey, then
 * shows the window at the origin. updateLocation places the menu above or below a point by padding
 * the container, and shows the matching arrow. Tapping the surrounding container dismisses the
 * popup without invoking the callback.
 */
package com.obdatro.imaster.trade.newStock.widget

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.thinkive.framework.util.ScreenUtil
import com.obdatro.imaster.R
import com.obdatro.imaster.utils.ScreenUtils
import com.obdatro.imaster.widget.ZPopupWindow

/**
 * 预约交易发行股数 -- 选择股数
 *      1. 点击在其他区域自动dismiss
 *      2. 可以选择全部：最大可申购数量
 *      3. 可以选择自己输入
 */
class PreNewNumSelectPop(context: Activity): ZPopupWindow<Int>(context) {

    private val selectColor    = Color.parseColor("#2A83FF");
    private val normalColor    = Color.parseColor("#333333");

    private lateinit var llSelectContainer: LinearLayout;
    private lateinit var txtFull: TextView;
    private lateinit var txtInput: TextView;
    private lateinit var imgTopArrow: ImageView;
    private lateinit var imgBottomArrow: ImageView;

    /**
     * Receives true when the full item is tapped and false when the input item is tapped. When it
     * is null, taps only dismiss.
     */
    var selectFullCallback:((fullSelect: Boolean) -> Unit)? = null;

    override fun onCreatePopupView(inflater: LayoutInflater): View {
        return FrameLayout(context)
    }

    override fun initView() {
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // With clipping disabled, the full-screen window may extend beyond the screen bounds.
        this.isClippingEnabled = false
    }

    fun setContentView() {
        mInflater.inflate(R.layout.window_pre_new_num_select_pop, contentView as FrameLayout,  true)
        llSelectContainer = findView<LinearLayout>(R.id.ll_select_item_container);
        txtFull = findView<TextView>(R.id.txt_full_num);
        txtInput = findView<TextView>(R.id.txt_input_num);
        imgTopArrow = findView<ImageView>(R.id.img_top_arrow);
        imgBottomArrow = findView<ImageView>(R.id.img_bottom_arrow);
        findView<View>(R.id.container).setOnClickListener {
            dismiss();
        }

        txtFull.setOnClickListener {
            selectFullCallback?.invoke(true);
            dismiss();
        }

        txtInput.setOnClickListener {
            selectFullCallback?.invoke(false);
            dismiss();
        }
    }

    /**
     * 将内容显示在点击区域的上方或者下方
     * argument x: 内容右侧对齐的x
     * argument y: 显示在上方时为点击控件的顶部y，显示在下方时为底部y
     * argument showAsTop: 是否显示在上方
     */
    fun updateLocation(x: Int, y: Int, showAsTop: Boolean) {
        val containerView = findView<View>(R.id.container)
        val contentView = findView<View>(R.id.content_container)
        if(showAsTop) {
            imgTopArrow.visibility = View.GONE;
            imgBottomArrow.visibility = View.VISIBLE;
            // 显示在控件上面,满足由下往上弹出的效果
            contentView.post {
                // Computed after measurement via post. Although named paddingBottom, this value
                // becomes the container's top padding. It puts the content's bottom edge at y,
                // adding back the content's own bottom padding. Example: y=800, measured height
                // 300 and paddingBottom 10 give 510.
                val paddingBottom = y - contentView.measuredHeight + contentView.paddingBottom;
                // This aligns the content's right edge with x, less the content's own right
                // padding. With a 1080px screen, x=1000 and paddingRight 12, the padding is 68.
                val paddingRight = ScreenUtil.getScreenWidth(context)
                    .toInt() - x - contentView.paddingRight;
                containerView.setPadding(0, paddingBottom, paddingRight, 0)
            }
        } else {
            imgTopArrow.visibility = View.VISIBLE;
            imgBottomArrow.visibility = View.GONE;
            // 显示在控件下面,适用于从上到下扩展
            val paddingTop = y - contentView.paddingTop + ScreenUtils.dpToPx(context, 5f).toInt()
            val paddingRight = ScreenUtil.getScreenWidth(context)
                    .toInt() - x - contentView.paddingRight;
            containerView.setPadding(0, paddingTop, paddingRight, 0)
        }
    }


    override fun refreshView(data: Int?) {

    }

    /**
     * fullSelect: true 选择全部股数；false 选择股数输入
     */
    fun showPop(anchorView: View, fullSelect: Boolean) {
        // Only the text colours change here. The selection itself is reported later, through the
        // callback.
        if(fullSelect) {
            txtInput.setTextColor(normalColor)
            txtFull.setTextColor(selectColor);
        } else {
            txtFull.setTextColor(normalColor);
            txtInput.setTextColor(selectColor)
        }
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }
}
