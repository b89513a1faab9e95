package com.evtanix.quotes.core.perf;

/**
 * 在周期切换阶段，对于组件周期切换的状态
 */
public enum PeriodSwitchRemoveNotifyType {
    /**
     * do period switch并且移除组件
     */
    PERIOD_SWITCH_REMOVE_TYPE,
    /**
     * 无效状态-对这样的状态不做任何处理
     */
    PERIOD_SWITCH_INVALID_TYPE,
}
