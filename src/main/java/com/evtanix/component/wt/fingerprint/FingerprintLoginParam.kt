/*
 * Wraps the account that a fingerprint login request acts on.
 */
package com.evtanix.component.wt.fingerprint

import com.evtanix.component.wt.data.model.WtAccount
import com.evtanix.component.wt.param.BaseParam

class FingerprintLoginParam(val wtAccount: WtAccount) : BaseParam()
