/*
 * A closed set of three singleton markers naming which kind of update happened.
 */
package com.evtanix.logaly.visualization.network

internal sealed class UpdateAction {

    object Response : UpdateAction()

    object HttpPerform : UpdateAction()

    object TimeOut : UpdateAction()
}
