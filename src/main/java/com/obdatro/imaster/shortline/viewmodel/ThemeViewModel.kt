/*
 * Loads a page of theme news for a plate code and publishes results through live data, with
 * failures sent to their own channel.
 */
package com.obdatro.imaster.shortline.viewmodel

import androidx.lifecycle.MutableLiveData

import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.basics.mvvm.viewmodel.BaseViewModel
import com.obdatro.imaster.lifecycle.SingleLiveData
import com.obdatro.imaster.shortline.bean.ThemePagedNewsListBean
import com.obdatro.imaster.shortline.repository.ShortLineRepository

class ThemeViewModel : BaseViewModel() {

    private val repo = ShortLineRepository()

    val themeNewsLiveData = MutableLiveData<ThemePagedNewsListBean>()

    /**
     * Holds the NetState of failed news requests, apart from the success data.
     */
    val themeNewsErrorLiveData = SingleLiveData<NetState>()
    fun getNews(plateCode: String, positionStr: String, pageSize: Int){
        // The middle lambda forwards each NetState it gets to themeNewsErrorLiveData; postValue
        // lets this run off the main thread.
        launchRequest(false, themeNewsLiveData, {
            themeNewsErrorLiveData.postValue(it)
        }) {
            repo.requestThemeNews(plateCode, positionStr, pageSize)
        }
    }

}
