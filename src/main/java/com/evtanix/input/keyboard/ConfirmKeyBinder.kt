package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.ConfirmBehavior

/**
 * @desc 键盘确认键 绑定器
 */
class ConfirmKeyBinder : BaseKeyBinder(ConfirmBehavior())
