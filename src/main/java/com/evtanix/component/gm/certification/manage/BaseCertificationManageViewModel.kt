package com.evtanix.component.gm.certification.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.gm.certification.GMCertification
import com.evtanix.component.gm.certification.GMCertificationManager
import javax.inject.Inject

/**
 * Supplies the manage page's list. Each query reads all certifications from GMCertificationManager
 * and publishes them in reverse order through setValue, so it must be called on the main thread.
 */
class BaseCertificationManageViewModel @Inject constructor() : HXBladeViewModel() {
    private val _certificationsLiveData = MutableLiveData<List<GMCertification>>()
    val certificationsLiveData: LiveData<List<GMCertification>> = _certificationsLiveData

    fun queryCertifications() {
        _certificationsLiveData.value = GMCertificationManager.getAllCertifications().reversed()
    }
}
