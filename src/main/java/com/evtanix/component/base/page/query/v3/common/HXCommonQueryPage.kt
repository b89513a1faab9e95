/*
 * Query page that binds the common query layout and fills its table through HXCommonQueryAdapter;
 * subclasses choose the view model through VM.
 */
package com.evtanix.component.base.page.query.v3.common

import com.evtanix.component.base.databinding.PageHxCommonQueryBinding
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBaseQueryPage
import com.evtanix.component.base.page.query.v3.HXBaseQueryViewModel

open class HXCommonQueryPage<VM : HXBaseQueryViewModel> :
    HXBaseQueryPage<PageHxCommonQueryBinding, VM>() {

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }
}
