/*
 * Vertical layout that stacks an optional title view, an optional tip view and a
 * SlidingRecyclerView, keeping the title's horizontal scroll in step with the list's. The
 * RecyclerView is configured and appended in onFinishInflate. After the first layout, the
 * RecyclerView is handed the nearest ListNestedScrollView ancestor. Setting expectedHeight fixes
 * the list's height to what remains below the title, and it is recomputed once the title's height
 * is known.
 */
package com.evtanix.android.component.listview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout

/**
 * 固定列表.用法：
 *
 * AS/res/layout:
 * <com.evtanix.android.component.listview.ListComponent
 * android:id="@+id/component_container"
 * android:layout_width="match_parent"
 * android:layout_height="match_parent"/>
 *
 * Java代码：
 * <pre>
 * ...
 * mConatinerView = findViewById(R.id.component_container);
 * mConatinerView.setAdapter(new ListTestAdapter());
 * </pre>
 */
class ListComponent(context: Context, attrs: AttributeSet) : HXUILinearLayout(context, attrs) {

    val recyclerView: SlidingRecyclerView = SlidingRecyclerView(context)

    /**
     * A negative value means no fixed height, and adjustRecyclerViewHeight then leaves the layout
     * params untouched.
     */
    var expectedHeight: Int = -1
        set(value) {
            field = value
            adjustRecyclerViewHeight()
        }

    private var layoutManager = CustomSmoothTimeLayout(context)

    var tipView: View? = null
        set(value) {
            // Taken only when more than one child already exists, so it lands at index 1, between
            // the title and the list; otherwise the value is dropped and nothing is added.
            if (childCount > 1) {
                field = value
                addView(value, 1)
            }
        }

    var titleView: View? = null
        set(value) {
            field = value
            addView(value, 0)
            // Aligns a newly set title with the list's starting horizontal offset.
            scrollTitleView(recyclerView.scrollStartX)
            // 列表为空时拦截标题区域的滑动
            setOnTouchListener { _, event ->
                event.action == MotionEvent.ACTION_MOVE && recyclerView.childCount == 0
            }
            // The title has no height until it is measured, so the list height is recomputed once
            // after the next layout, and then the listener removes itself.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    adjustRecyclerViewHeight()
                }
            })
        }

    init {
        setOrientation(LinearLayout.VERTICAL)
        layoutManager.setItemPrefetchEnabled(false)
    }

    /**
     * Walks up the parent chain and returns the first ListNestedScrollView, or null if none is
     * found.
     */
    private val listNestedScrollView: ListNestedScrollView?
        get() {
            var viewParent: ViewParent? = this.parent
            while (viewParent != null) {
                if (viewParent is ListNestedScrollView) {
                    return viewParent
                }
                viewParent = viewParent.parent
            }
            return null
        }

    fun adjustRecyclerViewHeight() {
        if (expectedHeight < 0) {
            return
        }
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, expectedHeight - (titleView?.height ?: 0))
        recyclerView.layoutParams = layoutParams
    }

    fun notifyDataSetChanged() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        recyclerView.setItemViewCacheSize(0)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Mirrors every horizontal scroll of the list onto the title view.
        recyclerView.onSlidingListeners.add(object : OnSlidingListener {
            override fun onSliding(originX: Int, scrollX: Int, availableToScrollWidth: Int) {
                this@ListComponent.scrollTitleView(scrollX)
            }
        })
        addView(recyclerView)
        // Ancestors are looked up after the first layout, once this view is attached to the
        // hierarchy.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                recyclerView.listNestedScrollView = listNestedScrollView
            }
        })
    }

    fun scrollToLeft() {
        recyclerView.scrollToLeft()
    }

    fun scrollToRight() {
        recyclerView.scrollToRight()
    }

    fun setAdapter(adapter: ListAdapter<*>?) {
        recyclerView.setAdapter(adapter)
    }

    fun scrollTitleView(scrollX: Int) {
        val view = titleView
        // Titles that do not implement SlidingItem are left alone.
        if (view is SlidingItem) {
            view.slidingView?.scrollTo(scrollX, 0)
            view.onSliding(scrollX)
        }
    }

    fun setTipViewVisible(isShow: Boolean) {
        tipView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
