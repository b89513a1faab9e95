/*
 * Holds the string keys shared by this package, such as date, name, account, statements, product
 * name and level, and the risk-protocol sign result.
 */
package com.evtanix.component.wt.appropriate

object AppropriateConstants {
    const val dateKey = "date"
    const val orgKey = "org"
    const val nameKey = "name"
    const val accountKey = "account"
    const val yybKey = "yyb"

    const val statementsKey = "statements"

    const val productNameKey = "product_name"
    const val productLevelKey = "product_level"

    const val protocolBeanKey = "protocolBean"

    const val riskProtocolSignResultKey = "chain_param_risk_protocol_sign_result"
}
