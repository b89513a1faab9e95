/*
 * Holds one parsed row: spacer flag, label and value, all nullable and mutable.
 */
package com.evtanix.component.wt.margintransaction.query.integrated.util

class ItemStruct(
    var space: String?, var dataName: String?, var dataValue: String?
)
