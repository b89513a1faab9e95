package com.evtanix.component.base.page.query.v3

/**
 * 每个 column 的属性
 * 只定义一些有普遍性的变量
 */
class Column(
    val header: String, // 标题
    ) : Entity() {

}
