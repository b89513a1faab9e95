/*
 * Builds a CRLF-separated key=value text describing the screen, build versions, app configuration
 * and device, and answers single lookups from bundled properties files. Every properties value
 * goes through readProperty, which loads a file from the app's assets on first use and keeps it in
 * propertiesCache, so later reads of the same path skip the assets. buildDevInfoString fixes the
 * section order: screen metrics, version lines, optional test and branch lines, fixed extra
 * parameters, the function-support flag, the config.properties keys, then device identifiers and
 * SDK values. All state lives in the companion object, so configDir and the cache are shared
 * across the process.
 */
package com.evtanix.component.auth.mobileauth

import android.content.pm.PackageInfo
import android.os.Build
import com.evtanix.lib.communication.IConnectionService
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.router.Router
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Locale
import java.util.Properties

internal class AppConfig {
    companion object {
        const val APP = "app"
        const val FOR_KEY = "for"
        const val PROG_ID = "progid"
        const val NET = "net"
        const val QS_ID = "qsid"
        const val SOURCE_ID = "sourceid"
        const val SP_CODE = "spcode"
        const val CHANNEL_ID = "channelid"
        const val TYPE = "type"
        const val UDID = "udid"
        const val IMEI = "imei"
        const val SIM = "sim"
        const val IMSI = "imsi"
        const val MAC_ADDRESS = "macA"
        const val SDK = "sdk"
        const val SDK_NAME = "sdkn"
        const val SVN_VERSION = "svnver"
        const val TEST_VER_PARAM = "testver"
        const val BRANCH_NAME = "branchname"
        const val ORDER_VERSION_QS = "order_version_qs"
        const val DEV = "dev"

        const val VALUES_HOME_PARAM = "valueshome="
        const val REAL_DATA_PARAM = "realdata=true"
        const val TIME_2012_PARAM = "time2012=1"
        const val CA_PARAM = "CA=4"
        const val IS_BALANCED_PARAM = "isbalanced=1"

        const val OEM_PREFIX = "oem_"

        const val CONFIG_FILE = "config.properties"
        const val SVN_VERSION_FILE = "svnver.properties"
        const val BRANCH_NAME_FILE = "branchname.properties"
        const val TEST_VERSION_FILE = "testver.properties"

        const val BASE_VERSION = "G037.08.55"
        const val BUILD_SUFFIX = ".1.32"

        const val LINE_SEPARATOR = "\r\n"
        const val KEY_VALUE_SEPARATOR = "="

        const val DP_UNIT = "dp"
        const val FUN_SUPPORT_ON = "011111111"
        const val FUN_SUPPORT_OFF = "011101111"

        const val SVN_VERSION_KEY = "SvnVersion"
        const val APPLET_VERSION_KEY = "AppletVersion"
        const val SCREEN_WIDTH_KEY = "ScreenWidth"
        const val SCREEN_HEIGHT_KEY = "ScreenHeight"
        const val SMALLEST_WIDTH_KEY = "smallestWidth"
        const val DENSITY_KEY = "density"
        const val FUN_CLIENT_SUPPORT_KEY = "FunClientSupport"
        const val TEST_VERSION_KEY = "TestVersion"
        const val BRANCH_NAME_KEY = "BranchName"

        /**
         * Empty means config.properties is read from the assets root; otherwise it is a folder
         * prefix joined with File.separator. It is part of the cache key, so setting it after a
         * read loads a second copy rather than replacing the first.
         */
        internal var configDir = ""
        /**
         * The order here is the order of the config section's lines; every key is read from
         * config.properties, and type and dev get special handling in appendConfigKeys.
         */
        private val configKeys = ArrayList<String>(11).also {
            it.add(APP)
            it.add(FOR_KEY)
            it.add(PROG_ID)
            it.add(NET)
            it.add(QS_ID)
            it.add(SOURCE_ID)
            it.add(SP_CODE)
            it.add(CHANNEL_ID)
            it.add(TYPE)
            it.add(DEV)
        }
        /**
         * Written verbatim, each already in name=value form, so valueshome= yields a line with an
         * empty value.
         */
        private val extraParams = ArrayList<String>(5).also {
            it.add(VALUES_HOME_PARAM)
            it.add(REAL_DATA_PARAM)
            it.add(TIME_2012_PARAM)
            it.add(CA_PARAM)
            it.add(IS_BALANCED_PARAM)
        }

        /**
         * Keyed by the path passed to readProperty, not by file name alone; nothing in this class
         * removes entries, so an edited asset is not reread while the process lives.
         */
        val propertiesCache = mutableMapOf<String, Properties>()

        /**
         * If qsid is missing, readProperty returns an empty string and the id is just oem_.
         */
        fun getOemId() = OEM_PREFIX + getConfigValue(QS_ID)

        /**
         * The path stays relative because readProperty opens it through the assets manager, not
         * the file system.
         */
        fun getConfigValue(key: String) =
            if (configDir.isEmpty()) {
                readProperty(CONFIG_FILE, key)
            } else {
                readProperty(configDir + File.separator + CONFIG_FILE, key)
            }

        /**
         * First match wins: order_version_qs = 5 in svnver.properties gives G037.08.55.1.32.5;
         * otherwise a versionName of v3.2 gives G037.08.55.1.32.3.2; with neither,
         * G037.08.55.1.32.
         */
        fun getAppletVersion(): String {
            val orderVersionQs = getSvnVersionProperty(ORDER_VERSION_QS)
            return if (orderVersionQs.isNotEmpty()) {
                BASE_VERSION + BUILD_SUFFIX + "." + orderVersionQs
            } else {
                val versionName = getVersionName()
                if (versionName.isNotBlank()) {
                    BASE_VERSION + BUILD_SUFFIX + "." + versionName
                } else {
                    BASE_VERSION + BUILD_SUFFIX
                }
            }
        }

        /**
         * Each helper appends its own lines, so moving a call reorders the output; the text ends
         * with a trailing CRLF, and every call queries ScreenUtils and the connection service
         * afresh but reuses cached properties.
         */
        fun buildDevInfoString(devInfo: DevInfo): String {
            return StringBuffer().apply {
                appendScreenInfo(this)
                appendSvnAndApplet(this)
                appendTestAndBranch(this)
                appendExtraParams(this)
                appendFunClientSupport(this)
                appendConfigKeys(this)
                appendDevInfo(this, devInfo)
            }.toString()
        }

        // The names the mobile-auth services use: the whole config text for an auth request, and
        // the config keys section alone for login requests.
        fun buildConfig(devInfo: DevInfo): String = buildDevInfoString(devInfo)

        /**
         * Shares appendConfigKeys with the full build, so the type and dev rules apply to both
         * outputs.
         */
        fun getConfigKeys(): String = StringBuffer().apply { appendConfigKeys(this) }.toString()

        private fun appendExtraParams(stringBuffer: StringBuffer) {
            for (param in extraParams) {
                stringBuffer.append(param).append(LINE_SEPARATOR)
            }
        }

        /**
         * The !! means a null IConnectionService from Router throws here and aborts the whole
         * build. The flag is one of two fixed strings chosen by isFunClientSupported.
         */
        private fun appendFunClientSupport(stringBuffer: StringBuffer) {
            val connectManager =
                Router.getService(IConnectionService::class.java)!!.getProtocolManager()
            val value = if (connectManager.isFunClientSupported()) FUN_SUPPORT_ON else FUN_SUPPORT_OFF
            stringBuffer.append(FUN_CLIENT_SUPPORT_KEY)
                .append(KEY_VALUE_SEPARATOR)
                .append(value)
                .append(LINE_SEPARATOR)
        }

        /**
         * Both lines are optional: a missing file or key yields an empty string and the line is
         * left out.
         */
        private fun appendTestAndBranch(stringBuffer: StringBuffer) {
            val testVersion = readProperty(TEST_VERSION_FILE, TEST_VER_PARAM)
            if (testVersion.isNotEmpty()) {
                stringBuffer.append(TEST_VERSION_KEY)
                    .append(KEY_VALUE_SEPARATOR)
                    .append(testVersion)
                    .append(LINE_SEPARATOR)
            }

            val branchName = readProperty(BRANCH_NAME_FILE, BRANCH_NAME)
            if (branchName.isNotEmpty()) {
                stringBuffer.append(BRANCH_NAME_KEY)
                    .append(KEY_VALUE_SEPARATOR)
                    .append(branchName)
                    .append(LINE_SEPARATOR)
            }
        }

        /**
         * SvnVersion appears only when svnver has a value, but AppletVersion is always written
         * because getAppletVersion falls back to the base version.
         */
        private fun appendSvnAndApplet(stringBuffer: StringBuffer) {
            val svnVersion = getSvnVersionProperty(SVN_VERSION)
            if (svnVersion.isNotEmpty()) {
                stringBuffer.append(SVN_VERSION_KEY)
                    .append(KEY_VALUE_SEPARATOR)
                    .append(svnVersion)
                    .append(LINE_SEPARATOR)
            }
            stringBuffer
                .append(APPLET_VERSION_KEY)
                .append(KEY_VALUE_SEPARATOR)
                .append(getAppletVersion())
                .append(LINE_SEPARATOR)
        }

        private fun appendScreenInfo(stringBuffer: StringBuffer) {
            stringBuffer.append(SCREEN_WIDTH_KEY).append(KEY_VALUE_SEPARATOR)
                .append(ScreenUtils.getScreenWidth()).append(LINE_SEPARATOR)
            stringBuffer.append(SCREEN_HEIGHT_KEY).append(KEY_VALUE_SEPARATOR)
                .append(ScreenUtils.getScreenHeight()).append(LINE_SEPARATOR)
            // Only smallestWidth carries a unit, e.g. smallestWidth=360dp; the other three are
            // bare numbers.
            stringBuffer.append(SMALLEST_WIDTH_KEY).append(KEY_VALUE_SEPARATOR)
                .append(ScreenUtils.getSmallestWidthDp()).append(DP_UNIT).append(LINE_SEPARATOR)
            stringBuffer.append(DENSITY_KEY).append(KEY_VALUE_SEPARATOR)
                .append(ScreenUtils.getDensity()).append(LINE_SEPARATOR)
        }

        fun getSvnVersionProperty(key: String): String =
            readProperty(SVN_VERSION_FILE, key)

        /**
         * Returns versionName minus its first letter only when that letter is v or V: V7.1 gives
         * 7.1, while 7.1, an empty or null name, or a lookup failure all give an empty string.
         */
        fun getVersionName(): String {
            try {
                val packageInfo: PackageInfo = Utils.getContext().packageManager.getPackageInfo(
                    Utils.getContext().packageName,
                    0
                )
                val version = packageInfo.versionName
                if (version != null && version.length > 0) {
                    val v = version.substring(0, 1)
                    if (v.lowercase(Locale.getDefault()) == "v") {
                        return version.substring(1)
                    }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
            return ""
        }

        /**
         * type falls back to Build.MODEL when empty, dev is skipped when blank, and every other
         * key is written even when empty, e.g. app= .
         */
        private fun appendConfigKeys(stringBuffer: StringBuffer) {
            for (key in configKeys) {
                var value = getConfigValue(key)
                if (key == TYPE) {
                    if (value.isEmpty()) {
                        value = Build.MODEL
                    }
                } else if (key == DEV) {
                    // Trimmed, so a value of only spaces also drops the line, unlike type, which
                    // checks emptiness without trimming.
                    if (value.trim().isEmpty()) {
                        continue
                    }
                }
                stringBuffer.append(key)
                    .append(KEY_VALUE_SEPARATOR)
                    .append(value)
                    .append(LINE_SEPARATOR)
            }
        }

        /**
         * Writes the devInfo fields as given, with no checks, then the platform's SDK level and
         * release name.
         */
        private fun appendDevInfo(stringBuffer: StringBuffer, devInfo: DevInfo) {
            stringBuffer.append(UDID).append(KEY_VALUE_SEPARATOR)
                .append(devInfo.imei).append(LINE_SEPARATOR)
            stringBuffer.append(IMEI).append(KEY_VALUE_SEPARATOR)
                .append(devInfo.imei).append(LINE_SEPARATOR)
            stringBuffer.append(SIM).append(KEY_VALUE_SEPARATOR).append(devInfo.sim)
                .append(LINE_SEPARATOR)
            stringBuffer.append(IMSI).append(KEY_VALUE_SEPARATOR).append(devInfo.imsi)
                .append(LINE_SEPARATOR)
            stringBuffer.append(MAC_ADDRESS).append(KEY_VALUE_SEPARATOR)
                .append(devInfo.macAddress).append(LINE_SEPARATOR)
            stringBuffer.append(SDK).append(KEY_VALUE_SEPARATOR).append(Build.VERSION.SDK_INT)
                .append(LINE_SEPARATOR)
            stringBuffer.append(SDK_NAME).append(KEY_VALUE_SEPARATOR).append(Build.VERSION.RELEASE)
                .append(LINE_SEPARATOR)
        }

        // Loads the properties file from assets once and caches it; a missing key yields ""
        private fun readProperty(propertiesName: String, key: String): String {
            try {
                var properties: Properties? = propertiesCache[propertiesName]
                // A file that fails to open or parse is not cached, so each later call tries the
                // assets again and logs again.
                if (properties == null) {
                    properties = Properties()
                    val inputPropertiesReader = InputStreamReader(
                        Utils.getContext().assets.open(propertiesName),
                        Charset.forName("UTF-8")
                    )
                    properties.load(inputPropertiesReader)
                    inputPropertiesReader.close()
                    propertiesCache[propertiesName] = properties
                }
                // getProperty returns null for an absent key, and Kotlin's non-null check on this
                // platform-typed return throws, so the catch below logs it and the method yields
                // an empty string.
                return properties.getProperty(key)
            } catch (e: java.lang.Exception) {
                Logger.error(e)
            }
            return ""
        }
    }
}
