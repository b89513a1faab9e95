/*
 * Holds an optional database reference, which stays null until a caller assigns it.
 */
package com.evtanix.component.eventcollect.database

class HxEventRepository {

    var database: HxEventDatabase? = null
}
