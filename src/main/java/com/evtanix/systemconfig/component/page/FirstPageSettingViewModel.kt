/*
 * Builds the list of first-page choices from a resource string array and restores the saved
 * choice, falling back to the first entry. Every selection change, including those made in init,
 * goes through the selectItem setter. The setter moves the isSelected flag, saves the page id
 * through MyFirstPageUtils and posts the whole list to selectItemLiveData.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.plat.android.R
import com.evtanix.systemconfig.component.data.FirstPageSettingDataModel
import com.evtanix.systemconfig.component.utils.MyFirstPageUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class FirstPageSettingViewModel @Inject constructor(@ApplicationContext private val context: Context) :HXBladeViewModel(){

    /**
     * Filled once in init. getDataModels and every LiveData emission hand out this same mutable
     * list object, so observers see later changes to its entries.
     */
    private val dataModels = mutableListOf<FirstPageSettingDataModel>()
    private val _selectItemLiveData =  MutableLiveData<List<FirstPageSettingDataModel>>()
    val selectItemLiveData:LiveData<List<FirstPageSettingDataModel>> = _selectItemLiveData
    /**
     * Setting null clears the old flag, saves -1 as the page id and still posts the list.
     */
    var selectItem:FirstPageSettingDataModel? = null
    set(value) {
        field?.isSelected = false
        field = value
        field?.isSelected = true
        MyFirstPageUtils.savePageId(field?.pageId ?: -1)
        // postValue carries this same list object, so a post made during init reaches observers
        // holding the entries added after it.
        _selectItemLiveData.postValue(dataModels)
    }

    init {
        // each entry: "title;description;pageId"
        val dataArray = context.resources.getStringArray(R.array.firstpage_settings_list)
        val pageId = MyFirstPageUtils.getSavedPageId()
        var isSelected = false

        for(it in dataArray){
            val data = it.split(";")
            // Each entry must split into at least three parts, and the third must be an integer,
            // or indexing or toInt throws. For example, "Home;;3" gives title Home, a null
            // description because the part is blank, and pageId 3.
            val firstPageSettingDataModel = FirstPageSettingDataModel(data[0]
                ,data[1].run {
                    if (isNotBlank()) {
                        this
                    } else {
                        null
                    }
                }
                ,data[2].toInt())

            if(pageId == firstPageSettingDataModel.pageId){
                firstPageSettingDataModel.isSelected = true
                // The setter clears the flag on any earlier match, so with duplicate page ids the
                // last match stays selected.
                selectItem = firstPageSettingDataModel
                isSelected = true
            }
            dataModels.add(firstPageSettingDataModel)
        }
        // No saved id matched, so the first entry is selected, which needs the array to be
        // non-empty. The setter then saves that entry's id over the unmatched stored one.
        if(!isSelected){
            dataModels[0].isSelected = true
            selectItem = dataModels[0]
        }
    }

    fun getDataModels() = dataModels
}
