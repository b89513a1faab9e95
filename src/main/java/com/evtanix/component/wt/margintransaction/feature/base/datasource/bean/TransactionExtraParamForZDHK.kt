/*
 * Bundles extra order data: a required contract method, plus an optional contract type and
 * contract list that both default to null when omitted.
 */
package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

import com.evtanix.component.wt.margintransaction.sale.ContractMethod
import com.evtanix.component.wt.margintransaction.sale.ContractTypeInfo

data class TransactionExtraParamForZDHK(val contractMethod: ContractMethod,
                                        val contractTypeInfo: ContractTypeInfo? = null,
                                        val contractList: List<CompactInfo>? = null)
