/*
 * Empty marker class; it carries no data, so only its type sets it apart.
 */
package com.obdatro.imaster.am.event

class PhotoDataCommitEvent
