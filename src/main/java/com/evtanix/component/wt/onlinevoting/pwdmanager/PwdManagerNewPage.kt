package com.evtanix.component.wt.onlinevoting.pwdmanager

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

/**
 * @moduleName wtOVO
 */
@HXPageEntryPoint
class PwdManagerNewPage @Inject constructor() : Hilt_PwdManagerNewPage() {

}
