/*
 * Holds the GM certification settings: a mode, a comma-separated list of account suffixes for gray
 * rollout, a pin strategy and FrameIdMatcher entries built from page ids. Values start from app
 * resources, come back on reset and can be overridden key by key through loadFromJson.
 * isAccountInGray then decides for each account from the mode and the parsed suffixes.
 * setGrayTarget keeps grayTarget and grayTargets in step.
 */
package com.evtanix.component.gm.certification.config

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import unnamed.FrameIdMatcher

object GMConfigManager {
    private const val MODE_KEY = "gm_mode"
    private const val GRAY_TARGET_KEY = "gm_gray_target"
    private const val SSL_PIN_KEY = "DEF_SSL_PIN"
    private const val FIX_PAGE_IDS_KEY = "gm_fixPageIds" //需要固定国密凭证的接口的startFunc集合，逗号分隔

    /**
     * 切国密模式
     */
    private val defaultMode: Int = Utils.getAppContext().resources.getInteger(R.integer.gm_config_mode)

    /**
     * 灰度开启用户
     */
    private val defaultGrayTarget: String = Utils.getAppContext().getString(R.string.gm_config_gray_target)

    /**
     * 国密SSL CertificatePinner 策略
     * 0  固定国密证书Pin，只有国密接口支持
     * 1  公密国密动态Pin，公密接口走公密证书，国密走国密证书
     */
    private val defaultPinStrategy: Int =
        Utils.getAppContext().resources.getInteger(R.integer.gm_config_pin_strategy)

    var mode: Int = defaultMode
        private set

    var grayTarget: String = defaultGrayTarget
        private set

    val grayTargets: MutableList<String> = ArrayList()

    var pinStrategy: Int = defaultPinStrategy
        private set

    /**
     * 需要固定国密凭证接口startFunc的集合
     */
    val fixPages = CopyOnWriteArrayList<FrameIdMatcher>()

    interface GrayMode {
        companion object {

            /**
             * 不开启国密站点
             */
            const val NONE = 0

            /**
             * 全量开启国密站点
             */
            const val ALL = 1

            /**
             * 灰度开启国密站点
             */
            const val GRAY = 2
        }
    }

    interface PinStrategy {
        companion object {

            /**
             * 固定国密证书Pin，只有国密接口支持
             */
            const val FIXED = 0

            /**
             * 公密国密动态Pin，公密接口走公密证书，国密走国密证书
             */
            const val RANDOM = 1
        }
    }

    /**
     * Runs after the fields above are initialized. It is what first fills grayTargets from the
     * default target, because the grayTarget initializer alone leaves that list empty.
     */
    init {
        reset()
    }

    /**
     * Restores mode, gray target and pin strategy to their resource defaults; fixPages is left as
     * it is.
     */
    fun reset() {
        mode = defaultMode
        setGrayTarget(defaultGrayTarget)
        pinStrategy = defaultPinStrategy
    }

    /**
     * Only keys present in the object override current values; a null object or a missing key
     * keeps them. A present key with a non-numeric value falls back to the current int. fixPages
     * is replaced as a whole only when its key exists, with blank ids dropped.
     */
    fun loadFromJson(rootObj: JSONObject?) {
        rootObj?.run {
            if (has(MODE_KEY)) {
                mode = optInt(MODE_KEY, mode)
            }

            if (has(GRAY_TARGET_KEY)) {
                val target = optString(GRAY_TARGET_KEY, grayTarget)
                setGrayTarget(target)
            }

            if (has(SSL_PIN_KEY)) {
                pinStrategy = optInt(SSL_PIN_KEY, pinStrategy)
            }

            if (has(FIX_PAGE_IDS_KEY)) {
                optString(
                    FIX_PAGE_IDS_KEY,
                    ""
                )
                    .split(",")
                    .filterNot { it.isBlank() }
                    .map { FrameIdMatcher(it) }
                    .run {
                        fixPages.clear()
                        fixPages.addAll(this)
                    }
            }
        }
    }

    @Synchronized
    fun setGrayTarget(grayTarget: String) {
        this.grayTarget = grayTarget
        grayTargets.clear()
        grayTargets.addAll(grayTarget.split(","))
    }

    /**
     * ALL accepts every account, and NONE or any other mode rejects every account. GRAY accepts an
     * account that ends with any non-blank suffix: with target "123,456", account "88456" passes
     * and "4560" fails.
     */
    @Synchronized
    fun isAccountInGray(account: String): Boolean {
        if (GMConfigManager.mode == GrayMode.ALL) {
            return true
        }

        if (GMConfigManager.mode == GrayMode.GRAY) {
            for (target in grayTargets) {
                if (target.isNotBlank() && account.endsWith(target)) {
                    return true
                }
            }
        }
        return false
    }
}
