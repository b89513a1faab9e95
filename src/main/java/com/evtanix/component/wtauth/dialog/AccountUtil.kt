/*
 * Masks a name for the account list, replacing each character except the first and last with "*".
 */
package com.evtanix.component.wtauth.dialog

object AccountUtil {
    /**
     * 用于账号列表界面展示账号姓名的遮罩
     * 隐藏规则：
     * 姓名两个字的，隐藏第二个字
     * 姓名2个字以上的，隐藏除了首尾各1个字外的其他全部内容
     */
    fun maskClientName(clientName: String): String {
        var newClientName = clientName
        if (newClientName.length == 2) {
            var s = "*"
            val startIndex = 1
            val endIndex = 2
            newClientName = newClientName.replaceRange(startIndex, endIndex, s)
        } else if (newClientName.length > 2) {
            val s = "*"

            // E.g. "abcd": total is 2, so indices 1..2 are masked, giving "a**d"; names of length
            // 0 or 1 are returned unchanged.
            val total = newClientName.length - 2
            (1..total).forEach {
                newClientName = newClientName.replaceRange(it, it + 1, s)
            }
        }
        return newClientName
    }
}
