/*
 * Subclasses the androidx FileProvider without adding or overriding anything.
 */
package com.evtanix.logaly.log

import androidx.core.content.FileProvider

class LogalyFileProvider : FileProvider() {
}
