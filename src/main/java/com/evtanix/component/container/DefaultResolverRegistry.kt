/*
 * Holds the resolvers a Container is built from and fills them as the Builder registers groups,
 * loaders and views. Loader classes are turned into instances at registration time through
 * RequestCreator and stored in the LoaderResolver. Each view type becomes a CellBinder, built from
 * a registered ViewBinderCreator when one exists for the type and from the bare view class
 * otherwise. The group binder resolver is built on the same GroupResolver instance that addGroup
 * fills.
 */
package com.evtanix.component.container

import android.view.View
import com.evtanix.component.container.core.Group
import com.evtanix.component.container.impl.CellBinder
import com.evtanix.component.container.impl.CellBinderResolver
import com.evtanix.component.container.impl.GroupBinderResolver
import com.evtanix.component.container.impl.GroupResolver
import com.evtanix.component.container.impl.ViewBinderCreator
import com.evtanix.component.container.impl.request.LoaderResolver
import com.evtanix.component.container.impl.request.RequestCreator
import com.evtanix.component.container.support.load.ICellLoader
import com.evtanix.component.container.support.load.IGroupLoader
import java.util.concurrent.ConcurrentHashMap

/**
 * 资源注册辅助自定义 Container.
 */
class DefaultResolverRegistry {
    val groupResolver = GroupResolver()
    val cellBinderResolver = CellBinderResolver()
    val groupBinderResolver = GroupBinderResolver(groupResolver)
    val viewBinderCreators = ConcurrentHashMap<String, ViewBinderCreator<out View, out ViewBinderCreator.ViewBinder<out View>>>()

    /**
     * Passed to every CellBinder created here; reassigning it does not change binders already
     * registered.
     */
    var cvHelper: CVHelper = CVHelper()

    val loaderResolver = LoaderResolver()

    fun <R : ICellLoader> addCellLoader(id: String, requestClazz: Class<R>) {
        val loader = RequestCreator(requestClazz).create()
        loaderResolver.putCellLoader(id, loader)
    }

    fun addGroup(type: String, groupClazz: Class<out Group>) {
        groupResolver.registerGroup(type, groupClazz)
    }

    fun <R : IGroupLoader> addGroupLoader(id: String, requestClazz: Class<R>) {
        val loader = RequestCreator(requestClazz).create()
        loaderResolver.putGroupLoader(id, loader)
    }

    /**
     * Uses the ViewBinderCreator registered for the type, if there is one.
     */
    fun <V : View> addCellBinder(type: String, viewClazz: Class<V>) {
        // If a creator was stored for this type, it is used instead of viewClazz, so registerView
        // after registerViewBinder keeps the creator's layout.
        val viewBinder = viewBinderCreators[type]
        if (viewBinder == null) {
            cellBinderResolver.registerCellBinder(type, CellBinder(viewClazz, cvHelper))
        } else {
            cellBinderResolver.registerCellBinder(type, CellBinder(viewBinder, cvHelper))
        }
    }

    fun <V : View, VB : ViewBinderCreator.ViewBinder<V>> addViewBinderCreator(type: String, viewBinderCreator: ViewBinderCreator<V, VB>) {
        viewBinderCreators[type] = viewBinderCreator
        // The creator is stored first so addCellBinder finds it and builds the binder from it.
        addCellBinder(type, viewBinderCreator.viewClass)
    }
}
