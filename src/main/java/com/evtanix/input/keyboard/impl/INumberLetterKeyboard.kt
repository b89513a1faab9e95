package com.evtanix.input.keyboard.impl

/**
 * 数字字母键盘，包括：
 * 1.安全键盘子类
 */

interface INumberLetterKeyboard : IHXBaseKeyboard, ISafeKeyboard
