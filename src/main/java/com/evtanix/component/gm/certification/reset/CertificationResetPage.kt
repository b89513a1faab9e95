/*
 * Declares the certificate reset page entry point, with all behaviour inherited from
 * HiltCertificationResetPage.
 */
package com.evtanix.component.gm.certification.reset

import com.evtanix.blade.android.HXPageEntryPoint
import unnamed.HiltCertificationResetPage

@HXPageEntryPoint
class CertificationResetPage : HiltCertificationResetPage()
