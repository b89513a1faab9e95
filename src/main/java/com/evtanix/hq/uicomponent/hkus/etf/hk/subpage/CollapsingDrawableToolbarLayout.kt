/*
 * Extends the collapsing toolbar to track how far its parent AppBarLayout has collapsed as a
 * fraction, 1 when expanded and 0 when fully collapsed. On every draw it uses that fraction to
 * swap the title text against the title and subtitle icons and reports it to
 * changeTitleBackGroundListener. The offset listener is added when attached to an AppBarLayout and
 * removed on detach; the views it toggles are looked up in onFinishInflate.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evtanix.plat.android.R

open class CollapsingDrawableToolbarLayout(context: Context, attrs: AttributeSet?) : CollapsingToolbarLayout(context, attrs) {


    companion object {
        const val DEFAULT_TITLE_HIDE_FRACTION = 0.0f
    }

    interface ChangeHeadBackgroundListener {
        fun onChangeHeadeBackground(faction:Float)
    }

    var toolbar: Toolbar? = null
    var backImg: ImageView? = null//返回键
    var titleDrawable: ImageView? = null//标题左
    var subtitleDrawable: ImageView? = null//标题右
    var headLinkTextView: TextView? = null //标题右 换文字
    var titleTextView: TextView? = null//标题
    /**
     * Compared with exact float equality, so the title shows only when fraction hits this value
     * exactly; the default 0 means fully collapsed.
     */
    var titleHideFraction = DEFAULT_TITLE_HIDE_FRACTION //标题消失系数

    var changeTitleBackGroundListener:ChangeHeadBackgroundListener ? = null
    private var offsetChangeListener: OnOffsetChangeListener? = null
    /**
     * Starts at 1, the expanded state, until the first offset callback.
     */
    private var fraction: Float = 1.0f

    override fun onFinishInflate() {
        super.onFinishInflate()
        toolbar = findViewById(R.id.toolbar)
        backImg = findViewById(R.id.icon_back)
        titleDrawable = findViewById(R.id.icon_title)
        subtitleDrawable = findViewById(R.id.icon_subtitle)
        headLinkTextView = findViewById(R.id.head_link)
        titleTextView = findViewById(R.id.head_title)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // State is applied on draw, so the views and listener follow the fraction set by the last
        // offset callback before this frame.
        changeTitleVisible()
        changeStyleColor()
    }

    private fun changeTitleVisible() {
        titleTextView?.apply {
            visibility = if (fraction == titleHideFraction) VISIBLE
            else GONE
        }
        titleDrawable?.apply {
            visibility = if (fraction == titleHideFraction) GONE
            else VISIBLE
        }
        subtitleDrawable?.apply {
            visibility = if (fraction != titleHideFraction) VISIBLE
            else GONE
        }
    }

    private fun changeStyleColor() {
        // Called on every draw, not only when the fraction changes, so the listener may see the
        // same value many times.
        changeTitleBackGroundListener?.onChangeHeadeBackground(fraction)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val appBarLayout = parent as? AppBarLayout
        if (null != appBarLayout) {
            appBarLayout.setFitsSystemWindows(ViewCompat.getFitsSystemWindows(appBarLayout))

            // One listener instance is kept and reused across attach cycles, so detach can remove
            // exactly what attach added.
            if (null == offsetChangeListener) offsetChangeListener = OnOffsetChangeListener()
            appBarLayout.addOnOffsetChangedListener(offsetChangeListener)
            ViewCompat.requestApplyInsets(this)
        }
    }


    override fun onDetachedFromWindow() {
        val parent = parent as? AppBarLayout
        if (parent != null && offsetChangeListener != null) {
            parent.removeOnOffsetChangedListener(offsetChangeListener)
        }
        super.onDetachedFromWindow()
    }

    inner class OnOffsetChangeListener : AppBarLayout.OnOffsetChangedListener {

        override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
            val toolbarHeight = (toolbar?.height ?: 0).toFloat()
            val scrollRage = height - toolbarHeight
            // verticalOffset runs from 0 down to minus the scroll range; with height 300 and
            // toolbar 100 the range is 200, so offset -100 gives 0.5 and -200 gives 0.
            fraction = (1f + (verticalOffset / scrollRage))
        }
    }
}
