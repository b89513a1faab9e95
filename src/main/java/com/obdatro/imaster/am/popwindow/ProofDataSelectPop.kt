/*
 * A full-screen popup that lists conditions as tappable rows and reports the chosen one through
 * selectCallback. Its root view is an empty FrameLayout. setContentView must be called before
 * updateLocation or showPop, because it inflates the layout, binds the lateinit views and builds
 * the rows. Tapping a row calls the callback, highlights only that row and then dismisses the
 * popup. Tapping the outer container also dismisses it.
 */
package com.obdatro.imaster.am.popwindow

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.imaster.R
import com.obdatro.imaster.am.entity.ConditionEntity
import com.obdatro.imaster.utils.ScreenUtils
import com.obdatro.imaster.widget.ZPopupWindow

//佐证资料所属条件选择弹窗
class ProofDataSelectPop(context: Activity) : ZPopupWindow<Any>(context) {

    private val selectColor = Color.parseColor("#2A83FF")
    private val normalColor = Color.parseColor("#333333")
    /**
     * Row views in build order, so a list index matches the condition index that updateSelectItem
     * gets; dividers are not stored here.
     */
    private val conditionItems = ArrayList<TextView>()

    private lateinit var llSelectContainer: LinearLayout

    private lateinit var imgTopArrow: ImageView
    private lateinit var imgBottomArrow: ImageView

    var selectCallback: ((ConditionEntity) -> Unit)? = null


    /**
     * Returns an empty frame; setContentView later inflates the real layout into it.
     */
    override fun onCreatePopupView(inflater: LayoutInflater): View {
        return FrameLayout(context)
    }

    override fun initView() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Full-screen and unclipped, so the outer container covers the screen to catch taps and
        // the content can be placed by padding.
        isClippingEnabled = false

        animationStyle = R.style.PopShowHide
    }

    /**
     * Adds one 44dp row per condition to llSelectContainer, with a 0.5dp divider between rows and
     * none after the last; a null or empty list adds nothing.
     */
    private fun inflateConditionItem(conditions: List<ConditionEntity>?) {
        conditions?.forEachIndexed { index, conditionEntity ->
            //每一条内容
            TextView(context).apply {
                text = conditionEntity.content
                textSize = 14.0f
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                includeFontPadding = false

                // The callback runs before the highlight and dismiss, so the caller sees the
                // choice while the popup is still showing.
                setOnClickListener {
                    selectCallback?.invoke(conditionEntity)
                    updateSelectItem(index)
                    dismiss()
                }

                llSelectContainer.addView(
                    this, LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dpToPx(context, 44.0f).toInt()
                    )
                )
                conditionItems.add(this)
            }

            // Example: three conditions give row, divider, row, divider, row.
            if (index != conditions.size - 1) {
                //中间分割线
                View(context).apply {
                    setBackgroundColor(Color.parseColor("#EBEBEB"))
                    llSelectContainer.addView(
                        this, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtils.dpToPx(context, 0.5f).toInt()
                        )
                    )
                }
            }
        }

    }

    /**
     * Highlights the row at selectIndex and resets every other row; an index outside the list
     * leaves all rows in the normal colour.
     */
    private fun updateSelectItem(selectIndex: Int) {
        conditionItems.forEachIndexed { index, textView ->
            if (index == selectIndex) {
                textView.setTextColor(selectColor)
            } else {
                textView.setTextColor(normalColor)
            }
        }
    }

    /**
     * Must run before updateLocation: it attaches the layout to the frame, binds the lateinit
     * views that updateLocation reads and builds the rows.
     */
    fun setContentView(conditions: List<ConditionEntity>?){
        mInflater.inflate(
            R.layout.window_proof_data_select_pop,
            contentView as FrameLayout,
            true
        )

        llSelectContainer = findView(R.id.ll_select_item_container)
        imgTopArrow = findView(R.id.img_top_arrow)
        imgBottomArrow = findView(R.id.img_bottom_arrow)

        findView<View>(R.id.container).apply {

            setOnClickListener {
                dismiss()
            }
        }

        inflateConditionItem(conditions)
    }

    /**
     * Places the content box vertically by setting the top padding of the full-screen container,
     * using y directly as pixels. With showAsTop the box sits above y and the bottom arrow shows;
     * otherwise the box sits below y and the top arrow shows.
     */
    fun updateLocation(y:Int,showAsTop : Boolean){
        val container = findView<View>(R.id.container)
        val contentContainer = findView<View>(R.id.content_container)

        if (showAsTop){
            imgTopArrow.visibility = View.GONE
            imgBottomArrow.visibility = View.VISIBLE

            contentContainer.post {
                // Runs after layout so that measuredHeight is known; the box's bottom, less its
                // bottom padding, lands on y. Example: y 800, height 300, padding 10 gives top
                // 510.
                val top = y - contentContainer.measuredHeight + contentContainer.paddingBottom
                container.setPadding(0, top,0,0)
            }

        } else{
            imgTopArrow.visibility = View.VISIBLE
            imgBottomArrow.visibility = View.GONE

            // The box starts at y, shifted up by its top padding. Example: y 400, padding 12 gives
            // top 388.
            container.setPadding(0, y - contentContainer.paddingTop,0,0)
        }
    }

    override fun refreshView(data: Any?) {
    }

    fun showPop(view: View) {
        // Shown at 0,0 with no gravity; because the window is full-screen, the visible placement
        // comes from updateLocation's padding.
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }
}
