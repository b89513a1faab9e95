package com.evtanix.component.wt.transaction.presettings.serialize

/**
 * Converts a bean to its stored form [S] and back; deserialize gives a usable bean also for
 * missing (null) data.
 */
interface SerializeFactory<S, B> {

    fun serialize(bean: B): S?

    fun deserialize(serialize: S?): B
}
