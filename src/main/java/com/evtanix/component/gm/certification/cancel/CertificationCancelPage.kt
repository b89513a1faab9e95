/*
 * Registers the cancel page as a page entry point through its Hilt parent page.
 */
package com.evtanix.component.gm.certification.cancel

import com.evtanix.blade.android.HXPageEntryPoint
import unnamed.CertificationCancelHiltPage

@HXPageEntryPoint
class CertificationCancelPage : CertificationCancelHiltPage()
