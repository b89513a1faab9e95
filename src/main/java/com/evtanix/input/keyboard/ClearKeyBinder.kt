package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.ClearBehavior

/**
 * @desc 清空键 绑定器
 */
class ClearKeyBinder : BaseKeyBinder(ClearBehavior())
