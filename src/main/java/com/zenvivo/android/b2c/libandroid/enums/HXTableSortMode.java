package com.zenvivo.android.b2c.libandroid.enums;

/**
 * 表格排序模式
 *
 * 包括以下四种状态：
 *  - NORMAL
 *  - ASCEND
 *  - DESCEND
 *  - EMPTY
 */

public enum HXTableSortMode {
    /** 空状态 */
    EMPTY,
    /** 普通状态 */
    NORMAL,
    /** 升序状态 */
    ASCEND,
    /** 降序状态 */
    DESCEND,;
}
