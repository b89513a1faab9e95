/*
 * Describes table header ids with their matching names and offers a shared empty instance.
 */
package com.evtanix.component.wt.transaction.common

/**
 * 表头相关对象，用于提供动态表头的数据源
 */
interface IHeaderBean {
    fun getHeaderIds(): IntArray
    fun getHeaderNames(): Array<String>

    fun isValid(): Boolean {
        // Ids must be non-empty and match the names in count; for example, ids [1,2] with names
        // [a] give false.
        return getHeaderIds().isNotEmpty() && getHeaderNames().size == getHeaderIds().size
    }

    companion object {
        /**
         * This shared singleton is never valid.
         */
        private val EMPTY_BEAN = object : IHeaderBean {
            private val emptyIds = intArrayOf()
            private val emptyNames = arrayOf<String>()
            override fun getHeaderIds(): IntArray {
                return emptyIds
            }

            override fun getHeaderNames(): Array<String> {
                return emptyNames
            }

            override fun isValid(): Boolean {
                return false
            }
        }

        fun getEmptyBean(): IHeaderBean = EMPTY_BEAN

    }

}
