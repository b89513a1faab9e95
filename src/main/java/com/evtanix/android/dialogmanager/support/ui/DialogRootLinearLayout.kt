/*
 * Measures the dialog's root panel so it is no wider or taller than set fractions of the full
 * display, and splits the height between title, content and buttons. The three inflate methods
 * fill ViewStubs and record the resulting views. onMeasure reads those views after the parent
 * measure pass, and a section that was never inflated counts as zero width and height. Title and
 * buttons keep their heights, and content is remeasured into whatever height remains.
 */
package com.evtanix.android.dialogmanager.support.ui

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.evtanix.android.dialogmanager.util.DialogManagerLog
import com.evtanix.plat.android.R

/**
 * 窗口根布局
 *
 */
class DialogRootLinearLayout(context: Context, attrs: AttributeSet) :
    RoundLinearLayout(context, attrs) {
    var maxWidthPercent = 1F
    /**
     * Defaults to 0, which is outside (0, 1], so onMeasure keeps the parent result until a height
     * fraction is set.
     */
    var maxHeightPercent = 0F
    /**
     * Set by the inflate methods below; null until that section is inflated.
     */
    var titleLayout: View? = null
    var contentLayout: View? = null
    var buttonsLayout: View? = null

    fun getWindowMetrics(context: Context): DisplayMetrics {
        val dm = DisplayMetrics()
        val windowService = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // getRealMetrics reports the whole display, including system bar areas, so the caps are
        // fractions of the physical screen.
        windowService.defaultDisplay.getRealMetrics(dm)
        return dm
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure START")
        // 宽度百分比与高度百分比有一个无效则保留父类的测量结果
        if (maxWidthPercent <= 0F || maxWidthPercent > 1F || maxHeightPercent <= 0F || maxHeightPercent > 1F) {
            return
        }
        // Example: on a 1080x2400 display with percents 0.8 and 0.6, maxWidth is 864 and maxHeight
        // is 1440; a heightMeasureSpec size of 2000 is then cut to 1440, while a size of 1200
        // would be kept.
        val wm = getWindowMetrics(context)
        val sw = wm.widthPixels
        val sh = wm.heightPixels
        // 最大宽度
        var maxWidth = (sw * maxWidthPercent).toInt()
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure maxWidth: $maxWidth")
        // 最大高度
        var maxHeight = (sh * maxHeightPercent).toInt()
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure maxHeight: $maxHeight")
        // specHeight 系统分发的高度
        val specHeight = MeasureSpec.getSize(heightMeasureSpec)
        // 实际生效的高度
        maxHeight = if (specHeight <= maxHeight) specHeight else maxHeight
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure specHeight: $maxHeight")
        // maxWidthFromChild 子布局中的最大宽度
        var maxWidthFromChild = titleLayout?.measuredWidth ?: 0
        if (maxWidthFromChild < 0) {
            maxWidthFromChild = 0
        }
        val maxWidthFromChild2 = contentLayout?.measuredWidth ?: 0
        // A tie keeps the same width either way, so the result is the largest of the three widths.
        if (maxWidthFromChild <= maxWidthFromChild2) {
            maxWidthFromChild = maxWidthFromChild2
        }
        val maxWidthFromChild3 = buttonsLayout?.measuredWidth ?: 0
        if (maxWidthFromChild <= maxWidthFromChild3) {
            maxWidthFromChild = maxWidthFromChild3
        }
        // 如果测量结果为 0，则使用系统分发的宽度
        if (maxWidthFromChild == 0) {
            // This applies when no section reported a width, for example when nothing has been
            // inflated.
            maxWidthFromChild = MeasureSpec.getSize(widthMeasureSpec)
        }
        // 如果测量到的宽度超出最大宽度，则使用最大宽度来测量所有子布局宽高
        if (maxWidthFromChild > maxWidth) {
            // 重新设置DialogTitleLayout的宽高测量上限
            titleLayout?.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            )
            // 重新设置DialogButtonsLayout的宽高测量上限
            buttonsLayout?.measure(
                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            )
        } else {
            // In the other branch, title and buttons were just remeasured at exactly maxWidth.
            // Here they fit, so the panel shrinks to the widest section and they keep their
            // first-pass sizes. Example: widths 500, 900 and 300 against a cap of 864 take the
            // remeasure branch; against a cap of 1000 the panel is 900 wide.
            maxWidth = maxWidthFromChild
        }

        // 重新计算标题和按钮区域的实际高度
        val titleMeasuredHeight: Int = titleLayout?.measuredHeight ?: 0
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure titleHeight: $titleMeasuredHeight")
        val buttonsMeasuredHeight: Int = buttonsLayout?.measuredHeight ?: 0
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure buttonsHeight: $buttonsMeasuredHeight")
        // Content gets only what title and buttons leave: with maxHeight 1440, a title of 100 and
        // buttons of 150, content is measured AT_MOST 1190.
        val otherHeight = titleMeasuredHeight + buttonsMeasuredHeight
        contentLayout?.measure(
            MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(maxHeight - otherHeight, MeasureSpec.AT_MOST)
        )
        val contentMeasuredHeight: Int = contentLayout?.measuredHeight ?: 0
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure contentHeight: $contentMeasuredHeight")
        // The height is the sum of the sections, so short content gives a short dialog instead of
        // one that fills maxHeight.
        setMeasuredDimension(maxWidth, otherHeight + contentMeasuredHeight)
        DialogManagerLog.debug("DialogRootLinearLayout", "onMeasure END")
    }

    /**
     * 加载按钮布局
     */
    fun inflateButtonsLayout(
        @LayoutRes layoutResId: Int,
        inflateListener: ViewStub.OnInflateListener? = null
    ): View {
        // The stub is looked up from the root view. Setting layoutResource before inflate() picks
        // the layout that replaces it, and the stored view lets onMeasure size that section.
        val vsButtons = rootView.findViewById<ViewStub>(R.id.vs_buttons)
        inflateListener?.let { vsButtons.setOnInflateListener(it) }
        vsButtons.layoutResource = layoutResId
        return vsButtons.inflate().also { buttonsLayout = it }
    }

    /**
     * 加载内容布局
     */
    fun inflateContentLayout(
        @LayoutRes layoutResId: Int,
        inflateListener: ViewStub.OnInflateListener? = null
    ): View {
        val vsContent = rootView.findViewById<ViewStub>(R.id.vs_content)
        inflateListener?.let { vsContent.setOnInflateListener(it) }
        vsContent.layoutResource = layoutResId
        return vsContent.inflate().also { contentLayout = it }
    }

    /**
     * 加载标题布局
     */
    fun inflateTitleLayout(
        @LayoutRes layoutResId: Int,
        inflateListener: ViewStub.OnInflateListener? = null
    ): View {
        val vsTitle = rootView.findViewById<ViewStub>(R.id.vs_title)
        inflateListener?.let { vsTitle.setOnInflateListener(it) }
        vsTitle.layoutResource = layoutResId
        return vsTitle.inflate().also { titleLayout = it }
    }
}
