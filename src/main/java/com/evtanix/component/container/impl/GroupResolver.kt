/*
 * Maps group type strings to Group classes and builds a fresh group by reflection on every resolve
 * call, so nothing is cached and callers always get a new instance.
 */
package com.evtanix.component.container.impl

import com.evtanix.component.container.core.Group
import com.evtanix.component.container.util.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * Group classes by group type ("container-banner" ...); [resolve] makes a new group through the
 * class's no-argument constructor.
 */
class GroupResolver {

    private val groupClasses = ConcurrentHashMap<String, Class<out Group>>()

    fun registerGroup(type: String, groupClazz: Class<out Group>) {
        groupClasses[type] = groupClazz
    }

    fun hasType(type: String?): Boolean = type != null && groupClasses.containsKey(type)

    fun resolve(type: String?): Group? {
        // A null type or an unregistered type returns null without logging.
        val clazz = type?.let { groupClasses[it] } ?: return null
        return try {
            clazz.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            Logger.e(TAG, "Can not create group of type $type", e)
            null
        }
    }

    companion object {
        private const val TAG = "GroupResolver"
    }
}
