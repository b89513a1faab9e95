/*
 * Joins the base and safe keyboard contracts, adding a mutable enabled flag.
 */
package com.evtanix.input.keyboard.impl

/**
 * 全支持键盘,包括：
 * 1.安全键盘子类
 */

interface IAllSupportKeyboard : IHXBaseKeyboard, ISafeKeyboard {
    var isEnabled: Boolean
}
