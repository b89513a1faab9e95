package com.evtanix.component.container.impl.container.group

/**
 * 五列布局容器
 */
class FiveColumnGroup : ColumnGroup(5)
