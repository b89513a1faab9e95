/*
 * Marker class with no fields; receivers can only react to its type.
 */
package com.obdatro.imaster.am.event

class PhotoDataChangeEvent
