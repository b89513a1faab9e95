package com.evtanix.component.base.page.query.v3

/**
 * table表格的行数据
 *
 */
class Row : Entity()
