/*
 * Keeps three LiveData holders for launcher data: the advertisement list, the popup advertisement
 * list and upgrade info. Each fetch method passes its holder and a repository call to the
 * inherited launchRequest. Callers start a fetch and then read the matching holder through its
 * getter, which returns the mutable holder itself.
 */
package com.jalvirex.android.jiuzhou_invest.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.jalvirex.android.jiuzhou_invest.beans.AdvertisementListBean
import com.jalvirex.android.jiuzhou_invest.beans.UpgradeBean
import com.jalvirex.android.jiuzhou_invest.repository.LauncherRepository

class LauncherViewModel : BaseViewModel() {
    private val AdvertisementList = MutableLiveData<AdvertisementListBean>()
    private val AdvertisementPopList = MutableLiveData<AdvertisementListBean>()
    private val upgradeData = MutableLiveData<UpgradeBean>()
    /**
     * One repository instance, shared by all three fetches of this view model.
     */
    private val mRepo = LauncherRepository()

    fun getAdvertiseList() {
        launchRequest(false, AdvertisementList) { mRepo.getAdvertisementList() }
    }

    fun getAdvertisePopupList() {
        launchRequest(false, AdvertisementPopList) { mRepo.getAdvertisementPopList() }
    }

    fun getUpgrade() {
        launchRequest(false, upgradeData) { mRepo.getUpgrade() }
    }

    /**
     * This returns the same object that getAdvertiseList fills, so an observer can be attached
     * before or after the fetch starts.
     */
    fun getAdvertisementList(): MutableLiveData<AdvertisementListBean> {
        return AdvertisementList
    }

    fun getAdvertisementPopList(): MutableLiveData<AdvertisementListBean> {
        return AdvertisementPopList
    }

    fun getUpgradeData(): MutableLiveData<UpgradeBean> {
        return upgradeData
    }
}
