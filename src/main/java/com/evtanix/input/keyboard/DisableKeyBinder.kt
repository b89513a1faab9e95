package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.DisableBehavior

/**
 * @desc 禁用键 绑定器
 */
class DisableKeyBinder : BaseKeyBinder(DisableBehavior())
