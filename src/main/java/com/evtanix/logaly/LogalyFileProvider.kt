/*
 * Declares the library's own FileProvider subclass for sharing its files.
 */
package com.evtanix.logaly

import androidx.core.content.FileProvider

class LogalyFileProvider : FileProvider()
