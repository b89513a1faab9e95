/*
 * One detail row held as an ordered list of string key/value pairs.
 */
package com.evtanix.component.base.page.query.v3.common

class RowDetailModel(val keyValues: List<Pair<String, String>>)
