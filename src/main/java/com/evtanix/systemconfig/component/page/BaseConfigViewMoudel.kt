/*
 * Builds the rows of a settings list from a string array supplied by the subclass and holds them
 * as the page's state. On init, each string is parsed into a SystemConfigDataModel. Rows with
 * certain tags are then filled with live values from SystemConfigManager. Toggle handlers call
 * setState, which changes one row and publishes its position through dataModelPositionLiveData so
 * the page can refresh that row.
 */
package com.evtanix.systemconfig.component.page

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.systemconfig.component.base.SystemConfigManager
import com.evtanix.systemconfig.component.data.SystemConfigDataModel

abstract class BaseConfigViewMoudel constructor(
    val context: Context
) : HXBladeViewModel() {

    abstract fun getStringArray(): Array<out String>

    /**
     * Rows are appended in array order, so list indices are the same positions that setState
     * receives.
     */
    val dataModels = mutableListOf<SystemConfigDataModel>()

    private val _dataModelPositionLiveData = MutableLiveData<Int>()
    val dataModelPositionLiveData: MutableLiveData<Int>
        get() = _dataModelPositionLiveData

    override fun onInit() {
        super.onInit()
        initData()
    }

    private fun initData() {
        // Parsing runs first, so every row exists before the live values are filled in.
        obtainDataModels()
        dataModels.forEach { dataModel ->

            when (dataModel.tag) {
                15 -> {
                    dataModel.subtitle = SystemConfigManager.instance.appVersion
                    dataModel.isArrowVisible = true
                }

                19 -> {
                    dataModel.isEnabled = SystemConfigManager.instance.isAutoRotateEnabled
                }

                25 -> {
                    // only switch items reflect the theme state
                    if (dataModel.type == 1) {
                        dataModel.isEnabled = SystemConfigManager.instance.isDarkTheme
                    }
                }

                42 -> {
                    SystemConfigManager.instance.bindPushNotice(dataModel)
                }
            }
        }
    }

    private fun obtainDataModels() {
        getStringArray().forEach { item ->
            val dataModel = SystemConfigDataModel()
            val itemStr = item.split(":")
            // Every entry must split into exactly nine colon-separated fields, header rows
            // included; for example, "a:b:c" gives three fields and throws, and a colon inside any
            // field shifts the count.
            if (itemStr.size != 9) {
                throw Exception("the item length of systemConfig != 9 ")
            }
            dataModel.typeText = itemStr[0]

            // header items carry only their type
            if (dataModel.type == 3) {
                // For these rows only the first field is used; title, subtitle and tag stay at
                // their defaults.
                dataModels.add(dataModel)
                return@forEach
            }

            dataModel.title = itemStr[1]
            dataModel.subtitle = itemStr[2]
            dataModel.pageIdText = itemStr[3]
            dataModel.paramIdText = itemStr[4]
            dataModel.pageNaviIdText = itemStr[5]
            dataModel.arrowVisibleText = itemStr[6]
            dataModel.description = itemStr[7]
            dataModel.tagText = itemStr[8]

            dataModels.add(dataModel)
        }
    }

    fun setState(position: Int, state: Boolean) {
        // position must be a valid index into dataModels or this throws, and setting value
        // directly requires the call to happen on the main thread.
        dataModels[position].isEnabled = state
        dataModelPositionLiveData.value = position
    }
}
