/*
 * A bottom panel view that shows one function page at a time under a title bar with a close button
 * and a drag bar. setFunctionType either re-shows the front page, brings a cached page forward, or
 * inflates a new one. Pages are kept in functionViewStack, most recent first, with at most three
 * entries. Drags reported by the MoveActionBar resize the panel and its content area, and the
 * shown page hears the new content height if it implements OnScreenHeightChangeListener.
 */
package com.evtanix.logaly.visualization.function

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.logaly.behavior.Behavior
import com.evtanix.logaly.visualization.MoveActionBar
import com.evtanix.logaly.visualization.OnScreenHeightChangeListener
import com.evtanix.logaly.visualization.view.Component
import com.evtanix.plat.android.R

/**
 * @desc 功能容器视图
 */
internal class FunctionContainer(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), View.OnClickListener,
    MoveActionBar.OnMoveActionListener {
    private val llClose: LinearLayout by lazy {
        this.findViewById(R.id.ll_close)
    }
    private val tvTitle: TextView by lazy { this.findViewById<TextView>(R.id.tv_title) }
    private val llContainer: LinearLayout by lazy {
        this.findViewById<LinearLayout>(R.id.ll_container)
    }
    private val mbScreen: MoveActionBar by lazy { this.findViewById<MoveActionBar>(R.id.mb_screen) }
    /**
     * Upper bound for the dragged height, raised in onFinishInflate on tall displays.
     */
    private var maxHeight: Int = 0
    /**
     * Current panel height in pixels as tracked across drags, not the display height; it starts at
     * the hxui_dp_379 dimension.
     */
    private var screenHeight: Int = 0
    private var titleBarHeight: Int = 0
    private var minHeight: Int = 0
    /**
     * Cached pages, most recent first; index 0 is the page on screen.
     */
    private val functionViewStack: MutableList<FunctionModel> = mutableListOf()
    /**
     * Set only when the shown page is a Component, so lifecycle calls are skipped for other views.
     */
    private var currentFunctionView: Component? = null
    var onFunctionListener:OnFunctionListener?=null
    /**
     * Cleared before each switch so a detached page stops getting height updates.
     */
    private var screenHeightChangeListener: OnScreenHeightChangeListener?=null

    init {
        minHeight = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_200)
        maxHeight = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_480)
        screenHeight = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_379)
        titleBarHeight = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_49)
    }

    fun onBackground() {
        currentFunctionView?.onBackground()
    }

    override fun onClick(v: View?) {
        if (v == llClose) {//关闭按钮
            onFunctionListener?.onFunctionClose()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Lets the panel grow nearly to the display height. For example, a 2000 px display above a
        // 1440 px ceiling gives a ceiling of 2000 minus the hxui_dp_50 offset.
        context.resources.displayMetrics?.let {
            val height = it.heightPixels
            if (height > maxHeight) {
                maxHeight = height - context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_50)
            }
        }
        setBackgroundResource(R.drawable.logaly_shape_so_00_tl10_tr10_bg)
        mbScreen.onMoveActionListener = this
        llClose.setOnClickListener(this)
    }


    /**
     * Index 0 means the type is already on screen, so it only re-posts the behavior point and
     * re-foregrounds that page. Otherwise the old page is sent to background first, so it never
     * stays in the foreground behind the new one.
     */
    fun setFunctionType(type: FunctionType) {
        val index = getFunctionIndex(type)
        if (index == 0) {//最新 的
            Behavior.postPoint(type.pageBehaviorResId)
            currentFunctionView?.onForeground()
            return
        }
        currentFunctionView?.onBackground()
        currentFunctionView = null
        // For a cached page, it reattaches the view, replays the current content height, and moves
        // the entry to the front so the stack stays most-recent-first.
        if (index > 0) {
            llContainer.removeAllViews()
            screenHeightChangeListener = null
            tvTitle.text = type.name
            val moveView = functionViewStack[index].view
            llContainer.addView(moveView)
            if (moveView is OnScreenHeightChangeListener) {
                screenHeightChangeListener = moveView
                screenHeightChangeListener?.onHeightChange(llContainer.layoutParams.height)
            }
            if (moveView is Component) {
                moveView.onForeground()
                currentFunctionView = moveView
            }
            functionViewStack.removeAt(index)
            functionViewStack.add(0, FunctionModel(type, moveView))
            Behavior.postPoint(type.pageBehaviorResId)
        } else {
            // For a page that is not cached, it inflates with llContainer as the parent for layout
            // params, then attaches the view by hand.
            llContainer.removeAllViews()
            screenHeightChangeListener=null
            tvTitle.text = type.name
            val contentView = LayoutInflater.from(context).inflate(
                type.contentLayout,
                llContainer,
                false
            )
            llContainer.addView(contentView)
            if (contentView is OnScreenHeightChangeListener) {
                screenHeightChangeListener = contentView
                screenHeightChangeListener?.onHeightChange(llContainer.layoutParams.height)
            }
            if (contentView is Component) {
                contentView.onForeground()
                currentFunctionView = contentView
            }
            // Caps the stack at three. With three cached pages, the oldest gets onRemove and is
            // dropped before the new one goes in front (size 3, then 2, then 3).
            if (functionViewStack.size > 2) {
                functionViewStack[functionViewStack.size - 1].view.let {
                    if (it is Component) {
                        it.onRemove()
                    }
                }
                functionViewStack.removeAt(functionViewStack.size - 1)
            }
            functionViewStack.add(0, FunctionModel(type, contentView))
        }
    }


    /**
     * Adds the vertical drag delta and clamps the result to minHeight..maxHeight. For example,
     * from 600 px a drag of -500 gives 100, which is raised to minHeight. Layout params change
     * only when the height differs, and the content area gets that height minus titleBarHeight.
     */
    override fun onMove(moveX: Float, moveY: Float) {
        screenHeight += moveY.toInt()
        if (screenHeight < minHeight) {
            screenHeight = minHeight
        } else if (screenHeight > maxHeight) {
            screenHeight = maxHeight
        }
        val layoutParams = layoutParams
        if (layoutParams.height != screenHeight) {
            layoutParams.height = screenHeight
            this.layoutParams = layoutParams
            val outLayoutParams = llContainer.layoutParams
            outLayoutParams.height = screenHeight - titleBarHeight
            llContainer.layoutParams = outLayoutParams
            screenHeightChangeListener?.onHeightChange(outLayoutParams.height)
        }
    }

    /**
     * Linear search that returns the first matching position, or -1 when the type is absent, which
     * setFunctionType treats as not cached.
     */
    private fun getFunctionIndex(type: FunctionType): Int {
        functionViewStack.forEachIndexed { index, functionModel ->
            if (type == functionModel.type) {
                return index
            }
        }
        return -1
    }


    /**
     * Pairs a page view with its type so a cached view can be found and reused.
     */
    data class FunctionModel(val type: FunctionType, val view: View)
}
