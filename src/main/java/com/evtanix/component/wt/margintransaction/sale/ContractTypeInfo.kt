/*
 * Pairs an optional type code with a required ContractType, exposing each through getters.
 */
package com.evtanix.component.wt.margintransaction.sale

data class ContractTypeInfo(

    private val typeCode: String? = null,

    private val type: ContractType

) {
    fun getContractType(): ContractType = type

    fun getCode(): String? = typeCode
}
