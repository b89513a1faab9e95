package com.evtanix.component.base.page.query.v3

/**
 * 查询结果的单元格，不同业务自行设置单元格的属性。
 */

class Cell : Entity() {

}
