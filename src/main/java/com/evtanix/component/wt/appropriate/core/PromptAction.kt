/*
 * Holds the string codes that name what a prompt button does, from continuing or stopping to
 * routing or opening a web page.
 */
package com.evtanix.component.wt.appropriate.core

object PromptAction {
    // 风险评测
    const val RiskEvaluation = "risk_evaluation"
    // 继续
    const val Continue = "continue"
    // 停止
    const val Stop = "stop"
    // 跳转路由
    const val Route = "route"
    // 强制跳转路由
    const val RouteForce = "route_force"
    // 跳转网页
    const val JumpUrl = "jump_url"
    // 强制跳转网页
    const val JumpUrlForce = "jump_url_force"
}
