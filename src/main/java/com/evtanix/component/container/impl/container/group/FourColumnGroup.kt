package com.evtanix.component.container.impl.container.group

/**
 * 四列布局容器
 */
class FourColumnGroup : ColumnGroup(4)
