/*
 * Hosts a list of OperationPositionData that the user reorders by dragging each row's icon, then
 * either discards or saves the new order from the title bar. When onPageFinishInflate runs, the
 * RecyclerView, divider, ItemTouchHelper and adapter are wired up, and then the presenter's
 * entries are loaded into mOperationPositionDatas. The adapter reads that same list by reference.
 * Drag moves swap entries in it, and the finish button joins their tjid values into one string for
 * the presenter. Both title buttons then go back via EQBackAction.
 */
package com.evtanix.hq.uicomponent.hushen.applications.edit

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.app.event.action.EQBackAction
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionData
import com.evtanix.hq.uicomponent.hushen.applications.OperationPositionPresenter
import com.evtanix.lib.hxui.widget.HXUIRecyclerView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import java.util.Collections
import kotlin.math.abs
import kotlin.math.min

class OperationPositionEdit(context: Context?, attrs: AttributeSet?) : HXUILinearLayout(context, attrs), ComponentContainer {
    private val mOperationPositionPresenter by lazy { OperationPositionPresenter() }
    /**
     * Owned here but also read by the adapter, so its order is both what is shown and what gets
     * saved.
     */
    private val mOperationPositionDatas = mutableListOf<OperationPositionData>() //数据源
    private fun initView() {
        val recyclerView = findViewById<HXUIRecyclerView>(R.id.rv_hushen_operation_position_rank)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(
            ThemeManager.getDrawable(
                recyclerView.context,
                R.drawable.hx_hangqing_list_divider
            )
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
        // Receives moves that ItemTouchHelper reports while a drag started by the icon touch is
        // under way.
        val callback = EditItemTouchHelperCallback(object : EditItemTouchHelperCallback.ItemTouchHelperListener {
            override fun onItemMove(source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) {
                val sourcePosition = source.bindingAdapterPosition
                val targetPosition = target.bindingAdapterPosition
                // The list is swapped before the notifications so the adapter already reads the
                // new order when it rebinds.
                Collections.swap(mOperationPositionDatas, sourcePosition, targetPosition)
                recyclerView.adapter?.notifyItemMoved(sourcePosition, targetPosition)
                // Rebinds every row between the two positions, for example source 3 and target 1
                // give start 1 and count 3.
                recyclerView.adapter?.notifyItemRangeChanged(
                    min(sourcePosition, targetPosition),
                    abs(sourcePosition - targetPosition) + 1
                )
            }
        })
        val helper = ItemTouchHelper(callback)
        // The adapter gets mOperationPositionDatas itself, and its touch listener captures helper,
        // so touching an icon starts a drag through this ItemTouchHelper.
        recyclerView.adapter = OperationPositionEditAdapter(mOperationPositionDatas,
            object : OperationPositionEditAdapter.IItemClickListener {
                override fun onTouchListener(viewHolder: OperationPositionEditAdapter.EditViewHolder) {
                    helper.startDrag(viewHolder)
                }
            })
        helper.attachToRecyclerView(recyclerView)
    }

    /**
     * The left button leaves without saving, and the right button saves the current order and then
     * leaves.
     */
    override fun getTitleStruct(): TitleBarStruct {
        val titleStruct = TitleBarStruct()
        //取消
        val cancelTextView = TitleBarUtils.createRightTextView(context, "取消")
        cancelTextView.setOnClickListener {
            HqCoreUtils.gotoAction(EQBackAction(1))
        }
        titleStruct.leftView = cancelTextView
        //完成
        val rightString = context.resources.getString(R.string.hx_hangqing_finish_text)
        val right = TitleBarUtils.createRightTextView(context, rightString)
        right.setOnClickListener {
            // Each tjid is followed by a separator, so entries with tjid a and b produce "a|b|".
            var tjids = ""
            for (position in mOperationPositionDatas) {
                tjids += position.tjid + "|"
            }
            // The string is built only from the filtered list, so entries with tjid -1 are never
            // part of the saved order.
            mOperationPositionPresenter.saveSortId(tjids)
            HqCoreUtils.gotoAction(EQBackAction(1))
        }
        titleStruct.rightView = right
        return titleStruct
    }

    override fun getBottomVisiable(): Boolean {
        return false
    }

    override fun onComponentContainerForeground() {

    }

    override fun onComponentContainerBackground() {

    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        // The adapter is attached first and the list filled afterward, in place, without swapping
        // the list the adapter holds.
        initView() //初始化控件
        mOperationPositionDatas += mOperationPositionPresenter.getOperationPositionDatas()
            .filter { it.tjid != "-1" } //过滤 tjid 为 -1 的数据
    }

    override fun onComponentContainerRemove() {

    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }
}
