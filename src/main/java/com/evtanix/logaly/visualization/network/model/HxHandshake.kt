/*
 * Holds nullable server function and version strings, both initially null.
 */
package com.evtanix.logaly.visualization.network.model

public class HxHandshake constructor() {

    public var serverFun: String? = null

    public var serverVersion: String? = null

}
