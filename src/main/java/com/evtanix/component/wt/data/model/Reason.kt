/*
 * Eight singleton reasons, from Cancel to Timeout; because the type is sealed, a when over them is
 * checked for exhaustiveness.
 */
package com.evtanix.component.wt.data.model

sealed interface Reason {
    object Cancel : Reason
    object ParamEmpty : Reason
    object ParamError : Reason
    object IsLogging : Reason
    object Executed : Reason
    object Failed : Reason
    object Exception : Reason
    object Timeout : Reason
}
