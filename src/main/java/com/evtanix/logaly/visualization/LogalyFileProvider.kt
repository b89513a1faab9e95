/*
 * Inherits all behavior from androidx FileProvider and adds no members.
 */
package com.evtanix.logaly.visualization

import androidx.core.content.FileProvider

class LogalyFileProvider : FileProvider()
