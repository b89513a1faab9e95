package com.evtanix.component.gm.certification.renew

import com.evtanix.blade.android.HXPageEntryPoint

/**
 * All behaviour comes from BaseCertificationRenewPage; this subclass only adds the entry-point
 * annotation.
 */
@HXPageEntryPoint
class CertificationRenewPage : BaseCertificationRenewPage()
