/*
 * Holds a URL with an optional title and file name, all mutable and Serializable.
 */
package com.evtanix.systemconfig.component.data

import java.io.Serializable

data class ShowPDFParam (var title: String?, var url: String, var fileName: String?): Serializable
