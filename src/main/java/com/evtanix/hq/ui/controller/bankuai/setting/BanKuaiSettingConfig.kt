/*
 * Stores and reads the user's sector module settings, kept as a JSON model in a file under the
 * app's files directory and loaded once into cachedModel when the object is first used.
 * getSettings turns the cached functions into Setting values, falling back to defaults built from
 * the configured module list when there are none. saveSettings merges the given settings into the
 * cached functions and writes the whole model back. getEnabledModules maps enabled settings to
 * Module values for the container to inflate.
 */
package com.evtanix.hq.ui.controller.bankuai.setting

import androidx.collection.ArrayMap
import com.evtanix.hq.ui.controller.bankuai.Module
import com.evtanix.hq.uicomponent.bankuai.Setting
import com.evtanix.lib.utils.FileUtils
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import java.io.File
import java.util.Collections

object BanKuaiSettingConfig {

    private const val CACHE_FILE_NAME = "sector_config_cache.txt"

    /**
     * Loaded on first access. loadModel never returns null, so a missing or unreadable file yields
     * an empty model.
     */
    private var cachedModel: BanKuaiSettingConfigModel? = loadModel()

    fun getDefaultSettings(): List<Setting> =
            Collections.unmodifiableList(getConfigModules().map { it ->
                if (it == Setting.Module.SENTIMENT) return@map null
                Setting.of(it).enable()
            }.filterNotNull())

    fun getConfigModules(): List<Setting.Module> =
            Module.getConfigList().map {
                try {
                    // Names from Module.getConfigList that are not Setting.Module constants make
                    // valueOf throw and are dropped.
                    Setting.Module.valueOf(it)
                } catch (e: Exception) {
                    null
                }
            }.filterNotNull()

    fun getSettings(): List<Setting> {
        val photo = cachedModel?.functions
        // A missing or empty function list, as with no saved file, means the defaults are used.
        if (photo.isNullOrEmpty()) return getDefaultSettings()
        return photo.toSettings()
    }

    private fun loadModel(): BanKuaiSettingConfigModel {
        return readModelFromFile() ?: BanKuaiSettingConfigModel()
    }

    private fun readModelFromFile(): BanKuaiSettingConfigModel? {
        return try {
            val file = Utils.getApp().getFilesDir().absoluteFile
                    .toString() + File.separator + CACHE_FILE_NAME
            GsonUtils.fromReaderToClass(
                    FileUtils.openReader(File(file)),
                    BanKuaiSettingConfigModel::class.java
            )
        } catch (e: Exception) {
            null
        }
    }

    private fun saveModelToFile() {
        val file = Utils.getApp().getFilesDir().absoluteFile
                .toString() + File.separator + CACHE_FILE_NAME
        FileUtils.writeString(File(file), GsonUtils.toJson2(cachedModel))
    }

    private fun List<BanKuaiSettingConfigModel.Function>.toSettings(): List<Setting> =
            mapNotNull {
                try {
                    // A function whose key valueOfKey rejects is dropped rather than failing the
                    // whole list.
                    it.toSetting()
                } catch (e: Exception) {
                    null
                }
            }

    private fun BanKuaiSettingConfigModel.Function.toSetting(): Setting {
        val module = Setting.Module.valueOfKey(functionKey)
        // Only status 1 means enabled; any other value, such as 0, disables the module.
        var enabled = switchStatus == 1
        val setting = Setting.of(module)
        return if (enabled) {
            setting.enable()
        } else {
            setting.disable()
        }
    }

    fun saveSettings(settings: List<Setting>) {
        val photo =
                cachedModel?.functions
        val newValue = settings.mergeFunctions(photo)
        cachedModel?.functions = newValue
        saveModelToFile()
    }

    private fun List<Setting>.mergeFunctions(
            functions: MutableList<BanKuaiSettingConfigModel.Function>?
    ): List<BanKuaiSettingConfigModel.Function> {
        // Existing functions are reused by key, so their other fields survive. The order follows
        // the given settings, and keys not in the settings are dropped. The list passed in is
        // itself cleared and refilled. Example: cached [A=1, B=0, C=1] with settings [B on, A off]
        // gives [B=1, A=0].
        val remains: MutableList<BanKuaiSettingConfigModel.Function> =
                functions ?: mutableListOf()
        val map: MutableMap<String, BanKuaiSettingConfigModel.Function> = ArrayMap()
        for (function in remains) {
            if (function == null) {
                continue
            }
            map[function.functionKey] = function
        }
        remains.clear()
        for (setting in this) {
            val value: BanKuaiSettingConfigModel.Function =
                    map[setting.getKey()] ?: BanKuaiSettingConfigModel.Function(setting.getKey())
            value.switchStatus = if (setting.isEnabled()) 1 else 0
            remains.add(value)
        }
        return remains
    }

    fun getEnabledModules(settings: List<Setting>): List<Module> {
        val modules: MutableList<Module> = ArrayList()
        for (setting in settings) {
            // Disabled settings are skipped. Duplicate modules, modules with layoutId -1 and
            // settings that matchedOf rejects are also left out, and first-seen order is kept.
            if (setting == null || !setting.isEnabled()) {
                continue
            }
            try {
                val module = Module.matchedOf(setting.getModule())
                if (!modules.contains(module) && module.layoutId != -1) {
                    modules.add(module)
                }
            } catch (ignored: Exception) {
            }
        }
        return modules
    }
}
