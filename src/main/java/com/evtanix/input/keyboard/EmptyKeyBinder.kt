package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.EmptyBehavior

/**
 * @desc 空白键 绑定器
 */
class EmptyKeyBinder(clearStyle: Boolean = true) : BaseKeyBinder(EmptyBehavior(clearStyle))
