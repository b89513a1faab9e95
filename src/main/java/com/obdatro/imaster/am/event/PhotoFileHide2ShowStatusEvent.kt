/*
 * Carries a single mutable flag, isUpload, to whoever receives it.
 */
package com.obdatro.imaster.am.event

class PhotoFileHide2ShowStatusEvent(
    var isUpload: Boolean
)
