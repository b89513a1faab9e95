package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.CapitalBehavior

/**
 * @desc Shift 键 绑定器
 */
class CapitalKeyBinder : BaseKeyBinder(CapitalBehavior())
