/*
 * Returns a list of the same size in which every slash in each string becomes a newline; for
 * example, "A/B" becomes "A" and "B" on two lines.
 */
package com.evtanix.component.wt.afterhours.base.component

internal object SlashToNewlineMapper : (List<String>) -> List<String> {
    override fun invoke(stringList: List<String>): List<String> {
        val result = ArrayList<String>(stringList.size)
        for (value in stringList) {
            result.add(value.replace("/", "\n"))
        }
        return result
    }
}
