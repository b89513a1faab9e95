/*
 * Describes one protocol to show, by link or by download name, with read-enforcement settings and
 * fill-in values.
 */
package com.evtanix.component.wt.appropriate.protocol

/**
 * 通用的协议bean
 */
data class CommonProtocolBean(
    val protocolName: String = "",
    val httpLink: String = "",
    val downloadProtocol: String = "",
    val enforceRead: Boolean = false,
    val readSeconds: Int? = null,
    val protocolFillData: Map<String, String>? = null,
    var hasRead: Boolean = false,
) {
    /**
     * Declared outside the primary constructor, so it and title are left out of equals, hashCode,
     * copy and toString.
     */
    internal var localFilePath: String? = null

    var title: String? = null

    /**
     * Maps its localFilePath argument to downloadProtocol, not to the localFilePath property.
     */
    constructor(
        protocolNameAlias: String,
        httpLinkUrl: String,
        localFilePath: String,
        enforceReadFlag: Boolean,
        readSeconds: Int?,
        pdfTransferData: Map<String, String>?
    ) : this(
        protocolName = protocolNameAlias,
        httpLink = httpLinkUrl,
        downloadProtocol = localFilePath,
        enforceRead = enforceReadFlag,
        readSeconds = readSeconds,
        protocolFillData = pdfTransferData
    )
}
