/*
 * Page entry point; all of its behavior comes from HiltCertificationManagePage.
 */
package com.evtanix.component.gm.certification.manage

import com.evtanix.blade.android.HXPageEntryPoint
import unnamed.HiltCertificationManagePage

@HXPageEntryPoint
class CertificationManagePage : HiltCertificationManagePage()
