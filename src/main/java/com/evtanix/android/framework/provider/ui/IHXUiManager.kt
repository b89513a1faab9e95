/*
 * Defines one shared key string for request codes in this package.
 */
package com.evtanix.android.framework.provider.ui

const val REQUEST_CODE = "requestCode"
