package com.evtanix.component.container.impl.container.group

/**
 * 二列布局容器
 */
class TwoColumnGroup : ColumnGroup(2)
