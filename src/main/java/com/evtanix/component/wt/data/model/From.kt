/*
 * Sealed two-case type, so a when over From needs no else branch.
 */
package com.evtanix.component.wt.data.model

sealed interface From {
    object AlreadyLogin : From
    object Request : From
}
