package com.evtanix.input.keyboard.impl

/**
 * 经典交易键盘
 */

interface IClassicTradeKeyboard : IHXBaseKeyboard
