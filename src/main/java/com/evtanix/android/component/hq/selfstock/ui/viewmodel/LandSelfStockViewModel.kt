/*
 * Exposes the self-stock groups for a landscape view as read-only LiveData. On attach,
 * multiSelfCodeHelper receives the backing MutableLiveData and the lifecycle owner to observe the
 * groups with. Until attach runs, stockGroupList holds no value.
 */
package com.evtanix.android.component.hq.selfstock.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.android.biz_selfstock.multistock.IMultiSelfCodeHelper
import com.evtanix.android.biz_selfstock.multistock.MultiSelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.component.base.HXBladeViewModel
import javax.inject.Inject

/**
 * 横屏自选查看
 */
internal class LandSelfStockViewModel @Inject constructor(
    val selfStockService: ISelfStockService,
    val tagTextViewHelper: ITagTextViewHelper,
    val multiSelfCodeHelper: IMultiSelfCodeHelper
) : HXBladeViewModel() {

    private val _stockGroupList = MutableLiveData<List<MultiSelfStockGroup>>()

    /**
     * 自选分组列表
     */
    val stockGroupList: LiveData<List<MultiSelfStockGroup>> get() = _stockGroupList

    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        // The cast only changes the generic type of the same object; the element type is not
        // checked at runtime, so the helper can store mutable lists in it.
        @Suppress("UNCHECKED_CAST")
        multiSelfCodeHelper.observeStockGroups(_stockGroupList as MutableLiveData<MutableList<MultiSelfStockGroup>>, lifecycleOwner)
    }
}
