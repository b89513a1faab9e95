package com.evtanix.component.container.impl

import com.evtanix.component.container.core.Group
import com.evtanix.component.container.core.protocol.ILayoutBinder
import com.evtanix.component.container.core.protocol.LayoutBinderResolver

/**
 * Group binders backed by the [GroupResolver]: every type the resolver knows gets a binder that
 * creates groups of that type.
 */
class GroupBinderResolver(private val groupResolver: GroupResolver) :
    LayoutBinderResolver<Group, GroupBinderResolver.GroupBinder>() {

    override fun resolve(type: String?): GroupBinder? {
        super.resolve(type)?.let { return it }
        if (!groupResolver.hasType(type)) return null
        return GroupBinder(groupResolver, type!!)
    }

    /** Creates groups of one type. */
    class GroupBinder(private val groupResolver: GroupResolver, val type: String) : ILayoutBinder<Group> {
        override fun createLayout(): Group? = groupResolver.resolve(type)
    }
}
