/*
 * Entry-point page that takes all of its renewal behaviour from HiltCertificationRenewPage.
 */
package com.evtanix.component.gm.certification.renew

import com.evtanix.blade.android.HXPageEntryPoint
import unnamed.HiltCertificationRenewPage

@HXPageEntryPoint
class CertificationRenewPage : HiltCertificationRenewPage()
