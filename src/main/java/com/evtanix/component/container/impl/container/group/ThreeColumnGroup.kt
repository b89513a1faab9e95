package com.evtanix.component.container.impl.container.group

/**
 * 三列布局容器
 */
class ThreeColumnGroup : ColumnGroup(3)
