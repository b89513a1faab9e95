package com.evtanix.component.container.impl.container.group

/**
 * 一列布局容器
 */
class OneColumnGroup : ColumnGroup(1)
