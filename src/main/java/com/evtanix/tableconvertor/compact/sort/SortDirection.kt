/*
 * Lists the sort states, which next() cycles as NO, DESC, ASC and back to NO; comparedValue gives
 * the sign that comparators apply to their results.
 */
package com.evtanix.tableconvertor.compact.sort

/**
 * Description 排序方式
 *
 */
enum class SortDirection(
    private val index: Int, private val desc: String,
    val comparedValue: Int
) {

    NO(0, "默认", 1), DESC(1, "降序", -1), ASC(2, "升序", 1);

    fun next(): SortDirection {
        // The index wraps over the three values: ASC (2) gives (2+1)%3 = 0, which is NO.
        val ordinal = (index + 1) % values().size
        for (value in values()) {
            if (value.index == ordinal) {
                return value
            }
        }
        return NO
    }

    override fun toString(): String {
        return "SortDirection(index=$index, desc='$desc', comparedValue=$comparedValue)"
    }
}
