package com.evtanix.component.container.impl.container.group

/**
 * 列布局容器
 */
abstract class ColumnGroup(column: Int) : GridGroup(column)
