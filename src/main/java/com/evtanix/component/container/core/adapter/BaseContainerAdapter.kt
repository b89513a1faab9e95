package com.evtanix.component.container.core.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.component.container.core.protocol.ControlBinderResolver
import com.evtanix.component.container.core.protocol.IControlBinder
import com.evtanix.component.container.core.protocol.ILayoutBinder
import com.evtanix.component.container.core.protocol.LayoutBinderResolver

/**
 * RecyclerView adapter over a list of groups ([L]) whose children ([C]) are shown as one flat
 * list. Subclasses say which children a group shows and map children to view types; views are
 * made by the binder registered for the child's type name.
 */
abstract class BaseContainerAdapter<L, C>(
    val cellBinderResolver: ControlBinderResolver<out IControlBinder<C, out View>>,
    val groupBinderResolver: LayoutBinderResolver<L, out ILayoutBinder<L>>
) : RecyclerView.Adapter<BinderViewHolder<C, out View>>() {

    /** The groups last set, null before [setData]. */
    var groups: List<L>? = null
        private set

    private val items = ArrayList<C>()

    /** Item positions of each group, in group order. */
    private val groupRanges = ArrayList<Pair<IntRange, L>>()

    /** The groups, empty before [setData]. */
    val groupList: List<L>
        get() = groups ?: emptyList()

    /** Children of [group] to show, null for none. */
    abstract fun getChildren(group: L): List<C>?

    abstract fun <V : View> createViewHolder(parent: ViewGroup, binder: IControlBinder<C, V>): BinderViewHolder<C, V>

    /** Type name of a view type handed out by [getViewType]. */
    abstract fun getTypeName(viewType: Int): String

    abstract fun getViewType(cell: C): Int

    /**
     * Replaces all groups and rebuilds the flat item list.
     */
    open fun setData(data: List<L>?) {
        groups = data?.let { ArrayList(it) }
        items.clear()
        groupRanges.clear()
        data?.forEach { group ->
            val start = items.size
            getChildren(group)?.let { items.addAll(it) }
            groupRanges.add(Pair(start until items.size, group))
        }
        notifyDataSetChanged()
    }

    /** The flat list of shown items. */
    fun getItems(): List<C> = items

    fun getItem(position: Int): C? = items.getOrNull(position)

    /**
     * Index of the group the item at [position] belongs to, or RecyclerView.NO_POSITION.
     */
    fun getGroupIndex(position: Int): Int {
        groupRanges.forEachIndexed { index, (range, _) ->
            if (position in range) return index
        }
        return RecyclerView.NO_POSITION
    }

    /** Item positions and group at [groupIndex], null when out of range. */
    fun getGroupInfo(groupIndex: Int): Pair<IntRange, L>? = groupRanges.getOrNull(groupIndex)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = getViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderViewHolder<C, out View> {
        val typeName = getTypeName(viewType)
        val binder = cellBinderResolver.resolve(typeName)
            ?: throw IllegalStateException("No binder registered for item.type: $typeName")
        @Suppress("UNCHECKED_CAST")
        return createViewHolder(parent, binder as IControlBinder<C, View>)
    }

    override fun onBindViewHolder(holder: BinderViewHolder<C, out View>, position: Int) {
        holder.bind(items[position])
    }

    override fun onViewRecycled(holder: BinderViewHolder<C, out View>) {
        holder.unbind()
    }
}
