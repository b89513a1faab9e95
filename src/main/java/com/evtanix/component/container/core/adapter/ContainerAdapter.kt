/*
 * Flattens groups into cells for a RecyclerView, creates view holders from control binders and
 * refreshes single cells in place. getChildren decides which cells a group contributes.
 * getViewType gives each distinct cell type string an integer id, and getTypeName maps that id
 * back. getTypeName throws for an id that getViewType has not yet issued. The two refresh methods
 * scan the items in order and stop at the first match, letting group cells handle matches inside
 * themselves.
 */
package com.evtanix.component.container.core.adapter

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.evtanix.component.container.core.Cell
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.protocol.ControlBinderResolver
import com.evtanix.component.container.core.protocol.IControlBinder
import com.evtanix.component.container.core.protocol.ILayoutBinder
import com.evtanix.component.container.core.protocol.LayoutBinderResolver
import com.evtanix.component.container.impl.container.cell.IGroupCell
import com.evtanix.component.container.impl.container.group.ICellGroup
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class ContainerAdapter(
    cellBinderResolver: ControlBinderResolver<out IControlBinder<Cell, out View>>,
    groupBinderResolver: LayoutBinderResolver<Group, out ILayoutBinder<Group>>
) : BaseContainerAdapter<Group, Cell>(cellBinderResolver, groupBinderResolver) {

    /**
     * Ids start at 0 and grow by one for each new type string.
     */
    private val mNextTypeId = AtomicInteger(0)
    private val mTypeMap: MutableMap<String, Int> = ConcurrentHashMap()
    /**
     * Reverse of mTypeMap: it maps an id to the raw type, without the "0" prefix.
     */
    private val mOddTypeMap = SparseArray<String>()

    override fun getChildren(group: Group): List<Cell>? {
        // Children are returned when the style is null or enabled is true or null; only an
        // explicit false hides the group and yields null.
        if (group.style == null || group.style?.enabled != false) {
            // A single-cell group gives a list of zero or one element, since a null cell is
            // dropped.
            return if (group is ICellGroup) listOfNotNull(group.getCell()) else group.getCells()
        }
        return null
    }

    override fun <V : View> createViewHolder(
        parent: ViewGroup, binder: IControlBinder<Cell, V>
    ): BinderViewHolder<Cell, V> {
        val context: Context = parent.context
        val view: V = binder.createView(context, parent)
        return BinderViewHolder(view, binder)
    }

    override fun getTypeName(viewType: Int): String {
        if (mOddTypeMap.indexOfKey(viewType) >= 0) {
            return mOddTypeMap[viewType]
        }
        throw IllegalStateException("Can not found item.type for viewType: $viewType")
    }

    override fun getViewType(cell: Cell): Int {
        // For example, type "banner" becomes the key "0banner". The first new type gets id 0, the
        // next gets id 1, and a repeated type gets its existing id back.
        val key = "0" + cell.type
        if (!mTypeMap.containsKey(key)) {
            val typeId = mNextTypeId.getAndIncrement()
            mTypeMap[key] = typeId
            mOddTypeMap.put(typeId, cell.type)
        }
        return mTypeMap[key]!!
    }

    fun refreshCell(
        targetCell: Cell
    ) {
        getItems().withIndex().forEach { (index, item) ->
            if (item is IGroupCell) {
                // A true result means the group cell found and handled the target itself, so the
                // scan ends; false moves on to the next item.
                if (item.notifyCellChanged(targetCell)) {
                    return
                }
            } else {
                // This matches the target with ==, which calls the cell's equals.
                if (item == targetCell) {
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Stores the parcelable, which may be null, under the given name on the first cell whose bizId
     * matches, then redraws that row. Group cells are asked to do the same internally.
     */
    fun updateCellExtra(bizId: String, name: String, parcelable: Parcelable?) {
        getItems().withIndex().forEach { (index, item) ->
            if (item is IGroupCell) {
                if (item.updateCellByBizId(bizId, name, parcelable)) {
                    return
                }
            } else {
                if (item.bizId == bizId) {
                    item.putParcelable2(name, parcelable)
                    notifyItemChanged(index)
                    return
                }
            }
        }
    }

}
