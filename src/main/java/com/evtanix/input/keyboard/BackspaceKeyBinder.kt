package com.evtanix.input.keyboard

import com.evtanix.input.keyboard.behavior.BackspaceBehavior

/**
 * @desc 删除键 绑定器
 */
class BackspaceKeyBinder : BaseKeyBinder(BackspaceBehavior())
