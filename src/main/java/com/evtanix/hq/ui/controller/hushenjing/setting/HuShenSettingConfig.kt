/*
 * Keeps this screen's module on/off settings as JSON in the app's files directory. It loads them
 * when the object is first used and rewrites them on each save. Reads turn stored function entries
 * into Setting objects, or fall back to every configured module enabled. Saves merge edited
 * settings into the model's function list before writing, and getEnabledModules maps enabled
 * settings to displayable Module values.
 */
package com.evtanix.hq.ui.controller.hushenjing.setting

import androidx.collection.ArrayMap
import com.evtanix.hq.uicomponent.hushen.Setting
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import java.io.File
import java.util.Collections
import java.util.Objects

object HuShenSettingConfig {
    private const val CACHE_FILE_NAME = "market_config_cache.txt"

    /**
     * Loaded during object initialisation, so the first access to this object does file I/O; an
     * unreadable file gives a fresh default model.
     */
    private var configModel: HuShenSettingConfigModel? = loadModelOrDefault()

    private fun loadModelOrDefault(): HuShenSettingConfigModel {
        return readModelFromFile() ?: HuShenSettingConfigModel()
    }

    private fun readModelFromFile(): HuShenSettingConfigModel? {
        // Any exception from reading or parsing, such as a missing file, is swallowed and yields
        // null.
        return try {
            val configPath = Utils.getApp().filesDir.absoluteFile.toString() + File.separator + CACHE_FILE_NAME
            GsonUtils.fromJsonToClass(FileUtils.readFileToString(File(configPath)), HuShenSettingConfigModel::class.java)
        } catch (ignore: Exception) {
            null
        }
    }

    private fun saveModelToFile() {
        val configPath = Utils.getApp().filesDir.absoluteFile.toString() + File.separator + CACHE_FILE_NAME
        FileUtils.writeStringToFile(File(configPath), GsonUtils.toJson(configModel))
    }

    // Without cached functions, every configured module is shown enabled.
    fun getSettings(): List<Setting> {
        val functions = configModel?.functions
        // The choice rests on the stored list, not the converted result: if every stored entry
        // fails conversion, the result is empty rather than the enabled defaults.
        return if (functions.isNullOrEmpty()) getEnabledSettings() else convertFunctions(functions)
    }

    private fun getEnabledSettings(): List<Setting> {
        val settings = getConfigModules().map { Setting.of(it).enable() }
        return Collections.unmodifiableList(settings)
    }

    private fun getConfigModules(): List<Setting.Module> {
        val modules = mutableListOf<Setting.Module>()
        val configList = com.evtanix.hq.ui.controller.hushenjing.Module.getConfigList()
        configList.map {
            try {
                // Names for which valueOf throws are skipped, so the result can be shorter than
                // the config list.
                modules.add(Setting.Module.valueOf(it))
            } catch (ignore: Exception) {
            }
        }
        return modules
    }

    private fun toSetting(function: HuShenSettingConfigModel.Function): Setting {
        val module = Setting.Module.valueOfKey(function.functionKey)
        // Only a switch value of exactly 1 enables; 0 or any other number disables.
        val enabled = function.functionSwitch == 1
        val setting = Setting.of(module)
        return if (enabled) setting.enable() else setting.disable()
    }

    private fun convertFunctions(functions: List<HuShenSettingConfigModel.Function>): List<Setting> {
        return Objects.requireNonNull(functions).map {
            try {
                toSetting(it)
            } catch (ignore: Exception) {
                null
            }
        }.filterNotNull()
    }

    // Reuses existing function entries by key and rewrites the list in the order of the settings.
    private fun mergeFunctions(settings: List<Setting>, functions: MutableList<HuShenSettingConfigModel.Function>?): MutableList<HuShenSettingConfigModel.Function> {
        val mergedFunctions = functions ?: mutableListOf()
        val functionsMap: ArrayMap<String, HuShenSettingConfigModel.Function> = ArrayMap<String, HuShenSettingConfigModel.Function>().apply {
            mergedFunctions.forEach { if (it != null) put(it.functionKey, it) }
        }
        // The incoming list is the model's own list, so it is cleared and refilled in place and
        // entries whose keys are not in settings are dropped. Example: stored [A=1, B=0] with
        // settings [B on, C off] becomes [B=1, C=0], with B keeping its other fields.
        mergedFunctions.clear()
        settings.map { setting ->
            (functionsMap[setting.getKey()] ?: HuShenSettingConfigModel.Function(setting.getKey())).apply {
                functionSwitch = if (setting.isEnabled()) 1 else 0
                mergedFunctions.add(this)
            }
        }
        return mergedFunctions
    }

    fun saveSettings(settings: List<Setting>) {
        val functions = mergeFunctions(settings, configModel?.functions)
        configModel?.functions = functions
        saveModelToFile()
    }

    fun getEnabledModules(settings: List<Setting>): List<com.evtanix.hq.ui.controller.hushenjing.Module> {
        val modules = mutableListOf<com.evtanix.hq.ui.controller.hushenjing.Module>()
        settings.forEach {
            if (it?.isEnabled() == true) {
                try {
                    val module = com.evtanix.hq.ui.controller.hushenjing.Module.matchedOf(it.getModule())
                    // Duplicates of an already added module and modules whose layoutId is -1 are
                    // left out; a setting that matchedOf cannot resolve is skipped through the
                    // catch.
                    if (modules.contains(module) || module.layoutId == -1) {
                        return@forEach
                    }
                    modules.add(module)
                } catch (ignore: Exception) {
                }
            }
        }
        return modules
    }
}
