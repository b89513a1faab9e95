/*
 * A two-tab header that styles the tapped or requested tab as selected and slides an underline
 * view beneath it. After inflation, it registers the two indicator TextViews as tabs in
 * titleViewList, sizes the underline and selects the left tab. Clicks and setCurrentItem both
 * follow the same path: restyle every tab as unselected, style the chosen one, then animate the
 * underline. Clicks also emit the tab index on a PublishSubject. The style setters store new
 * colors or sizes and reapply them through initTheme.
 */
package com.evtanix.hq.uicomponent.hkus.etf.hk.subpage

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R
import io.reactivex.subjects.PublishSubject

class HkETFTab(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * Index of the selected tab; initTheme uses it to restore the selected style after a color or
     * size change.
     */
    private var currentItem = 0

    /**
     * Width in pixels of the underline view; initOffset uses it to center the underline under a
     * tab.
     */
    private var divideLength = resources.getDimensionPixelOffset(R.dimen.hxui_dp_20)
    private var unSelectedTextSize = resources.getDimensionPixelSize(R.dimen.font_30)
    private var selectedTextSize = resources.getDimensionPixelSize(R.dimen.font_34)

    private var unSelectedColor = R.color.hx_hangqing_hk_etf_label_text
    private var selecedtColor = R.color.hx_hangqing_hk_etf_module_name

    /**
     * Created at the end of onFinishInflate, so getOnTabClickPublish returns null before inflation
     * finishes.
     */
    private var onTabClickPublish: PublishSubject<Int>? = null
    private val titleViewList:MutableList<TextView> by lazy { ArrayList<TextView>() }

    private var textViewPadding: Float = 0.toFloat()
    private var textViewWidth: Float = 0.toFloat()

    private lateinit var leftTextView: TextView
    private lateinit var secondTextView: TextView
    private lateinit var divide: View

    fun getOnTabClickPublish() = onTabClickPublish

    override fun onClick(v: View) {
        if (v is TextView) {
            // indexOf returns -1 for a TextView that is not a tab; currentItem keeps that value
            // after the early return, and initTheme's range check then skips reselection.
            val index = titleViewList.indexOf(v)
            currentItem = index
            val size = titleViewList.size
            if (this.currentItem < 0 || this.currentItem >= size) {
                return
            }
            resetAllTextViewNormal()
            setTextViewSelect(v)
            animateToX(index)
            onTabClickPublish?.onNext(index)
        }
    }


    private fun animateToX(index: Int) {
        // Places the underline's left edge at the center of tab index minus half its width; with
        // tab width 540 and padding 240, index 1 gives 240 + 540 = 780.
        var translationX: Float = textViewPadding + textViewWidth * index
        // The animation starts from the current translation, so a retap of the selected tab
        // animates over zero distance; DURATION is in milliseconds.
        ObjectAnimator.ofFloat(divide, "TranslationX", divide.getTranslationX(), translationX).setDuration(DURATION).start()
    }

    private fun initOffset() {
        // titleViewList must already hold both tabs, because the width is divided by its size and
        // an empty list would divide by zero.
        var screenWidth: Int = ScreenUtils.s()
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //获取"横屏"等分的屏幕宽度
            screenWidth = ScreenUtils.f(context as Activity) //获取"横屏"等分的屏幕宽度
        }
        // Integer division happens before the float conversion, so a 1081-pixel width gives 540
        // per tab.
        textViewWidth = (screenWidth / titleViewList.size).toFloat()
        // For example, a 540-pixel tab with a 60-pixel underline gives 240 on each side.
        textViewPadding = (textViewWidth - divideLength) / 2
    }


    private fun resetAllTextViewNormal() {
        titleViewList.forEach {
            setTextViewNormal(it)
        }
    }

    private fun setTextViewNormal(textViewNormal: TextView) {
        textViewNormal.setTextColor(ThemeManager.getColor(textViewNormal.context, unSelectedColor))
        textViewNormal.getPaint().setFakeBoldText(false)
        textViewNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectedTextSize.toFloat())
    }

    private fun setTextViewSelect(textViewSelect: TextView) {
        textViewSelect.setTextColor(ThemeManager.getColor(textViewSelect.context, selecedtColor))
        textViewSelect.getPaint().setFakeBoldText(true)
        textViewSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize.toFloat())
    }

    fun initTheme() {
        resetAllTextViewNormal()
        val size = titleViewList.size
        if (currentItem >= 0 && currentItem < size) {
            setTextViewSelect(titleViewList.get(currentItem))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        leftTextView = findViewById(R.id.left_indicator)
        secondTextView = findViewById(R.id.right_indicator)
        divide = findViewById(R.id.divide)
        leftTextView.setOnClickListener(this)
        secondTextView.setOnClickListener(this)
        titleViewList.add(leftTextView)
        titleViewList.add(secondTextView)
        // Offsets are computed after both tabs are added so the divisor is 2; the underline then
        // moves to tab 0.
        initOffset()
        animateToX(currentItem)
        divide.getLayoutParams().width = divideLength
        divide.requestLayout()
        onTabClickPublish = PublishSubject.create()

        resetAllTextViewNormal()
        setTextViewSelect(leftTextView)
    }

    /**
     * 设置指定位置选中
     *
     * @param currentItem
     * 位置
     */
    fun setCurrentItem(currentItem: Int) {
        resetAllTextViewNormal()
        // There is no range check here, so an index outside the list makes get throw.
        setTextViewSelect(titleViewList.get(currentItem))
        animateToX(currentItem)
        this.currentItem = currentItem
    }

    fun setDivideWidth(divideLength: Int) {
        this.divideLength = divideLength
        // The new padding only affects later animateToX calls; this method does not move the
        // underline.
        initOffset()
        divide.getLayoutParams().width = divideLength
        divide.requestLayout()
    }

    fun setTextColor(unSelectedColor: Int, selectColor: Int) {
        this.unSelectedColor = unSelectedColor
        this.selecedtColor = selectColor
        initTheme()
    }

    fun setTextSize(unSelectedTextSize: Int, selectedTextSizer: Int) {
        this.unSelectedTextSize = unSelectedTextSize
        this.selectedTextSize = selectedTextSizer
        initTheme()
    }

    companion object {
        private const val DURATION: Long = 50
    }

}
