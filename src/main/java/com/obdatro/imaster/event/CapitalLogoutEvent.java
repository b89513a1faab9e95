package com.obdatro.imaster.event;

/**
 * 资管账户登出事件
 */

public class CapitalLogoutEvent
{
}
