package com.evtanix.component.base.page.query.v3

/**
 * [com.evtanix.component.base.page.query.v3.toQueryModel]的配置
 * @property hiddenColumns 隐藏列 需要隐藏的列
 * @property widthRatios 列宽比例 列的宽度比例配置，内容为 字段ID:比例
 * @property titleOverrides 标题覆盖 列标题覆盖配置，内容为 字段ID:标题
 * @property mergeColumns 列合并 列合并配置，内容为 col1/col2，表示 col2 合并到 col1
 * @property separator 列合并的分隔符 列合并的分隔符
 * @property appendRemaining 是否添加剩余列，还是用作合并 默认为 true，表示添加剩余列
 * @property rowInitializer 行初始化器 用于配置行数据的初始化行为。第一个参数为当前行，第二个参数为当前行的索引（从0开始）
 */
class QueryModelConfig {
    var mergeColumns: List<String>? = null
    var titleOverrides: List<String>? = null
    var hiddenColumns: List<String>? = null
    var widthRatios: List<String>? = null
    var rowInitializer: ((Row, Int) -> Unit)? = null
    /**
     * When false, only the columns listed in mergeColumns are shown.
     */
    var appendRemaining: Boolean = true
    /**
     * Applied only when both merged titles are non-blank.
     */
    var separator: String = "\n"
}
